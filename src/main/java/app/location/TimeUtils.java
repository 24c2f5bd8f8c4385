/*
 * Formats a millisecond count as compact duration text. formatDuration reuses one shared
 * StringBuilder, locking on it so concurrent callers don't mix output, and delegates to
 * appendDuration, which writes into any builder. For example, 90061001 becomes 1d1h1m1s1ms.
 */
package app.location;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeUtils {
    static {
        new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
        new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
    }

    /**
     * Shared scratch buffer; formatDuration locks on it for the whole clear-append-copy sequence.
     */
    public static final StringBuilder builder = new StringBuilder(33);

    public static String formatDuration(long value) {
        String sb;
        synchronized (builder) {
            // Clears the text left by the previous call before appending.
            builder.setLength(0);
            appendDuration(value, builder);
            sb = builder.toString();
        }
        return sb;
    }

    public static void appendDuration(long value, StringBuilder sb) {
        // Zero needs its own case, because every unit below is skipped for zero and nothing would
        // be appended.
        if (value == 0) {
            sb.append("0s");
            return;
        }
        sb.ensureCapacity(sb.length() + 27);
        boolean isNegative = false;
        if (value < 0) {
            sb.append("-");
            // Negating Long.MIN_VALUE overflows back to itself, so it is clamped to Long.MAX_VALUE
            // and flagged for the adjustment below.
            if (value != Long.MIN_VALUE) {
                value = -value;
            } else {
                value = Long.MAX_VALUE;
                isNegative = true;
            }
        }
        // Units are taken largest first; each step appends quotient and suffix and keeps the
        // remainder, and units with a zero count are omitted, e.g. 3723004 gives 1h2m3s4ms with no
        // d.
        if (value >= 86400000) {
            sb.append(value / 86400000);
            sb.append("d");
            value %= 86400000;
        }
        // Long.MIN_VALUE is one millisecond longer than Long.MAX_VALUE
        if (isNegative) {
            value = 25975808;
        }
        if (value >= 3600000) {
            sb.append(value / 3600000);
            sb.append("h");
            value %= 3600000;
        }
        if (value >= 60000) {
            sb.append(value / 60000);
            sb.append("m");
            value %= 60000;
        }
        if (value >= 1000) {
            sb.append(value / 1000);
            sb.append("s");
            value %= 1000;
        }
        // Leftover milliseconds print only when nonzero, so 60000 gives 1m, not 1m0ms.
        if (value > 0) {
            sb.append(value);
            sb.append("ms");
        }
    }
}
