/*
 * Reaches the room settings page the way a guild member without a room does. roomSettings marks
 * the user as a guild member and opens the main screen. It moves to the mine tab, taps the room
 * button and picks the party room in the dialog. It then builds the started settings activity and
 * waits for its settings to load. The first test saves a new name and expects the server's room
 * renamed, plus an enter intent for the user's own id. The second turns on the lock with no
 * password. It expects the request to carry room_auth_flg Y while the stored room stays as it was.
 */
package com.bellenor.live.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/** A guild member without a party room sets one up from the mine tab's room button, then enters it. */
@RunWith(RobolectricTestRunner.class)
public class HnRoomSetMessageActivityTest {

    @Test
    public void theMineTabsRoomButtonSetsUpAPartyRoomAndEntersIt() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User me = BackendRun.signIn(server, "Mia");
        HnRoomSetMessageActivity page = roomSettings(server, me);
        page.mEtName.setText("Night Owls");
        page.mSubtitle.performClick();
        // The subtitle view serves as the save button. The wait ends when the server's room, keyed
        // by the user's id, holds the new name.
        BackendRun.waitFor(() -> "Night Owls".equals(server.store().rooms.get(me.id).get("room_name")));
        Intent enter = BackendRun.next(page);
        assertEquals(HnRoomEnterActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(me.id, enter.getStringExtra("roomId"));
        // The own-room id cached in HnUserControl must now equal the user's id, the same key the
        // server stores the room under.
        assertEquals(me.id, HnUserControl.getInstance().getOwnRoomId());
    }

    @Test
    public void aLockedRoomWithoutAPasswordIsRefusedAndKeepsItsSettings() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User me = BackendRun.signIn(server, "Mia");
        HnRoomSetMessageActivity page = roomSettings(server, me);
        // The stored name before any edit, kept for comparison after the refused save.
        Object name = server.store().rooms.get(me.id).get("room_name");
        page.mEtName.setText("Night Owls");
        // The lock is chosen but no password is typed anywhere, so the save should be refused.
        page.findViewById(R.id.mRbEncrypt).performClick();
        page.mSubtitle.performClick();
        BackendRun.waitFor(() -> server.received("/live/room/updateSetting") != null);
        Thread.sleep(200); // the stand-in answers it
        synchronized (server.store()) {
            assertEquals("Y", server.received("/live/room/updateSetting").param("room_auth_flg"));
        }
        // After the refusal the store keeps both the old name and the old lock flag, even though
        // the request carried the new name.
        assertEquals(name, server.store().rooms.get(me.id).get("room_name"));
        assertNotEquals("Y", server.store().rooms.get(me.id).get("room_auth_flg"));
    }

    /** The room settings page as the mine tab's room button opens it for a guild member without a party room. */
    private static HnRoomSetMessageActivity roomSettings(BackendServer server, Store.User me) throws Exception {
        me.phone = "5550100";
        me.profile.put("organization_id", "7"); // a guild member, without a party room yet
        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
        main.findViewById(R.id.mTabMine).performClick();
        // Fragment index 3 is the mine tab's page. Its view exists only once the tab click has
        // been handled.
        BackendRun.waitFor(() -> main.fragments.get(3).getView() != null);
        BackendRun.enableBoundClicks(); // the tab's bound click left ButterKnife's debouncer closed
        main.fragments.get(3).getView().findViewById(R.id.mIvMyRoom).performClick();
        // The room button opens a dialog. The wait is for one that holds the party-room choice,
        // not just any dialog.
        BackendRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvPartyRoom) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPartyRoom).performClick();

        // Robolectric does not launch started activities by itself, so the intent is taken from
        // main and the page is built from it by hand.
        Intent set = BackendRun.next(main);
        assertEquals(HnRoomSetMessageActivity.class.getName(), set.getComponent().getClassName());
        HnRoomSetMessageActivity page = Robolectric.buildActivity(HnRoomSetMessageActivity.class, set).setup().get();
        // the room's settings loaded (the save sends nothing before)
        BackendRun.waitFor(() -> page.mLoading.getStatus() == com.hn.library.loadstate.HnLoadingLayout.Success);
        return page;
    }
}
