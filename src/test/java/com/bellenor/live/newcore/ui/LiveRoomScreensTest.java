package com.bellenor.live.newcore.ui;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellenor.live.newcore.ui.startlive.StartLiveActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveViewModel;
import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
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
    @After
    public void closeRooms() {
        LiveRoomRun.closeRooms();
    }


    @Test
    public void aHostGoesLiveFromTheStartPage() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        run.goLive("Night show");
        assertEquals("Y", run.server.store().rooms.get(run.host.id).get("on_live_flg"));
        assertEquals("Night show", run.server.store().rooms.get(run.host.id).get("room_name"));
    }

    @Test
    public void aViewerEnteringFromAListSeesTheHostOfTheLiveRoom() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        run.viewerInRoom("Leo");
        assertEquals(run.host.id, run.server.received("/live/room/enter").param("room_id"));
    }

    @Test
    public void aGuildMemberStartsTheGuildsLiveFromTheAgencyTab() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        Thread.sleep(1300); // HnRoomEnterActivity's cooldown between two entries (of other tests too)
        Store.User host = run.signIn(PartyRoomCalls.signedIn(run.server));
        host.nickname = "Mia";
        host.avatar = "mia.png";
        HnUserControl.getInstance().getUserInfo().setUser_organization_id("7");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        StartLiveActivity.start(run.home, StartLiveViewModel.StartLiveMode.Agency);
        StartLiveActivity page = Robolectric.buildActivity(StartLiveActivity.class, shadowOf(run.home).getNextStartedActivity()).setup().get();
        PartyRoomCalls.await(() -> page.findViewById(R.id.tvStartLive).isEnabled());
        page.findViewById(R.id.tvStartLive).performClick();
        PartyRoomCalls.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent enter = shadowOf(page).getNextStartedActivity();
        assertEquals(HnRoomEnterActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(host.id, enter.getStringExtra("roomId"));
        assertEquals("Mia", run.server.received("/live/room/updateSetting").param("room_name"));
    }
}
