/*
 * Drives HnRoomEnterActivity against the backend server, with rooms seeded straight into its
 * store. A RoomScreen launches the entry through luncher, and the test builds the started intent
 * into a real activity. It then follows the /live/room/enter requests the activity sends: a locked
 * room brings up a password dialog, each typed password goes out in a further enter request, and
 * the right one starts NewLiveRoomActivity before the entry screen finishes. The invited case
 * checks only the inviter id sent with the enter request.
 */
package com.bellenor.live.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.bellenor.live.newcore.ui.NewLiveRoomActivity;
import com.bellenor.live.room.PartyRoomCalls;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** Entering a locked room: the server asks for the password, a wrong one asks again, the right one opens the room. */
@RunWith(RobolectricTestRunner.class)
public class HnRoomEnterActivityTest {

    /**
     * Fills the newest dialog's text field and taps its confirm button, so the password dialog
     * must be the latest one shown.
     */
    private static void typePassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mEtTitle)).setText(password);
        dialog.findViewById(R.id.mTvSure).performClick();
    }

    @Test
    public void aLockedRoomOpensOnlyWithItsPassword() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = PartyRoomCalls.signedIn(server); // it resets the backend: the owner comes after
        Store.User owner = server.store().newUser();
        Map<String, Object> room = new LinkedHashMap<>();
        // The room is keyed by its owner's id, which also serves as its room_id.
        room.put("room_id", owner.id);
        room.put("owner_id", owner.id);
        room.put("room_name", "Night Owls");
        // The auth flag set to Y with a password is what makes this room ask for 2468.
        room.put("room_auth_flg", "Y");
        room.put("room_auth_pass", "2468");
        server.store().rooms.put(owner.id, room);

        PartyRoomCalls.RoomScreen home = Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();
        Thread.sleep(1300); // the entry cooldown, after other tests' entries
        HnRoomEnterActivity.luncher(home, owner.id, false, owner.id, null);
        // luncher records a start on home, and that intent is read back here to build the entry
        // screen.
        Intent enter = shadowOf(home).getNextStartedActivity();
        ActivityController<HnRoomEnterActivity> controller = Robolectric.buildActivity(HnRoomEnterActivity.class, enter).setup();
        HnRoomEnterActivity screen = controller.get();

        // The first enter request is answered with a request for the password, shown as a dialog.
        PartyRoomCalls.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        typePassword("1111");
        // The count reaching 2 shows that the wrong password went out in a request of its own
        // before the dialog is checked again.
        PartyRoomCalls.await(() -> server.receivedAll().stream().filter(c -> c.path.equals("/live/room/enter")).count() == 2);
        PartyRoomCalls.await(() -> ShadowDialog.getLatestDialog().isShowing());
        // A wrong password brings the dialog back and leaves the screen open.
        assertTrue(!screen.isFinishing());

        typePassword("2468");
        PartyRoomCalls.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent live = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewLiveRoomActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(owner.id, live.getStringExtra("room_id"));
        // The accepted password is handed to the room under EXTRA_ROOM_AUTH, beside the room id.
        assertEquals("2468", live.getStringExtra(NewLiveRoomActivity.EXTRA_ROOM_AUTH));
        assertTrue(screen.isFinishing());
        assertNotNull(me);
        // Takes the entry screen through pause, stop and destroy so that it does not outlive the
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void anInvitedEntrySendsTheInvitersId() throws Exception {
        BackendServer server = BackendServer.start();
        PartyRoomCalls.signedIn(server);
        Store.User owner = server.store().newUser();
        Store.User inviter = server.store().newUser();
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_id", owner.id);
        room.put("owner_id", owner.id);
        room.put("room_name", "Night Owls");
        server.store().rooms.put(owner.id, room);

        PartyRoomCalls.RoomScreen home = Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();
        Thread.sleep(1300); // the entry cooldown, after other tests' entries
        // The last argument is the inviter's id, where the first test passes null.
        HnRoomEnterActivity.luncher(home, owner.id, false, owner.id, inviter.id);
        ActivityController<HnRoomEnterActivity> controller = Robolectric.buildActivity(HnRoomEnterActivity.class, shadowOf(home).getNextStartedActivity()).setup();

        PartyRoomCalls.await(() -> server.received("/live/room/enter") != null);
        // That id reaches the enter request as invite_user_id.
        assertEquals(inviter.id, server.received("/live/room/enter").param("invite_user_id"));
        controller.pause().stop().destroy();
    }
}
