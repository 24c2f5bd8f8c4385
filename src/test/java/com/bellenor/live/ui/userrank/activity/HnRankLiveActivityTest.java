/*
 * Opens the hosts' rank screen with the same launch call as its home entry, over gifts that
 * RankScreens records in the test backend. The first test checks the week tab's podium header, the
 * list below it and the rank types requested. The second checks the paging past the first page.
 */
package com.bellenor.live.ui.userrank.activity;

import static com.bellenor.live.ui.userrank.RankScreens.await;
import static com.bellenor.live.ui.userrank.RankScreens.row;
import static com.bellenor.live.ui.userrank.RankScreens.text;
import static org.junit.Assert.assertEquals;

import com.bellenor.live.ui.userrank.RankScreens;
import com.bellenor.live.ui.userrank.partyorlive.HnRankLiveFragment;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hosts' rank (HnMainFirstFragment's rank entry: HnRankLiveActivity.launch(activity, false)). */
@RunWith(RobolectricTestRunner.class)
public class HnRankLiveActivityTest {

    @Test
    public void theWeekTabRanksHostsByTheCoinsTheirLiveRoomsReceived() throws Exception {
        RankScreens s = new RankScreens("Ann", "Bob", "Cid", "Dee", "Eve").signIn("Ann");
        // Only Bob has a live room. The 5000 sent to Eve in Ann's party room must not count, or
        // Eve would lead instead of being fourth with 100.
        String bobs = s.room("Bob", "live");
        s.gift("Ann", "Bob", bobs, 900, 0);
        s.gift("Ann", "Cid", bobs, 300, 0);
        s.gift("Ann", "Dee", bobs, 200, 0);
        s.gift("Ann", "Eve", bobs, 100, 0);
        s.gift("Ann", "Eve", s.room("Ann", "party"), 5000, 0);

        HnRankLiveActivity screen = RankScreens.open(
                RankScreens.launched(a -> HnRankLiveActivity.launch(a, false)));
        HnRankLiveFragment week = (HnRankLiveFragment) screen.fragments.get(0);
        await("the week list filled", () -> week.rankList.size() == 3);

        assertEquals("直播间周榜", screen.mSlidTitleTab.getTitleView(0).getText().toString());
        // Both tabs fetch when the screen opens; the recorded type values show the month request
        // arriving before the week one.
        await("both tabs asked", () -> s.sent("/room/live/anchorRanking", "type").size() == 2);
        assertEquals("[this_month, this_week]", s.sent("/room/live/anchorRanking", "type").toString());
        assertEquals("Bob", text(week.headerView, R.id.mTvNameOne));
        assertEquals("900", text(week.headerView, R.id.mTvNumOne));
        // Bob's live room is open, so first place reads as in his room; Cid, second with 300, has
        // no room.
        assertEquals(screen.getString(R.string.living_in_room), text(week.headerView, R.id.mTvGoOne));
        assertEquals(screen.getString(R.string.living_not_in_room), text(week.headerView, R.id.mTvGoTwo));
        // Ranks 4 and on sit under the podium header.
        assertEquals("Eve", text(row(week.mRecycler, 1), R.id.mTvName));
        // Position 1, because the podium header takes position 0: Bob, Cid and Dee are on the
        // podium, so Eve with 100 is fourth.
        assertEquals("4", text(row(week.mRecycler, 1), R.id.mTvRank));
    }

    @Test
    public void scrollingToTheEndAddsTheHostsPastTheFirstPage() throws Exception {
        String[] names = new String[25];
        names[0] = "Ann";
        for (int i = 1; i <= 24; i++) names[i] = "Host" + i;
        RankScreens s = new RankScreens(names).signIn("Ann");
        String room = s.room("Ann", "live");
        // Host1 gets 999 down to Host24 at 976, so rank follows the host number. A page of 20 puts
        // three on the podium and 17 in the adapter.
        for (int i = 1; i <= 24; i++) s.gift("Ann", "Host" + i, room, 1000 - i, 0);

        HnRankLiveActivity screen = RankScreens.open(
                RankScreens.launched(a -> HnRankLiveActivity.launch(a, false)));
        HnRankLiveFragment week = (HnRankLiveFragment) screen.fragments.get(0);
        await("the first page", () -> week.adapter.getData().size() == 17);
        // Binding the last data row, counted past the header rows, triggers the load-more.
        row(week.mRecycler, week.adapter.getHeaderLayoutCount() + 16);
        await("the second page", () -> week.adapter.getData().size() > 17);
        // The second page adds Host21 to Host24, four rows after the 17, with none repeated.
        assertEquals(21, week.adapter.getData().size());
        assertEquals("Host21", week.adapter.getData().get(17).getUser_nickname());
        assertEquals("Host24", week.adapter.getData().get(20).getUser_nickname());
    }
}
