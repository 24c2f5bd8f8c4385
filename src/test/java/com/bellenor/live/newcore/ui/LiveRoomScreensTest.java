/*
 * Checks how the app opens the live room's screens: a host starting a live from the start page in
 * personal or agency mode, a viewer entering the room and watching the stream, and a viewer seated
 * by a server push sending a seat emoticon. Each test builds a LiveRoomRun for its backend, IM and
 * home screen, drives the screens and compares the backend's stored rows and received requests
 * with what was tapped. The @After hook closes every room the test opened.
 */
package com.bellenor.live.newcore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellenor.live.newcore.ui.startlive.StartLiveActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveViewModel;
import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.dialog.mic.HnRoomMicEmojiDialog;
import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** The live room's screens as the app opens them: the start-live page, then a viewer entering the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomScreensTest {
    /**
     * Needed because LiveRoomRun keeps opened rooms in a static list across tests.
     */
    @After
    public void closeRooms() {
        LiveRoomRun.closeRooms();
    }


    @Test
    public void aHostGoesLiveFromTheStartPage() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        run.goLive("Night show");
        // goLive leaves the host's room row live (Y) under the typed title.
        assertEquals("Y", run.server.store().rooms.get(run.host.id).get("on_live_flg"));
        assertEquals("Night show", run.server.store().rooms.get(run.host.id).get("room_name"));
        assertEquals("mia.png", run.server.received("/room/live/start").param("room_cover")); // the form's default cover
    }

    @Test
    public void aViewerEnteringFromAListSeesTheHostOfTheLiveRoom() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        // Entering is reported to the backend with the host's room id.
        assertEquals(run.host.id, run.server.received("/live/room/enter").param("room_id"));
        // the host's video reaches the viewer: the room stays live past the first-frame watchdog (5 s)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        // After 6 s, past the 5 s first-frame watchdog, the view shown when the host is not live
        // stays hidden.
        assertEquals(android.view.View.GONE, room.findViewById(R.id.rlUnLiveHostView).getVisibility());
    }

    @Test
    public void aGuildMemberStartsTheGuildsLiveFromTheAgencyTab() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        // Sleeps 1.3 s to outlast the entry cooldown, as goLive does.
        Thread.sleep(1300); // HnRoomEnterActivity's cooldown between two entries (of other tests too)
        Store.User host = run.signIn(PartyRoomCalls.signedIn(run.server));
        host.nickname = "Mia";
        host.avatar = "mia.png";
        // Set after signIn, on the user info that signIn created, so the agency page sees the user
        // as a guild member.
        HnUserControl.getInstance().getUserInfo().setUser_organization_id("7");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        StartLiveActivity.start(run.home, StartLiveViewModel.StartLiveMode.Agency);
        StartLiveActivity page = Robolectric.buildActivity(StartLiveActivity.class, shadowOf(run.home).getNextStartedActivity()).setup().get();
        // No title is typed in agency mode; the test only waits for the start button to become
        // enabled.
        PartyRoomCalls.await(() -> page.findViewById(R.id.tvStartLive).isEnabled());
        page.findViewById(R.id.tvStartLive).performClick();
        PartyRoomCalls.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent enter = shadowOf(page).getNextStartedActivity();
        assertEquals(HnRoomEnterActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(host.id, enter.getStringExtra("roomId"));
        // Without a typed title, the room name sent in updateSetting is the host's nickname.
        assertEquals("Mia", run.server.received("/live/room/updateSetting").param("room_name"));
    }

    /**
     * The more menu's mic emoji row shows only once the server's IM push seats the viewer on a mic;
     * the emoticon tapped in its sheet reaches the backend, which shows it on the viewer's seat.
     */
    @Test
    public void aViewerSeatedOnAMicSendsAnEmoticonFromTheMoreMenusEmojiRow() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        // The emoji row's label is read from resources, so the lookups follow the app's strings.
        String row = room.getString(R.string.room_mic_emjio);
        room.findViewById(R.id.ivMore).performClick();
        // Waiting for a row that is always shown means the menu is on screen before the absence
        // check below.
        LiveRoomRun.sheetText(room, room.getString(R.string.room_close_mute));
        // The emoji row is absent while the viewer holds no seat.
        assertNull(PartyRoomCalls.findText(room.findViewById(R.id.overlayContainer), row));

        // Seats the viewer on seat 1 through an add_room_seat push to the room's group.
        run.serverPush("{\"type\":\"add_room_seat\",\"data\":{\"room_id\":\"" + run.host.id
                + "\",\"user_id\":\"" + run.viewer.id + "\",\"seat_number\":\"1\"}}");
        // the open sheet follows the room's session: its bottom row gets the mic emoji entry
        PartyRoomCalls.tapRow(LiveRoomRun.sheetText(room, row));
        HnRoomMicEmojiDialog[] sheet = new HnRoomMicEmojiDialog[1];
        // Captures the sheet out of the lambda, waiting for its dialog as well.
        PartyRoomCalls.await(() -> (sheet[0] = emojiSheet(room)) != null && sheet[0].getDialog() != null);
        android.view.View emojis = sheet[0].getDialog().getWindow().getDecorView();
        android.view.View[] first = new android.view.View[1];
        PartyRoomCalls.await(() -> {
            // Lays out the sheet on every poll so its pages make their emoticon cells.
            start.Screens.layOut(emojis, 480, 800);
            return (first[0] = emojis.findViewById(R.id.mLlClick)) != null;
        });
        // the knight's emoticon (the third) stays locked for a viewer without nobility: a tap sends nothing
        android.view.View knight = ((android.view.ViewGroup) ((android.view.ViewGroup) emojis.findViewById(R.id.mViewPager)).getChildAt(0)).getChildAt(2);
        assertEquals(android.view.View.VISIBLE, knight.findViewById(R.id.mIvSuo).getVisibility());
        knight.findViewById(R.id.mLlClick).performClick();
        // Lets any send that the tap might have started run before asserting that none was made.
        LiveRoomRun.settle(room);
        assertNull(run.server.received("/live/room/sendSeatEmoticon"));
        // The first emoticon cell has no lock, so tapping it sends a request.
        first[0].performClick();
        PartyRoomCalls.await(() -> run.server.received("/live/room/sendSeatEmoticon") != null);
        String sent = run.server.received("/live/room/sendSeatEmoticon").param("emoticon_id");
        PartyRoomCalls.await(() -> run.server.store().rooms.get(run.host.id).containsKey("seat_emoticons"));
        // The store keeps the sent emoticon id in seat_emoticons under the viewer's id.
        assertEquals(sent, ((java.util.Map<?, ?>) run.server.store().rooms.get(run.host.id).get("seat_emoticons")).get(run.viewer.id));
        // The sheet closes itself after a successful send.
        PartyRoomCalls.await(() -> emojiSheet(room) == null);
    }

    /** The room's mic emoji sheet, or null. */
    private static HnRoomMicEmojiDialog emojiSheet(NewLiveRoomActivity room) {
        // Casts after filtering, so a non-null result is always a HnRoomMicEmojiDialog.
        return (HnRoomMicEmojiDialog) room.getSupportFragmentManager().getFragments().stream()
                .filter(HnRoomMicEmojiDialog.class::isInstance).findFirst().orElse(null);
    }
}
