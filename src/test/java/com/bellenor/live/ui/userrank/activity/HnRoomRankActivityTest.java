/*
 * Checks the room rank screen opened with a roomId extra. With roomId "0" it has two tabs, and the
 * second asks for the day's contribution list. With a real room it adds love and guard tabs. Love
 * lists that room's gifts with the largest first, and guard lists senders with their totals in
 * that room. Gifts to another room must stay out of both lists.
 */
package com.bellenor.live.ui.userrank.activity;

import static com.bellenor.live.ui.userrank.RankScreens.await;
import static com.bellenor.live.ui.userrank.RankScreens.row;
import static com.bellenor.live.ui.userrank.RankScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bellenor.live.ui.userrank.RankScreens;
import com.bellenor.live.ui.userrank.all.HnRoomRankGuardFragment;
import com.bellenor.live.ui.userrank.all.HnRoomRankLoveFragment;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The room rank screen (intent extras "roomId" and "pos"): charm, contribution, love and guard tabs. */
@RunWith(RobolectricTestRunner.class)
public class HnRoomRankActivityTest {

    private static HnRoomRankActivity open(String roomId) throws Exception {
        // Only roomId is set; pos is left out, so the screen opens on whatever tab it defaults to.
        return RankScreens.open(new Intent(RuntimeEnvironment.getApplication(), HnRoomRankActivity.class)
                .putExtra("roomId", roomId));
    }

    @Test
    public void theAllRoomsScreenHasTwoTabsAndTheSecondAsksForTheContributionList() throws Exception {
        RankScreens s = new RankScreens();
        // "0" gives the all-rooms version, which has only charm and contribution.
        HnRoomRankActivity screen = open("0");
        assertEquals(2, screen.mViewPager.getAdapter().getCount());

        screen.mViewPager.setCurrentItem(1);
        // The contribution list is requested once its tab is selected, so the test waits for the
        // request.
        await("the contribution tab asked for the rich list", () -> s.server.received("/live/rank/rich") != null);
        assertEquals("day", s.server.received("/live/rank/rich").param("category"));
    }

    @Test
    public void aRoomsLoveTabListsItsGiftsDearestFirstAndItsGuardTabItsPairs() throws Exception {
        RankScreens s = new RankScreens("Ann", "Bob", "Cid");
        String room = s.room("Bob", "live");
        s.gift("Ann", "Bob", room, 100, 60);
        s.gift("Cid", "Bob", room, 700, 30);
        s.gift("Ann", "Bob", room, 800, 0);
        // This 9000-coin gift goes to Ann's room, so it must appear in neither of Bob's lists.
        s.gift("Ann", "Cid", s.room("Ann", "live"), 9000, 0);

        HnRoomRankActivity screen = open(room);
        assertEquals(4, screen.mViewPager.getAdapter().getCount());
        HnRoomRankLoveFragment love = (HnRoomRankLoveFragment) screen.fragments.get(2);
        HnRoomRankGuardFragment guard = (HnRoomRankGuardFragment) screen.fragments.get(3);
        // Love shows each gift in Bob's room (three of them); guard shows each sender once, so Ann
        // twice and Cid once give two entries.
        await("both lists filled", () -> love.adapter.getData().size() == 3 && guard.adapter.getData().size() == 2);

        // Ann's 800 is the largest gift, so it is row 0 with Bob as receiver; Cid's 700 comes
        // next, ahead of Ann's 100.
        assertEquals("Ann", text(row(love.mRecycler, 0), R.id.mTvName));
        assertEquals("Bob", text(row(love.mRecycler, 0), R.id.mTvOtherName));
        assertEquals("Cid", text(row(love.mRecycler, 1), R.id.mTvName));
        assertEquals("Ann", text(row(guard.mRecycler, 0), R.id.mTvName));
        // Ann's total in this room is 100 + 800 = 900, ahead of Cid's 700.
        assertEquals("900", text(row(guard.mRecycler, 0), R.id.mTvHint));
    }
}
