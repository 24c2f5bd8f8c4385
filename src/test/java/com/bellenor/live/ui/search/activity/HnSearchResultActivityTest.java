/*
 * Follows the home tab's search button into the results screen and searches a backend holding one
 * user, Anna, who owns the party room Night talk. The screen keeps one fragment per page in
 * fragments: users at index 0 and rooms at index 1. Each search is typed into mEtSearch, sent with
 * mTvSearch, and awaited on that page's list. The room page is selected before its search so that
 * the keyword fills the room fragment, and the room's first row is then tapped to enter the room.
 */
package com.bellenor.live.ui.search.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.search.fragment.HnSearchRoomFragment;
import com.bellenor.live.ui.search.fragment.HnSearchUserFragment;
import com.teamgame.top.R;

import com.bellenor.live.room.activity.HnRoomEnterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** Search, opened from the home tab's search button: users on the first page, rooms on the second. */
@RunWith(RobolectricTestRunner.class)
public class HnSearchResultActivityTest {

    @Test
    public void theKeywordFindsUsersAndRoomsFromTheBackend() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User anna = server.store().newUser();
        anna.nickname = "Anna";
        BackendRun.room(server, anna, "Night talk", "party");
        BackendRun.signIn(server, "me");
        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
        // Index 0 of the main screen's fragments is the home tab, whose view holds the search
        // button.
        main.fragments.get(0).getView().findViewById(R.id.mIvSearch).performClick();
        Intent open = BackendRun.next(main);
        HnSearchResultActivity search = Robolectric.buildActivity(HnSearchResultActivity.class, open).setup().get();

        // Ann is only the start of the nickname, so the user search must match on part of a name.
        search.mEtSearch.setText("Ann");
        search.findViewById(R.id.mTvSearch).performClick();
        HnSearchUserFragment users = (HnSearchUserFragment) search.fragments.get(0);
        BackendRun.waitFor(() -> users.userList.size() == 1);
        assertEquals("Anna", users.userList.get(0).getUser_nickname());

        // Switching pages first makes the room fragment the one the next search fills.
        search.mViewPager.setCurrentItem(1);
        search.mEtSearch.setText("talk");
        search.findViewById(R.id.mTvSearch).performClick();
        HnSearchRoomFragment rooms = (HnSearchRoomFragment) search.fragments.get(1);
        BackendRun.waitFor(() -> rooms.rooms.size() == 1);
        assertEquals("Night talk", rooms.rooms.get(0).getRoom_name());
        // the party room (open, as the home list takes it) is entered from its row
        start.Screens.layOut(rooms.mRecycler);
        // The tap goes to mRlClick inside the row, not to the row itself;
        // findViewHolderForAdapterPosition would give null had the list not just been laid out.
        rooms.mRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mRlClick).performClick();
        assertEquals(HnRoomEnterActivity.class.getName(), BackendRun.next(search).getComponent().getClassName());
    }
}
