package com.bellenor.live.ui.userrank.activity;

import static com.bellenor.live.ui.userrank.RankScreens.await;
import static com.bellenor.live.ui.userrank.RankScreens.row;
import static com.bellenor.live.ui.userrank.RankScreens.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.userrank.RankScreens;
import com.bellenor.live.ui.userrank.all.HnRoomRankFragment;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The party rank, opened as the rank button of the main screen's home tab (HnHomeUnifiedFragment)
 * opens it: charm and contribution of all rooms, by day, week and all time, from the gifts sent.
 */
@RunWith(RobolectricTestRunner.class)
public class HnRankPartyActivityTest {

    private RankScreens s;
    private HnRankPartyActivity screen;

    @Before
    public void open() throws Exception {
        s = new RankScreens("Ann", "Bob", "Cid", "Dee", "Eve");
        String room = s.room("Ann", "party");
        s.gift("Ann", "Bob", room, 900, 0);
        s.gift("Cid", "Bob", room, 300, 0);
        s.gift("Dee", "Ann", room, 200, 0);
        s.gift("Eve", "Ann", room, 100, 0);
        s.gift("Eve", "Cid", room, 5000, 40L * 24 * 3600);
        screen = RankScreens.open(RankScreens.launched(a -> HnRankPartyActivity.launch(a, true)));
    }

    @Test
    public void theCharmTabRanksReceiversOfTodayAndItsAllTimeTabAllGifts() throws Exception {
        HnRoomRankFragment charm = (HnRoomRankFragment) screen.fragments.get(0);
        await("the charm page filled", () -> "Bob  1200".equals(text(charm.mVp, R.id.mTvNameOne)));
        assertEquals("Ann  300", text(charm.mVp, R.id.mTvNameTwo));

        charm.mVp.setCurrentItem(2);
        await("the all-time page filled", () -> "Cid  5000".equals(text(charm.mVp.getChildAt(2), R.id.mTvNameOne)));
        assertEquals("all", s.server.received("/live/rank/getCoin").param("category"));
    }

    @Test
    public void theContributionTabRanksTodaysSendersWithRankFourOnUnderThePodium() throws Exception {
        screen.mViewPager.setCurrentItem(1);
        HnRoomRankFragment rich = (HnRoomRankFragment) screen.fragments.get(1);
        await("the contribution page filled", () -> "Ann  900".equals(text(rich.mVp, R.id.mTvNameOne)));
        assertEquals("Cid  300", text(rich.mVp, R.id.mTvNameTwo));
        assertEquals("Dee  200", text(rich.mVp, R.id.mTvNameThree));
        RecyclerView today = (RecyclerView) rich.mVp.getChildAt(0);
        assertEquals("Eve", text(row(today, 1), R.id.mTvName));
        assertEquals("100", text(row(today, 1), R.id.mTvPay));
        assertEquals("day", s.server.received("/live/rank/rich").param("category"));
    }
}
