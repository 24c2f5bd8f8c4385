/*
 * Keeps per-day counters for recharge gift promotions in a single preferences string, so callers
 * can ask whether a promo for a given tier may be shown. Every public operation starts with
 * loadState. It returns a fresh zeroed DayState when the stored string is blank, belongs to
 * another day or has an unexpected part count. Mutators then change that object's arrays in place
 * and write it back through saveState. The day boundary comes from the shared date formatter,
 * compared against the first stored part.
 */
package com.bellenor.live.ui.account.recharge.gift;

import kotlin.jvm.internal.Intrinsics;

import app.util.ConfigPrefs;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import kotlin.text.StringsKt;

import config.RechargeGiftConfig;

public final class RechargeGiftStateStore {
    public static final RechargeGiftStateStore INSTANCE = new RechargeGiftStateStore();
    /**
     * Formats in the device's default locale and time zone, and loadState compares its output with
     * the first stored part, so a change of day makes stored state count as stale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Snapshot of one day's promo state, with both arrays indexed by tier and changed in place by
     * the store before being saved.
     */
    public static final class DayState {
        public final String date;
        public final int[] promoShown;
        public final boolean[] promoSkip;

        public DayState(String date, int[] promoShown, boolean[] promoSkip) {
            Intrinsics.checkNotNullParameter(date, "date");
            Intrinsics.checkNotNullParameter(promoShown, "promoShown");
            Intrinsics.checkNotNullParameter(promoSkip, "promoSkip");
            this.date = date;
            this.promoShown = promoShown;
            this.promoSkip = promoSkip;
        }

        public final String getDate() {
            return this.date;
        }

        public final int[] getPromoShown() {
            return this.promoShown;
        }

        public final boolean[] getPromoSkip() {
            return this.promoSkip;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DayState)) {
                return false;
            }
            DayState dayState = (DayState) other;
            if (!Intrinsics.areEqual(this.date, dayState.date)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.promoShown, dayState.promoShown)) {
                return false;
            }
            return Intrinsics.areEqual(this.promoSkip, dayState.promoSkip);
        }

        @Override
        public int hashCode() {
            return (((this.date.hashCode() * 31) + Arrays.hashCode(this.promoShown)) * 31) + Arrays.hashCode(this.promoSkip);
        }

        @Override
        public String toString() {
            return "DayState(date=" + this.date + ", promoShown=" + Arrays.toString(this.promoShown) + ", promoSkip=" + Arrays.toString(this.promoSkip) + ')';
        }
    }

    public enum FreqCheckMode {
        CHECK_SKIP_ONLY,
        CHECK_NONE,
        CHECK_SKIP_AND_COUNT
    }

    /**
     * Every count starts at 0 and every skip flag at false, with one slot per configured tier.
     */
    public final DayState createDefaultState(String date) {
        return new DayState(date, new int[RechargeGiftConfig.getTierCount()], new boolean[RechargeGiftConfig.getTierCount()]);
    }

    public final DayState loadState() {
        String today = todayDate();
        int tierCount = RechargeGiftConfig.getTierCount();
        int statePartCount = RechargeGiftConfig.getStatePartCount();
        int alternateStatePartCount = RechargeGiftConfig.getAlternateStatePartCount();
        String raw = ConfigPrefs.getString("recharge_gift_dialog_state", "");
        Intrinsics.checkNotNullExpressionValue(raw, "raw");
        if (StringsKt.isBlank(raw)) {
            return createDefaultState(today);
        }
        // Example with two tiers: 'D|3|x|1|0', where D is today's string, splits into five parts
        // and gives shown counts [3, 0] because 'x' does not parse, and skip flags [true, false].
        List<String> parts = StringsKt.split(raw, new String[]{"|"}, false, 0);
        // A different first part means the record is from another day, so counters reset just by
        // returning defaults; nothing is written until a mutator saves.
        if (!Intrinsics.areEqual(parts.get(0), today) || (parts.size() != statePartCount && parts.size() != alternateStatePartCount)) {
            return createDefaultState(today);
        }
        int[] shownCounts = new int[tierCount];
        int tier = 0;
        while (tier < tierCount) {
            int next = tier + 1;
            Integer parsed = StringsKt.toIntOrNull(parts.get(next));
            shownCounts[tier] = parsed == null ? 0 : parsed.intValue();
            tier = next;
        }
        boolean[] skipFlags = new boolean[tierCount];
        // Skip flags follow the tierCount shown-count parts, and only the exact text '1' counts as
        // true.
        for (int index = 0; index < tierCount; index++) {
            skipFlags[index] = Intrinsics.areEqual(parts.get(tierCount + 1 + index), "1");
        }
        return new DayState(today, shownCounts, skipFlags);
    }

    /**
     * Only ever sets the flag: with skipped false or an invalid tier, storage is untouched, so a
     * flag stays set until the day changes.
     */
    public final void markPromoSkipped(int tier, boolean skipped) {
        if (RechargeGiftConfig.isValidTier(tier) && skipped) {
            DayState dayState = loadState();
            dayState.getPromoSkip()[tier] = true;
            saveState(dayState);
        }
    }

    /**
     * Returns null when showing is allowed and a short reason string otherwise. Example: with a
     * show limit of 2 and two shows already counted today, CHECK_SKIP_AND_COUNT returns
     * 'gameReturnShown=2/2'.
     */
    public final String checkFrequency(int tier, FreqCheckMode freqCheck) {
        Intrinsics.checkNotNullParameter(freqCheck, "freqCheck");
        if (!RechargeGiftConfig.isValidTier(tier)) {
            return "invalid tier";
        }
        DayState dayState = loadState();
        switch (freqCheck) {
            case CHECK_NONE:
                return null;
            case CHECK_SKIP_ONLY:
                if (dayState.getPromoSkip()[tier]) {
                    return "dontShowToday";
                }
                return null;
            case CHECK_SKIP_AND_COUNT:
                if (dayState.getPromoSkip()[tier]) {
                    return "dontShowToday";
                }
                if (dayState.getPromoShown()[tier] < RechargeGiftConfig.getGameReturnShowLimit()) {
                    return null;
                }
                return "gameReturnShown=" + dayState.getPromoShown()[tier] + '/' + RechargeGiftConfig.getGameReturnShowLimit();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Load, modify, save: on the first call of a new day loadState returns zeros, so the count
     * written becomes 1.
     */
    public final void incrementPromoShown(int tier) {
        if (!RechargeGiftConfig.isValidTier(tier)) {
            return;
        }
        DayState dayState = loadState();
        dayState.getPromoShown()[tier] = dayState.getPromoShown()[tier] + 1;
        saveState(dayState);
    }

    // Stored as: date|shown count per tier...|skip flag per tier (1 or 0)...
    public final void saveState(DayState dayState) {
        int tierCount = RechargeGiftConfig.getTierCount();
        // Writes the date carried by dayState, not today's date, so saving a state from an earlier
        // day makes the next load discard it.
        StringBuilder builder = new StringBuilder(dayState.getDate());
        int skipIndex = 0;
        for (int shownIndex = 0; shownIndex < tierCount; shownIndex++) {
            builder.append('|');
            builder.append(dayState.getPromoShown()[shownIndex]);
        }
        while (skipIndex < tierCount) {
            builder.append('|');
            builder.append(dayState.getPromoSkip()[skipIndex] ? 1 : 0);
            skipIndex++;
        }
        ConfigPrefs.putString("recharge_gift_dialog_state", builder.toString());
    }

    public final String todayDate() {
        String format = dateFormat.format(new Date());
        Intrinsics.checkNotNullExpressionValue(format, "dateFormat.format(Date())");
        return format;
    }
}
