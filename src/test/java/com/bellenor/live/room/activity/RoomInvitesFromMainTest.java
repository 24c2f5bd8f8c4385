package com.bellenor.live.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.newcore.ui.LiveRoomRun;
import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.ui.chat.ChatScreens;
import com.bellenor.live.ui.main.P05Run;
import com.teamgame.top.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.im.GlobalEnvelopeRouter;
import backend.Store;
import im.ChatType;
import im.ImEnvelope;
import im.ImMessageMeta;
import im.ImSessionRef;
import im.SessionKind;
import io.agora.chat.ChatClient;

/** The main screen's room invitations: the daily recommended room at the start, and a host's call to the fans over IM. */
@RunWith(RobolectricTestRunner.class)
public class RoomInvitesFromMainTest {
    @After
    public void signOut() {
        ChatClient.getInstance().logout(true, null);
    }

    private static Store.User liveHost(ChatScreens c, String name) {
        Store.User host = c.store.newUser();
        host.nickname = name;
        P05Run.room(c.backend, host, name + "'s room", "party").put("on_live_flg", "Y");
        return host;
    }

    @Test
    public void theStartOffersTheDailyRecommendedLiveRoomAndEntersIt() throws Exception {
        ChatScreens c = new ChatScreens();
        Store.User host = liveHost(c, "Mia");
        HnMainActivity main = c.launch();

        Intent recommend = P05Run.next(main);
        assertEquals(HnRoomRecommondDailyActivity.class.getName(), recommend.getComponent().getClassName());
        HnRoomRecommondDailyActivity page = Robolectric.buildActivity(HnRoomRecommondDailyActivity.class, recommend).setup().visible().get();
        View rooms = page.findViewById(R.id.rvRecommondRoom);
        long end = System.currentTimeMillis() + 10_000;
        while (PartyRoomCalls.findText(rooms, "Mia's room") == null && System.currentTimeMillis() < end) LiveRoomRun.settle(page);
        assertNotNull(PartyRoomCalls.findText(rooms, "Mia"));

        P05Run.allowRoomEntry();
        page.findViewById(R.id.mTvEnterRoom).performClick();
        Intent enter = P05Run.next(page);
        assertEquals(HnRoomEnterActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(host.id, enter.getStringExtra("roomId"));
    }

    @Test
    public void aHostsCallToTheFansOpensTheInviteWhoseEnterGoesToTheRoom() throws Exception {
        ChatScreens c = new ChatScreens();
        HnMainActivity main = c.launch(); // no live room yet: the start recommends none
        Store.User host = liveHost(c, "Mia");
        // The server's notice to the fans, as the IM runtime hands a broadcast-channel message on
        // (the app joins that channel only from its IM service's own sign-in).
        JSONObject data = new JSONObject().put("room_id", host.id).put("user_id", host.id)
                .put("user_nickname", "Mia").put("send_time", System.currentTimeMillis() / 1000);
        String raw = new JSONObject().put("type", "notify_fans").put("msg", "Mia is live, come and join").put("data", data).toString();
        GlobalEnvelopeRouter.instance.routeEnvelope(new ImEnvelope("n1", new ImSessionRef(SessionKind.BROADCAST, "broadcast", "b1"),
                "notify_fans", data, raw, new ImMessageMeta("n1", "admin", System.currentTimeMillis() / 1000, ChatType.GROUP, "b1")));

        Intent invite = P05Run.next(main);
        assertEquals(HnRoomInviteDialogActivity.class.getName(), invite.getComponent().getClassName());
        HnRoomInviteDialogActivity dialog = Robolectric.buildActivity(HnRoomInviteDialogActivity.class, invite).setup().get();
        assertEquals("Mia is live, come and join", ((TextView) dialog.findViewById(R.id.mTvName)).getText().toString());

        P05Run.allowRoomEntry();
        dialog.findViewById(R.id.mTvAgree).performClick();
        Intent enter = P05Run.next(dialog);
        assertEquals(HnRoomEnterActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(host.id, enter.getStringExtra("roomId"));
    }
}
