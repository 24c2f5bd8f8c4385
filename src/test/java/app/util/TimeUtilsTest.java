/*
 * Tests TimeUtils in two ways: turning a unix time in seconds, passed as a string, into relative
 * text or a date, and deciding whether two millisecond times fall within five minutes of each
 * other.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    private static String secondsAgo(long seconds) {
        // Builds a unix time in seconds as a string, the form formatTimestamp takes; for example,
        // 5 gives now minus 5 seconds.
        return String.valueOf(System.currentTimeMillis() / 1000 - seconds);
    }

    @Test
    public void recentTimesAreRelativeOlderOnesAreDates() {
        assertEquals("Just now", TimeUtils.formatTimestamp(secondsAgo(5)));
        assertEquals("7 minutes ago", TimeUtils.formatTimestamp(secondsAgo(7 * 60 + 5)));
        // 400 days ago is outside the relative range, so the output must equal DateUtils'
        // yyyy-MM-dd rendering of the same time.
        assertEquals(DateUtils.formatUnixTime(secondsAgo(400L * 24 * 3600), "yyyy-MM-dd"),
                TimeUtils.formatTimestamp(secondsAgo(400L * 24 * 3600)));
    }

    @Test
    public void messagesWithinFiveMinutesShareTheirTime() {
        long now = System.currentTimeMillis();
        // These inputs are in milliseconds: 3 minutes apart is 180000 ms and counts as within,
        // while 6 minutes is 360000 ms and does not.
        assertTrue(TimeUtils.isWithinFiveMinutes(now, now - 3 * 60_000));
        assertFalse(TimeUtils.isWithinFiveMinutes(now, now - 6 * 60_000));
    }
}
