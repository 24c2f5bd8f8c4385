/*
 * Names the two history channels and turns a channel name back into its constant. fromName
 * compares each constant's name with the input, ignoring case, and returns WITHDRAW when nothing
 * matches. For example, "cash" gives CASH, while null or "other" gives WITHDRAW.
 */
package com.bellenor.live.ui.account.history;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

public enum AccountHistoryType {
    CASH,
    WITHDRAW;

    public static final Companion Companion = new Companion(null);
    /**
     * The values array is taken once here, so lookups don't copy a new array on every call.
     */
    private static final AccountHistoryType[] ALL = values();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AccountHistoryType fromName(String name) {
            for (AccountHistoryType item : AccountHistoryType.ALL) {
                if (StringsKt.equals(item.name(), name, true)) {
                    return item;
                }
            }
            return AccountHistoryType.WITHDRAW;
        }
    }
}
