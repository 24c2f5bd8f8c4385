/*
 * Turns "yyyy-MM-dd" birthday strings into an age and a localized star-sign name, and formats
 * hours, durations and the current month and year. Both birthday methods go through parseBirthday
 * and catch every exception, so a null, blank or malformed birthday gives 0 or "" instead of
 * throwing. The sign lookup pairs the two parallel twelve-entry arrays by zero-based Calendar
 * month.
 */
package app.util;

import com.hn.library.R;
import com.hn.library.base.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Birthday, star sign and clock texts of the profile, rank and live-income screens. Birthdays are
 * "yyyy-MM-dd".
 */
public final class ZodiacUtils {

    /** The day of each month (Jan..Dec) on which the next sign begins. */
    private static final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /** The sign in force at the start of each month (Capricorn in early January). */
    private static final int[] SIGNS = {
            R.string.constellation_capricorn, R.string.constellation_aquarius, R.string.constellation_pisces,
            R.string.constellation_aries, R.string.constellation_taurus, R.string.constellation_gemini,
            R.string.constellation_cancer, R.string.constellation_leo, R.string.constellation_virgo,
            R.string.constellation_libra, R.string.constellation_scorpio, R.string.constellation_sagittarius};

    private ZodiacUtils() {
    }

    /**
     * Parses with Locale.US so the digits read the same whatever the device locale.
     * SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over into a
     * later date rather than failing. A null birthday throws on trim, and both callers turn that
     * into their default.
     */
    private static Calendar parseBirthday(String birthday) throws java.text.ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday.trim()));
        return c;
    }

    /** Full years since the birthday; 0 for no date or one in the future. */
    public static int getAgeFromBirthday(String birthday) {
        try {
            Calendar birth = parseBirthday(birthday);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            int nowMonth = now.get(Calendar.MONTH);
            int birthMonth = birth.get(Calendar.MONTH);
            // One year comes off while this year's birthday is still ahead: born on the 15th and
            // checked on the 10th of the same month, the plain year difference is one too high.
            if (nowMonth < birthMonth || nowMonth == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The star sign of the birthday; "" for no date. */
    public static String getConstellationOfDate(String birthday) {
        try {
            Calendar birth = parseBirthday(birthday);
            int month = birth.get(Calendar.MONTH);
            // Before the month's start day the sign is the one indexed by the month, and from that
            // day on it is the next one. Day 25 of month index 2 is past 21, giving index 3
            // (Aries); day 25 of month index 11 is past 22 and wraps to index 0 (Capricorn).
            int sign = birth.get(Calendar.DAY_OF_MONTH) < SIGN_START_DAY[month] ? month : (month + 1) % 12;
            return AppContextHolder.getContext().getString(SIGNS[sign]);
        } catch (Exception e) {
            return "";
        }
    }

    /** "just now", minutes or hours ago, or the date, of a unix time. */
    public static String formatTimeAgo(long seconds) {
        return TimeUtils.formatTimestamp(String.valueOf(seconds));
    }

    /** The hour of day (0-23) of a time in milliseconds. */
    public static String formatHour(long millis) {
        return new SimpleDateFormat("H", Locale.US).format(new Date(millis));
    }

    /** A duration in seconds as "HH:mm:ss". */
    public static String formatDuration(long seconds) {
        long s = Math.max(seconds, 0);
        // Negative input shows as 00:00:00, and hours are not capped: 3725 gives 01:02:05 and
        // 360000 gives 100:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /** This month, 1 to 12. */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
