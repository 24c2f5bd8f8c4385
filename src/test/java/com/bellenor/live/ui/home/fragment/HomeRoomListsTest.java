/*
 * Builds the first home by hand inside the main screen. openHome signs in against server, starts
 * HnMainActivity, adds HnMainFirstFragment with the "party" argument into the content view, and
 * returns it. Each test seeds rooms in the backend before opening the home. It then waits for the
 * page's child fragments and adapters to fill, lays out a list, taps a row, and checks the next
 * activity started.
 */
package com.bellenor.live.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.main.HnMainFirstFragment;
import com.bellenor.live.ui.main.BackendRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.BackendServer;
import backend.Store;

/**
 * The first home (HnMainFirstFragment), which no screen of the app opens (the main screen shows
 * the unified home): opened in the main screen with the "party" argument that it reads, its party
 * page lists the rooms by category and its live page the live rooms of each live category.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRoomListsTest {
    /**
     * Each test has to assign this before calling openHome, which signs in against it.
     */
    private BackendServer server;
    private HnMainActivity main;

    private HnMainFirstFragment openHome(boolean party) {
        BackendRun.signIn(server, "me");
        main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
        HnMainFirstFragment home = new HnMainFirstFragment();
        Bundle args = new Bundle();
        args.putBoolean("party", party);
        home.setArguments(args);
        // commitNow adds the fragment at once, so its pages exist when it is returned.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    @Test
    public void thePartyPageListsTheOpenRoomsAndATapEntersOne() throws Exception {
        server = BackendRun.backend();
        BackendRun.room(server, server.store().newUser(), "Night talk", "party");
        // With party set to true, the first page is the party page.
        HnHomePartyFragment party = (HnHomePartyFragment) openHome(true).pages.get(0);

        // Waits for a single category fragment whose adapter holds the one seeded room.
        BackendRun.waitFor(() -> party.fragments.size() == 1 && ((HnRoomCateFragment) party.fragments.get(0)).adapter != null
                && ((HnRoomCateFragment) party.fragments.get(0)).adapter.getDefItemCount() == 1);
        HnRoomCateFragment hot = (HnRoomCateFragment) party.fragments.get(0);
        assertEquals("Night talk", hot.adapter.getItem(0).getRoom_name());
        // Lays out the list so that view holders exist for the click.
        start.Screens.layOut(hot.mRecycler);
        // The first room row comes after the header rows; with one header its position is 1.
        hot.mRecycler.findViewHolderForAdapterPosition(hot.adapter.getHeaderLayoutCount()).itemView.performClick();
        assertEquals(HnRoomEnterActivity.class.getName(), BackendRun.next(main).getComponent().getClassName());
    }

    @Test
    public void aSelectedRoomShowsInTheRecommendedHeaderAndEachTapEntersItsRoom() throws Exception {
        server = BackendRun.backend();
        Map<String, Object> picked = BackendRun.room(server, server.store().newUser(), "Night talk", "party");
        // room_selection_flg "Y" puts this room in the recommended header's adapter, while "Quiz
        // club" stays in the main list.
        picked.put("room_selection_flg", "Y");
        Map<String, Object> other = BackendRun.room(server, server.store().newUser(), "Quiz club", "party");
        HnHomePartyFragment party = (HnHomePartyFragment) openHome(true).pages.get(0);

        BackendRun.waitFor(() -> party.fragments.size() == 1 && ((HnRoomCateFragment) party.fragments.get(0)).adapter != null
                && ((HnRoomCateFragment) party.fragments.get(0)).recommendAdapter.getDefItemCount() == 1);
        HnRoomCateFragment hot = (HnRoomCateFragment) party.fragments.get(0);
        start.Screens.layOut(hot.mRecycler);
        // The header sits inside the main list, so the name is found there; findContainingItemView
        // on recommendRecycler then gives the header row to tap.
        TextView shown = PartyRoomCalls.findText(hot.mRecycler, "Night talk");
        assertNotNull(shown);
        hot.recommendRecycler.findContainingItemView(shown).performClick();
        assertEquals(picked.get("room_id"), BackendRun.next(main).getStringExtra("roomId"));
        BackendRun.allowRoomEntry();
        // The first main row after the headers is "Quiz club", as the roomId check below shows.
        hot.mRecycler.findViewHolderForAdapterPosition(hot.adapter.getHeaderLayoutCount()).itemView.performClick();
        assertEquals(other.get("room_id"), BackendRun.next(main).getStringExtra("roomId"));
    }

    @Test
    public void theLivePageHasATabPerLiveCategoryListingItsRoomsAndATapEntersOne() throws Exception {
        server = BackendRun.backend();
        Map<String, Object> music = BackendRun.room(server, server.store().newUser(), "Songs", "live");
        // Two live rooms in categories 7 (Music) and 8 (Games). Each category gets its own tab, so
        // index 1 is Games.
        music.put("category_id", "7");
        music.put("category_name", "Music");
        Map<String, Object> games = BackendRun.room(server, server.store().newUser(), "Speedrun", "live");
        games.put("category_id", "8");
        games.put("category_name", "Games");
        HnHomeLiveFragment live = (HnHomeLiveFragment) openHome(false).pages.get(0);

        // Waits until the categories have loaded, both tabs exist, and the Games page holds its
        // one room.
        BackendRun.waitFor(() -> live.categoriesLoaded && live.childFragments.size() == 2
                && ((HnLiveRoomChildFragment) live.childFragments.get(1)).rooms.size() == 1);
        assertEquals("Games", live.tabCategories.get(1).getName());
        HnLiveRoomChildFragment gamesPage = (HnLiveRoomChildFragment) live.childFragments.get(1);
        assertEquals("Speedrun", gamesPage.rooms.get(0).getLive_room_title());
        start.Screens.layOut(gamesPage.mRecycler);
        // Row 0 is Speedrun, the only room on the Games page, and its roomId must be the one in
        // the intent.
        gamesPage.mRecycler.getChildAt(0).performClick();
        Intent enter = BackendRun.next(main);
        assertEquals(HnRoomEnterActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(games.get("room_id"), enter.getStringExtra("roomId"));
    }
}
