/*
 * Starts HnMainActivity against backend data set up with BackendRun helpers (rooms with hosts and
 * a signed-in user) and checks the home fragment at index 0 of fragments through its roomAdapter.
 * Loading is asynchronous, so every check on the list first waits with BackendRun.waitFor for the
 * expected item count. The tests cover the first page, the next page, refresh, entering a room and
 * switching to the Mine tab.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.main.HnHomeUnifiedFragment;
import com.bellenor.live.ui.main.HnMainMineFragment;
import com.bellenor.live.ui.main.BackendRun;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** The main screen as the login opens it: its tabs, the home feed from the backend, a room on tap. */
@RunWith(RobolectricTestRunner.class)
public class HnMainActivityTest {

    @Test
    public void theHomeTabListsTheOpenPartyRoomsAndATapEntersOne() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User host = server.store().newUser();
        BackendRun.room(server, host, "Night talk", "party");
        BackendRun.signIn(server, "me");

        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
        HnHomeUnifiedFragment home = (HnHomeUnifiedFragment) main.fragments.get(0);
        // The adapter may not exist until the fragment has loaded, hence the null check before
        // counting.
        BackendRun.waitFor(() -> home.roomAdapter != null && home.roomAdapter.getDefItemCount() == 1);
        assertEquals("Night talk", home.roomAdapter.getItem(0).getRoom_name());

        home.enterRoom(home.roomAdapter.getItem(0));
        // BackendRun.next returns the next activity the main screen starts, which must be the room
        // entry screen.
        Intent enter = BackendRun.next(main);
        assertEquals(HnRoomEnterActivity.class.getName(), enter.getComponent().getClassName());

        main.findViewById(R.id.mTabMine).performClick();
        // The Mine tab is the fourth page, index 3, of the view pager.
        assertEquals(3, main.mViewPager.getCurrentItem());
        assertEquals(HnMainMineFragment.class, main.fragments.get(3).getClass());
        // The test waits for the Mine tab's profile request, and by then the "/index/alteRia"
        // request must also have been received.
        BackendRun.waitFor(() -> server.received("/user/profile/index") != null);
        assertNotNull(server.received("/index/alteRia"));
    }

    @Test
    public void theHomeLoadsTheNextPageAndARefreshDropsAClosedRoom() throws Exception {
        BackendServer server = BackendRun.backend();
        // 21 rooms is one more than the 20 the first page shows, so exactly one item comes from
        // loading the next page.
        for (int i = 0; i < 21; i++) BackendRun.room(server, server.store().newUser(), "Room " + i, "party");
        BackendRun.signIn(server, "me");
        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
        HnHomeUnifiedFragment home = (HnHomeUnifiedFragment) main.fragments.get(0);
        BackendRun.waitFor(() -> home.roomAdapter != null && home.roomAdapter.getDefItemCount() == 20);

        // This starts the next-page load directly, as scrolling to the list's end would.
        home.roomAdapter.getLoadMoreModule().loadMoreToLoading();
        BackendRun.waitFor(() -> home.roomAdapter.getDefItemCount() == 21);

        String closed = home.roomAdapter.getItem(0).getRoom_id();
        // Setting room_open_flg to "N" in the store closes the first room, so a refresh from page
        // one returns the other 20.
        server.store().rooms.get(closed).put("room_open_flg", "N");
        home.mRefresh.autoRefresh();
        BackendRun.waitFor(() -> home.roomAdapter.getDefItemCount() == 20);
        // The refreshed first item must be a different room from the closed one.
        assertNotEquals(closed, home.roomAdapter.getItem(0).getRoom_id());
    }
}
