/*
 * Covers two ways the main screen sends the user to a live room. In the first test a live party
 * room exists before launch, so the launch starts the daily recommendation page. Its enter button
 * starts the enter screen for that host, and a second launch must not call recommendEnterRoom
 * again. In the second test the app launches with no live room. fansCall then feeds notify_fans
 * envelopes straight into GlobalEnvelopeRouter. A stale notice starts nothing, while a fresh one
 * starts the invite activity, whose agree button enters the host's room. signOut logs the chat
 * client out after every test.
 */
package com.bellenor.live.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.newcore.ui.LiveRoomRun;
import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.ui.chat.ChatScreens;
import com.bellenor.live.ui.main.BackendRun;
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
        // Runs after each test so no chat session carries over into the next one.
        ChatClient.getInstance().logout(true, null);
    }

    /** The server's notice to the fans, as the IM runtime hands a broadcast-channel message on. */
    private static void fansCall(Store.User host, long sendTime) throws Exception {
        // room_id and user_id are both the host id, because liveHost stores the room under the
        // host. send_time is in seconds, since callers pass currentTimeMillis / 1000.
        JSONObject data = new JSONObject().put("room_id", host.id).put("user_id", host.id)
                .put("user_nickname", host.nickname).put("send_time", sendTime);
        String raw = new JSONObject().put("type", "notify_fans").put("msg", host.nickname + " is live, come and join").put("data", data).toString();
        // The envelope id is "n" plus the send time, which keeps the two notices in one test
        // distinct. The BROADCAST session on channel "b1" matches the meta's group target.
        GlobalEnvelopeRouter.instance.routeEnvelope(new ImEnvelope("n" + sendTime, new ImSessionRef(SessionKind.BROADCAST, "broadcast", "b1"),
                "notify_fans", data, raw, new ImMessageMeta("n" + sendTime, "admin", sendTime, ChatType.GROUP, "b1")));
    }

    private static Store.User liveHost(ChatScreens c, String name) {
        Store.User host = c.store.newUser();
        host.nickname = name;
        // on_live_flg Y on the stored room makes it count as live for the recommendation and the
        // invite.
        BackendRun.room(c.backend, host, name + "'s room", "party").put("on_live_flg", "Y");
        return host;
    }

    @Test
    public void theStartOffersTheDailyRecommendedLiveRoomOnceADayAndEntersIt() throws Exception {
        ChatScreens c = new ChatScreens();
        Store.User host = liveHost(c, "Mia");
        HnMainActivity main = c.launch();

        Intent recommend = BackendRun.next(main);
        assertEquals(HnRoomRecommondDailyActivity.class.getName(), recommend.getComponent().getClassName());
        HnRoomRecommondDailyActivity page = Robolectric.buildActivity(HnRoomRecommondDailyActivity.class, recommend).setup().visible().get();
        View rooms = page.findViewById(R.id.rvRecommondRoom);
        // shownText looks for the room's name in the list. The host's nickname is checked
        // separately on the next line.
        LiveRoomRun.shownText(page, rooms, "Mia's room");
        assertNotNull(PartyRoomCalls.findText(rooms, "Mia"));

        // Called before each enter tap in this file, ahead of the click that starts the enter
        // screen.
        BackendRun.allowRoomEntry();
        page.findViewById(R.id.mTvEnterRoom).performClick();
        Intent enter = BackendRun.next(page);
        assertEquals(HnRoomEnterActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(host.id, enter.getStringExtra("roomId"));

        // once a day: the next start on the same day asks for no recommendation
        c.launch();
        // Waits two seconds of wall time. This gives the second launch the chance to make a
        // recommend call before the count.
        long until = System.currentTimeMillis() + 2000;
        BackendRun.waitFor(() -> System.currentTimeMillis() > until);
        // Counts every recommendEnterRoom call from both launches. Exactly one means the same-day
        // second launch skipped it.
        assertEquals(1, c.backend.receivedAll().stream().filter(call -> call.path.equals("/live/room/recommendEnterRoom")).count());
    }

    @Test
    public void aHostsCallToTheFansOpensTheInviteWhoseEnterGoesToTheRoom() throws Exception {
        ChatScreens c = new ChatScreens();
        HnMainActivity main = c.launch(); // no live room yet: the start recommends none
        Store.User host = liveHost(c, "Mia");
        // (the app joins the broadcast channel of these notices only from its IM service's own sign-in)
        long now = System.currentTimeMillis() / 1000;
        // 7201 seconds is one second past two hours before now, the first age over the limit.
        fansCall(host, now - 7201); // a call older than two hours is dropped
        BackendRun.waitFor(() -> true);
        // No started activity means the stale notice was dropped without opening the invite.
        assertNull(shadowOf(main).peekNextStartedActivity());
        fansCall(host, now);

        Intent invite = BackendRun.next(main);
        assertEquals(HnRoomInviteDialogActivity.class.getName(), invite.getComponent().getClassName());
        HnRoomInviteDialogActivity dialog = Robolectric.buildActivity(HnRoomInviteDialogActivity.class, invite).setup().get();
        // The dialog shows the notice's msg text exactly as it came in the envelope.
        assertEquals("Mia is live, come and join", ((TextView) dialog.findViewById(R.id.mTvName)).getText().toString());

        BackendRun.allowRoomEntry();
        dialog.findViewById(R.id.mTvAgree).performClick();
        Intent enter = BackendRun.next(dialog);
        assertEquals(HnRoomEnterActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(host.id, enter.getStringExtra("roomId"));
    }
}
