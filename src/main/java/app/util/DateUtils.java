/*
 * Formats times with SimpleDateFormat in the device's locale and time zone. The unix-second
 * variants multiply by 1000 and all go through formatMillis. Text that can't be parsed, including
 * null, gives an empty string rather than an exception.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations in given patterns. Unix times come as seconds (text or number).
 */
public class DateUtils {

    public static String formatMillis(long millis, String pattern) {
        // A new formatter is built on each call, so no SimpleDateFormat state is shared between
        // calls or threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A unix time in seconds, in the pattern; "" when the text is no number. */
    public static String formatUnixTime(String seconds, String pattern) {
        try {
            // Surrounding spaces are trimmed first; "1700000000" becomes 1700000000000
            // milliseconds.
            return formatMillis(Long.parseLong(seconds.trim()) * 1000L, pattern);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    public static String formatDate(String seconds, String pattern) {
        return formatUnixTime(seconds, pattern);
    }

    /** The date (yyyy-MM-dd) of a unix time in seconds. */
    public static String formatDefaultDate(String seconds) {
        return formatUnixTime(seconds, "yyyy-MM-dd");
    }

    public static String formatNow(String pattern) {
        return formatMillis(System.currentTimeMillis(), pattern);
    }

    /** Seconds as mm:ss, e.g. 75 is "01:15". */
    public static String formatMinuteSecond(long seconds) {
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds as minutes and seconds in Chinese, e.g. 75 is "1分15秒". */
    public static String formatMinuteSecondCn(long seconds) {
        long minutes = seconds / 60;
        // Minutes are left out only when zero: 45 gives "45秒", while 60 gives "1分0秒".
        return minutes > 0 ? minutes + "分" + seconds % 60 + "秒" : seconds % 60 + "秒";
    }
}
