/*
 * Checks the previous-period rank screen. Party rooms are ranked by the coins they received in the
 * hour before the current one, and the screen labels that hour.
 */
package com.bellenor.live.ui.userrank.activity;

import static com.bellenor.live.ui.userrank.RankScreens.await;
import static com.bellenor.live.ui.userrank.RankScreens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bellenor.live.ui.userrank.RankScreens;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

/** The previous period's rank (the rank pages' "last period" entry: HnLastRankNewActivity.launch). */
@RunWith(RobolectricTestRunner.class)
public class HnLastRankNewActivityTest {

    @Test
    public void itRanksPartyRoomsByTheCoinsOfTheHourBeforeAndNamesThatHour() throws Exception {
        RankScreens s = new RankScreens("Ann", "Bob", "Cid");
        LocalDateTime now = LocalDateTime.now();
        // Counts the seconds back to half past the previous hour. At 14:20, truncating gives
        // 14:00, and 30 minutes earlier is 13:30, so lastHour is 3000 and those gifts fall within
        // 13:00–14:00.
        long lastHour = Duration.between(now.truncatedTo(ChronoUnit.HOURS).minusMinutes(30), now).getSeconds();
        String anns = s.room("Ann", "party");
        String bobs = s.room("Bob", "party");
        s.gift("Cid", "Ann", anns, 200, lastHour);
        s.gift("Cid", "Bob", bobs, 500, lastHour);
        // Ann's 9000 coins are sent now, in the current hour, so they must not lift her above
        // Bob's 500.
        s.gift("Cid", "Ann", anns, 9000, 0);

        HnLastRankNewActivity screen = RankScreens.open(RankScreens.launched(HnLastRankNewActivity::launch));
        View root = screen.getWindow().getDecorView();
        await("the last hour's rank filled", () -> "Bob's room".equals(text(root, R.id.mTvNameOne)));

        assertEquals("Ann's room", text(root, R.id.mTvNameTwo));
        // Only two rooms received gifts in that hour, so the third podium slot shows the
        // empty-rank string.
        assertEquals(screen.getString(R.string.wait_you_to_rank), text(root, R.id.mTvNameThree));
        int hour = now.getHour();
        // The expected range wraps at midnight: at hour 0 the previous hour is 23, so the range
        // reads 23:00-0:00.
        assertEquals("当前小时：" + (hour == 0 ? 23 : hour - 1) + ":00-" + hour + ":00", screen.lastTimeText.getText().toString());
        assertEquals(View.VISIBLE, screen.lastTimeText.getVisibility());
    }
}
