package com.hn.library.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bellenor.live.newcore.ui.NewLiveRoomActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveViewModel;
import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.messaging.MessagingSdk;
import backend.Store;
import org.robolectric.android.controller.ActivityController;
import backend.BackendServer;
import backend.Call;

/** The live room's contribution ranking: its segment tabs switch between the session's and the week's list. */
@RunWith(RobolectricTestRunner.class)
public class SegmentTabLayoutTest {

    private static String lastRankCategory(BackendServer server) {
        Call last = null;
        for (Call c : server.receivedAll()) {
            if (c.path.equals("/live/rank/rich")) last = c;
        }
        return last == null ? null : last.param("category");
    }

    @Test
    public void theSecondSegmentLoadsTheWeeksRanking() throws Exception {
        MessagingSdk.initialized = false;
        BackendServer server = BackendServer.start();
        Activity home = Robolectric.buildActivity(PartyRoomCalls.RoomScreen.class).setup().get();
        Thread.sleep(1300); // HnRoomEnterActivity's cooldown between two entries (of other tests too)
        Store.User host = PartyRoomCalls.signedIn(server);
        host.avatar = "mia.png"; // the form's default cover
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The home screen's "go live": the titled form puts the host's room on live and enters it.
        StartLiveActivity.start(home, StartLiveViewModel.StartLiveMode.Personal);
        StartLiveActivity page = Robolectric.buildActivity(StartLiveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        PartyRoomCalls.await(() -> page.findViewById(R.id.etRoomTitle) != null);
        // the form's first render (the room's saved title) may come after the typing: type again until it stays
        PartyRoomCalls.await(() -> {
            EditText field = page.findViewById(R.id.etRoomTitle);
            if (!"Night show".contentEquals(field.getText())) field.setText("Night show");
            return "Night show".contentEquals(field.getText()) && page.findViewById(R.id.tvStartLive).isEnabled();
        });
        page.findViewById(R.id.tvStartLive).performClick();
        PartyRoomCalls.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        shadowOf(page).getNextStartedActivity(); // the host's own entry (started activities are one list)
        // A viewer enters the live room from a list.
        Store.User viewer = server.store().newUser();
        app.util.ConfigPrefs.saveUserInfo(viewer.id, "", server.store().openSession(viewer));
        Thread.sleep(1300);
        HnRoomEnterActivity.luncher(home, host.id, false, host.id, null);
        ActivityController<HnRoomEnterActivity> enterScreen = Robolectric.buildActivity(HnRoomEnterActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        HnRoomEnterActivity enter = enterScreen.get();
        PartyRoomCalls.await(() -> shadowOf(enter).peekNextStartedActivity() != null);
        Intent live = shadowOf(enter).getNextStartedActivity();
        enterScreen.pause().stop().destroy();
        assertEquals(NewLiveRoomActivity.class.getName(), live.getComponent().getClassName());
        NewLiveRoomActivity room = Robolectric.buildActivity(NewLiveRoomActivity.class, live).setup().get();

        PartyRoomCalls.await(() -> room.findViewById(R.id.tvContributionRank) != null);
        room.findViewById(R.id.tvContributionRank).performClick();
        PartyRoomCalls.await(() -> "day".equals(lastRankCategory(server)));
        assertEquals("day", lastRankCategory(server));

        SegmentTabLayout tabs = room.findViewById(R.id.slidTitleTab);
        tabs.getChildAt(1).performClick();
        PartyRoomCalls.await(() -> "week".equals(lastRankCategory(server)));
        assertEquals("week", lastRankCategory(server));
        assertEquals(1, tabs.getCurrentTab());
    }
}
