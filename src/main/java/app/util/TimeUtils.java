/*
 * Describes a time relative to now in steps: under a minute, under an hour, earlier today in
 * hours, and after that a date. The date drops the year when it lies in the current year. toMillis
 * accepts seconds or milliseconds, so every method takes either unit. The texts come from string
 * resources through AppContextHolder, and all calendar checks use the default time zone.
 */
package app.util;

import com.hn.library.R;
import com.hn.library.base.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the lists show them: "just now", minutes or hours ago, then the date. Times are unix
 * seconds; values past 10^12 are taken as milliseconds.
 */
public class TimeUtils {
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    static long toMillis(long time) {
        // Values above 10^12 are kept as milliseconds and all others are multiplied: 1700000000
        // becomes 1700000000000.
        return time > 1_000_000_000_000L ? time : time * 1000L;
    }

    /** Relative time of a unix time in seconds; throws NumberFormatException for no number. */
    public static String formatTimestamp(String seconds) {
        return formatTimestampWithMode(seconds, false);
    }

    /** As formatTimestamp; with withTime, dates before today also show the clock time. */
    public static String formatTimestampWithMode(String seconds, boolean withTime) {
        // Null input throws NullPointerException from trim.
        long millis = toMillis(Long.parseLong(seconds.trim()));
        long now = System.currentTimeMillis();
        long diff = now - millis;
        // A time in the future gives a negative diff and so counts as just now.
        if (diff < MINUTE) {
            return text(R.string.just_now, null);
        }
        if (diff < HOUR) {
            // Counts whole minutes, cut down: a diff of 119 seconds shows as 1 minute.
            return text(R.string.hn_time_minutes_ago, diff / MINUTE);
        }
        // The today check keeps a time from the previous evening out of the hours-ago step even
        // when it is under 24 hours back; such a time falls through to the date.
        if (diff < DAY && isToday(millis)) {
            return text(R.string.hn_time_hours_ago, diff / HOUR);
        }
        // Uses MM-dd within the current year and yyyy-MM-dd otherwise; withTime appends HH:mm.
        String pattern = sameYear(millis, now) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(withTime ? pattern + " HH:mm" : pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static String text(int resId, Long value) {
        if (AppContextHolder.getContext() == null) {
            // With no context, the result is the English "just now" or the bare number, with no
            // unit.
            return value == null ? "just now" : String.valueOf(value);
        }
        return value == null ? AppContextHolder.getContext().getString(resId)
                : AppContextHolder.getContext().getString(resId, value);
    }

    private static boolean sameYear(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
    }

    /** Whether the time (seconds or milliseconds) falls on today's date. */
    public static boolean isToday(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(toMillis(time));
        Calendar now = Calendar.getInstance();
        // Compares year and day of year in the default time zone.
        return c.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether two times lie at most five minutes apart. */
    public static boolean isWithinFiveMinutes(long time, long other) {
        // The window includes its edge: times exactly 300000 ms apart count as within it; a time
        // in seconds and one in milliseconds compare correctly after toMillis.
        return Math.abs(toMillis(time) - toMillis(other)) <= 5 * MINUTE;
    }
}
