/*
 * Turns a HistoryPeriod into a time range in epoch seconds for fetching history. rangeStartMillis
 * steps back days-1 whole days from now, startOfDay moves that instant to local midnight, and
 * rangeFor divides both ends by 1000. The range runs from midnight of the first day of the period
 * up to the current moment, so a period of N days covers today plus the N-1 days before it.
 * EpochSecRange is the value object that holds the two bounds.
 */
package app.accounthistory;

import com.bellenor.live.ui.account.history.HistoryPeriod;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.ranges.RangesKt;

public final class PeriodRangeHelper {

    public static final PeriodRangeHelper INSTANCE = new PeriodRangeHelper();

    static {
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    // Default-argument variant: bit 2 of mask means "use the current time".
    public static EpochSecRange rangeFor$default(PeriodRangeHelper helper, HistoryPeriod historyPeriod, long nowMillis, int mask, Object marker) {
        // Bit 2 of the mask is the nowMillis parameter; with it set, the current clock replaces
        // the given value, for example mask 2 with nowMillis 0 still measures from now.
        return helper.rangeFor(historyPeriod, (mask & 2) != 0 ? System.currentTimeMillis() : nowMillis);
    }

    public final long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so these calls
        // give midnight in the default time zone.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    /** Range from the start of the period's first day up to now, both in epoch seconds. */
    public final EpochSecRange rangeFor(HistoryPeriod historyPeriod, long nowMillis) {
        long startOfDay = startOfDay(rangeStartMillis(historyPeriod, nowMillis));
        // Integer division drops the milliseconds, so the end second rounds down.
        return new EpochSecRange(startOfDay / 1000L, nowMillis / 1000L);
    }

    public final long rangeStartMillis(HistoryPeriod historyPeriod, long nowMillis) {
        // days is forced to at least 1, so 0 or a negative value means today only; days 7 steps
        // back 6 days, which covers 7 calendar days once startOfDay moves the result to midnight.
        // The 24L operand makes the product a long, so it cannot overflow as an int.
        return nowMillis - (RangesKt.coerceAtLeast(historyPeriod.getDays(), 1) - 1) * 24L * 60L * 60L * 1000L;
    }

    public static final class EpochSecRange {

        public final long startSec;

        public final long endSec;

        public EpochSecRange(long startSec, long endSec) {
            this.startSec = startSec;
            this.endSec = endSec;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EpochSecRange)) {
                return false;
            }
            EpochSecRange epochSecRange = (EpochSecRange) obj;
            return this.startSec == epochSecRange.startSec && this.endSec == epochSecRange.endSec;
        }

        public final long getEndSec() {
            return this.endSec;
        }

        public final long getStartSec() {
            return this.startSec;
        }

        @Override
        public int hashCode() {
            // Combines the two Long hashes with the usual 31 multiplier, so ranges that are equal
            // hash the same.
            return (Long.hashCode(this.startSec) * 31) + Long.hashCode(this.endSec);
        }

        @Override
        public String toString() {
            return "EpochSecRange(startSec=" + this.startSec + ", endSec=" + this.endSec + ")";
        }
    }
}
