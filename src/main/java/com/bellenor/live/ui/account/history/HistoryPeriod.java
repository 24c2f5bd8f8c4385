/*
 * Lists the selectable history ranges as day counts with tab titles, in the order 1, 7 and 30
 * days. getAll returns them in declaration order. fromDays maps a day count back to its constant
 * and falls back to DAY_7 for any other count, so 14 yields DAY_7.
 */
package com.bellenor.live.ui.account.history;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.ArraysKt;

import java.util.List;

public enum HistoryPeriod {
    DAY_1(1, "1 Day"),
    DAY_7(7, "7 Days"),
    DAY_30(30, "30 Days");

    public static final Companion Companion = new Companion(null);
    /**
     * The values array is taken once so getAll and fromDays don't copy it on each call.
     */
    private static final HistoryPeriod[] ALL = values();
    private final int days;
    private final String tabTitle;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a list from the cached array, keeping declaration order, which suits tab
         * ordering.
         */
        public final List<HistoryPeriod> getAll() {
            return ArraysKt.toList(HistoryPeriod.ALL);
        }

        public final HistoryPeriod fromDays(int days) {
            for (HistoryPeriod item : HistoryPeriod.ALL) {
                if (item.getDays() == days) {
                    return item;
                }
            }
            return HistoryPeriod.DAY_7;
        }
    }

    HistoryPeriod(int days, String tabTitle) {
        this.days = days;
        this.tabTitle = tabTitle;
    }

    public final int getDays() {
        return this.days;
    }

    public final String getTabTitle() {
        return this.tabTitle;
    }
}
