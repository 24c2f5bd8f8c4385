package com.bellenor.live.newcore.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bellenor.live.newcore.ui.startlive.StartLiveActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveViewModel;
import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.messaging.MessagingSdk;
import backend.BackendServer;
import backend.Store;

/** The live room's screens as the app opens them: the start-live page, then a viewer entering the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomScreensTest {
    private final BackendServer server = BackendServer.start();

    @Before
    public void dropOtherTestsImRuntime() {
        // An earlier test class may leave its own IM runtime (with a fake group resolver) installed.
        MessagingSdk.initialized = false;
    }

    /** The home screen's "go live" (StartLiveActivity.start): the titled form puts the host's room on live and enters it. */
    private Store.User goLive(Activity home) throws Exception {
        Thread.sleep(1300); // HnRoomEnterActivity's cooldown between two entries (of other tests too)
        Store.User host = PartyRoomCalls.signedIn(server);
        host.nickname = "Mia";
        host.avatar = "mia.png"; // the form's default cover
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StartLiveActivity.start(home, StartLiveViewModel.StartLiveMode.Personal);
        StartLiveActivity page = Robolectric.buildActivity(StartLiveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        PartyRoomCalls.await(() -> page.findViewById(R.id.etRoomTitle) != null);
        ((EditText) page.findViewById(R.id.etRoomTitle)).setText("Night show");
        PartyRoomCalls.await(() -> page.findViewById(R.id.tvStartLive).isEnabled());
        page.findViewById(R.id.tvStartLive).performClick();
        PartyRoomCalls.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent enter = shadowOf(page).getNextStartedActivity();
        assertEquals(HnRoomEnterActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(host.id, enter.getStringExtra("roomId"));
        return host;
    }

    @Test
    public void aHostGoesLiveFromTheStartPage() throws Exception {
        Activity home = Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();
        Store.User host = goLive(home);
        assertEquals("Y", server.store().rooms.get(host.id).get("on_live_flg"));
        assertEquals("Night show", server.store().rooms.get(host.id).get("room_name"));
    }

    @Test
    public void aViewerEnteringFromAListSeesTheHostOfTheLiveRoom() throws Exception {
        Activity home = Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();
        Store.User host = goLive(home);
        Store.User viewer = server.store().newUser();
        app.util.ConfigPrefs.saveUserInfo(viewer.id, "", server.store().openSession(viewer));

        Thread.sleep(1300); // HnRoomEnterActivity's cooldown between two entries
        HnRoomEnterActivity.luncher(home, host.id, false, host.id, null);
        ActivityController<HnRoomEnterActivity> enter = Robolectric.buildActivity(HnRoomEnterActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        PartyRoomCalls.await(() -> shadowOf(enter.get()).peekNextStartedActivity() != null);
        Intent live = shadowOf(enter.get()).getNextStartedActivity();
        enter.pause().stop().destroy();
        assertEquals(NewLiveRoomActivity.class.getName(), live.getComponent().getClassName());

        NewLiveRoomActivity room = Robolectric.buildActivity(NewLiveRoomActivity.class, live).setup().get();
        PartyRoomCalls.await(() -> PartyRoomCalls.findText(room.getWindow().getDecorView(), "Mia") != null);
        assertEquals(host.id, server.received("/live/room/enter").param("room_id"));
    }
}
