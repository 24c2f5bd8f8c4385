/*
 * Shows four party rank fragments, each alone in a bare host activity, over party rooms and gifts
 * that RankScreens records in the test backend. show() attaches the page and returns the window's
 * views, so podium texts can be read off the whole screen. Each test polls with await until the
 * answer arrives, then checks the podium, list rows, live markers or the request sent.
 */
package com.bellenor.live.ui.userrank.partyorlive;

import static com.bellenor.live.ui.userrank.RankScreens.await;
import static com.bellenor.live.ui.userrank.RankScreens.row;
import static com.bellenor.live.ui.userrank.RankScreens.text;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import com.bellenor.live.ui.userrank.RankScreens;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The party rank pages that no screen of the tree hosts (the party rank screen shows charm and
 * contribution only): hot rooms, this hour's rooms, and the week's PK rooms (two versions), each in a plain host.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyRankPagesTest {

    /**
     * Its hooks are empty, so only the fragment under test makes requests; its layout must hold
     * R.id.frame for show() to place a page.
     */
    public static class Host extends BaseActivity {
        @Override
        public int getContentViewId() {
            return R.layout.activity_previousperiod_rank_new;
        }

        @Override
        public void onCreateNew(Bundle savedInstanceState) {
        }

        @Override
        public void getInitData() {
        }
    }

    /**
     * commitNow attaches the fragment before returning, so its views and first request exist once
     * show() ends.
     */
    private static View show(BaseFragment page) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame, page).commitNow();
        return host.getWindow().getDecorView();
    }

    /**
     * Four users, each with one party room, whose ids s.id looks up by owner.
     */
    private static RankScreens rooms() {
        RankScreens s = new RankScreens("Ann", "Bob", "Cid", "Dee");
        for (String owner : new String[]{"Ann", "Bob", "Cid", "Dee"}) s.room(owner, "party");
        return s;
    }

    @Test
    public void theHotPageRanksOpenRoomsByTheLastHoursCoins() throws Exception {
        RankScreens s = rooms();
        // Cid's 9000 carries 2 * 3600 as its last argument, while the other gifts carry at most
        // 600. With Bob's room closed below, Ann's 300 is expected to lead a ranking of the last
        // hour's coins.
        s.gift("Dee", "Ann", s.id("Ann"), 300, 600);
        s.gift("Dee", "Bob", s.id("Bob"), 700, 60);
        s.gift("Ann", "Cid", s.id("Cid"), 9000, 2 * 3600);
        // Editing the stored record closes Bob's room after its gift is recorded.
        s.store.rooms.get(s.id("Bob")).put("room_open_flg", "N");

        View page = show(new HnRankPartyHotFragment());
        await("the hot page filled", () -> "Ann's room".equals(text(page, R.id.mTvNameOne)));
        assertEquals("300", text(page, R.id.mTvNumOne));
    }

    @Test
    public void theHotPagesListMarksItsOpenRoomsAsLive() throws Exception {
        RankScreens s = rooms();
        // 400, 300 and 200 fill the podium, so Dee's room with 100 is the list's only entry, at
        // position 1 behind the header.
        s.gift("Dee", "Ann", s.id("Ann"), 400, 60);
        s.gift("Dee", "Bob", s.id("Bob"), 300, 60);
        s.gift("Dee", "Cid", s.id("Cid"), 200, 60);
        s.gift("Ann", "Dee", s.id("Dee"), 100, 60);

        HnRankPartyHotFragment hot = new HnRankPartyHotFragment();
        show(hot);
        await("the hot list filled", () -> hot.adapter.getData().size() == 1);
        View fourth = row(hot.mRecycler, 1);
        assertEquals("Dee's room", text(fourth, R.id.mTvName));
        assertEquals(View.VISIBLE, fourth.findViewById(R.id.mIvGIF).getVisibility());
    }

    @Test
    public void theHourPageRanksThisHoursRoomsWithRankFourOnInTheList() throws Exception {
        RankScreens s = rooms();
        // Ann 900, Bob 700 and Cid 500 take places one to three; Dee's 200 is rank four, the first
        // list row.
        s.gift("Dee", "Ann", s.id("Ann"), 900, 0);
        s.gift("Dee", "Bob", s.id("Bob"), 700, 0);
        s.gift("Dee", "Cid", s.id("Cid"), 500, 0);
        s.gift("Ann", "Dee", s.id("Dee"), 200, 0);

        HnRankPartyHourFragment hour = new HnRankPartyHourFragment();
        View page = show(hour);
        await("the hour page filled", () -> "Ann's room".equals(text(page, R.id.mTvNameOne)));
        assertEquals("Cid's room", text(page, R.id.mTvNameThree));
        assertEquals("Dee's room", text(row(hour.mRecycler, 1), R.id.mTvName));
        assertEquals(View.VISIBLE, row(hour.mRecycler, 1).findViewById(R.id.mIvGIF).getVisibility());
        // The hour page asks the shared party ranking route with type hour_list.
        assertEquals("hour_list", s.server.received("/live/rank/PartyRankingList").param("type"));
    }

    @Test
    public void thePkPageListsTheWeeksPkRoomsAndTheRoomsInAPkNow() throws Exception {
        RankScreens s = rooms();
        // gift returns the stored gift record, and pk "Y" counts it toward the PK ranking; Cid's
        // 5000 has no flag and stays off the page.
        s.gift("Dee", "Ann", s.id("Ann"), 400, 0).put("pk", "Y");
        s.gift("Dee", "Bob", s.id("Bob"), 800, 0).put("pk", "Y");
        s.gift("Dee", "Cid", s.id("Cid"), 5000, 0);
        // Pairs Ann's room with Bob's, so one pair is in a PK now; the awaited sizes and the shown
        // banner rest on this.
        s.store.rooms.get(s.id("Ann")).put("pk_room_id", s.id("Bob"));

        HnRankPartyPkFragment pk = new HnRankPartyPkFragment();
        show(pk);
        await("the PK page filled", () -> pk.adapter.getData().size() == 2 && pk.rankList.size() == 1);
        assertEquals("Bob's room", text(row(pk.mRecycler, 1), R.id.tvName));
        assertEquals("800分", text(row(pk.mRecycler, 1), R.id.tvGrade));
        assertEquals(View.VISIBLE, pk.banner.getVisibility());
    }

    @Test
    public void theSecondPkPagePutsTheWeeksFirstPkRoomOnThePodiumMarkedWhileInAPk() throws Exception {
        RankScreens s = rooms();
        s.gift("Dee", "Ann", s.id("Ann"), 400, 0).put("pk", "Y");
        s.gift("Dee", "Bob", s.id("Bob"), 800, 0).put("pk", "Y");
        // Only Bob's record names a partner. So only the first podium place, Bob's with 800, shows
        // its marker, while Ann's second place keeps it gone.
        s.store.rooms.get(s.id("Bob")).put("pk_room_id", s.id("Ann"));

        HnRankPartyPkFragment2 pk = new HnRankPartyPkFragment2();
        View page = show(pk);
        await("the podium filled", () -> "Bob's room".equals(text(page, R.id.mTvNameOne)));
        assertEquals("800", text(page, R.id.mTvNumOne));
        assertEquals(View.VISIBLE, pk.mIvGIF1.getVisibility());
        assertEquals(View.GONE, pk.mIvGIF2.getVisibility());
    }

    @Test
    public void theSecondPkPagesNextPageListsEveryRoomItBrings() throws Exception {
        String[] owners = new String[25];
        // Owners R1 to R25. R1's gifts give R1 1000 down to R25 976, so rank matches the owner
        // number.
        for (int i = 0; i < owners.length; i++) owners[i] = "R" + (i + 1);
        RankScreens s = new RankScreens(owners);
        for (int i = 0; i < owners.length; i++) {
            s.room(owners[i], "party");
            s.gift(owners[0], owners[i], s.id(owners[i]), 1000 - i, 0).put("pk", "Y");
        }

        HnRankPartyPkFragment2 pk = new HnRankPartyPkFragment2();
        show(pk);
        await("the first page listed", () -> pk.adapter.getData().size() == 17);
        // Row 16 is the first page's last list entry: three on the podium plus 17 listed make a
        // page of 20, and binding it loads the rest.
        row(pk.mRecycler, 16);
        // The second page brings R21 to R25, five more, for 22.
        await("the second page listed", () -> pk.adapter.getData().size() == 22);
        assertEquals("R21's room", text(row(pk.mRecycler, 17), R.id.mTvName));
        // Position 17 is the 18th listed entry, R21, ranked 21.
        assertEquals("21", text(row(pk.mRecycler, 17), R.id.mTvRank));
    }
}
