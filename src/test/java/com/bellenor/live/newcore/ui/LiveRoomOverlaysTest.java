/*
 * Drives the live room screen end to end under Robolectric, against the test server held by
 * LiveRoomRun and its Store. Each test puts a viewer or the host in a room, taps a control on the
 * room's bars, and waits with PartyRoomCalls.await for the sheet, dialog, started screen or server
 * request it leads to. It then checks both what the screen shows and what the Store or the
 * recorded requests hold. Rooms are keyed in the Store by the host's id, so request params are
 * compared with run.host.id. Helpers find the first added fragment of a type, the adapter of a
 * list under the overlay container, and the host's card dialog.
 */
package com.bellenor.live.newcore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.bellenor.live.live.HnLiveRoomMessageActivity;
import com.bellenor.live.live.dialog.HnLiveRoomHotRuleDialog;
import com.bellenor.live.live.dialog.HnLiveRoomSetTelegramDialog;
import com.bellenor.live.live.dialog.HnLiveRoomUserMsgDialog;
import com.bellenor.live.live.dialog.LiveRoomEndLiveCommondDialog;
import com.bellenor.live.live.dialog.LiveRoomEndLiveDialog;
import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.room.activity.HnRoomReportActivity;
import com.bellenor.live.room.dialog.msg.HnRoomMsgChatDialog;
import com.bellenor.live.room.dialog.HnRoomVolDialog;
import com.bellenor.live.upload.AppRemoteUploadConfigFetcher;
import com.calnotix.chatui.enity.IMessage;
import com.calnotix.chatui.enity.MessageType;
import com.calnotix.chatui.ui.fragment.ChatFragment;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import config.RemoteConfigRegistry;
import io.agora.chat.ChatClient;

import java.time.Duration;

/** The live room's sheets and menus, opened from the room's own bars. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomOverlaysTest {
    @After
    public void closeRooms() {
        LiveRoomRun.closeRooms();
    }

    @Test
    public void theAudienceSheetListsTheUsersInTheRoom() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        // The audience count on the right of the top bar opens the audience sheet; sheetText is
        // the check that each nickname shows on a sheet.
        room.findViewById(R.id.mTvAudienceCountRight).performClick();
        LiveRoomRun.sheetText(room, "Leo");
        LiveRoomRun.sheetText(room, "Mia");
        // The user list request must carry the host's id as room_id, the same key the Store files
        // the room under.
        assertEquals(run.host.id, run.server.received("/live/room/roomUserList").param("room_id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAudienceSheetsFooterWaitsForTheNextPageWhileMoreUsersAreInTheRoom() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        // The room's online users are a set of user ids under the key online; the cast is
        // unchecked because the room map's values are plain Objects.
        java.util.Set<String> online = (java.util.Set<String>) run.server.store().rooms.get(run.host.id).get("online");
        // 45 more online users besides the viewer are more than a first page of 20 rows holds, so
        // the list must stop with pages still to load.
        for (int i = 0; i < 45; i++) {
            Store.User fan = run.server.store().newUser();
            fan.nickname = "Fan " + i;
            online.add(fan.id);
        }
        room.findViewById(R.id.mTvAudienceCountRight).performClick();
        LiveRoomRun.sheetText(room, "Leo");
        com.bellenor.live.room.adapter.HnRoomUserAdapter users = adapterIn(room, com.bellenor.live.room.adapter.HnRoomUserAdapter.class);
        // Waits for at least one page of 20 rows and for the load to leave Loading, so the status
        // read next is settled.
        PartyRoomCalls.await(() -> users.getData().size() >= 20 && users.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.Loading);
        // In the load-more module, Complete means the last page loaded and more may follow; End
        // would mean no further pages.
        assertEquals(LoadMoreStatus.Complete, users.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void theStrangerSheetsFooterWaitsForTheNextPageWhileMoreStrangersWrote() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        // 45 strangers each write the viewer one message, which is more than a first page of 20
        // rows holds.
        for (int i = 0; i < 45; i++) {
            Store.User stranger = run.server.store().newUser();
            stranger.nickname = "Stranger " + i;
            java.util.Map<String, Object> chat = new java.util.LinkedHashMap<>();
            chat.put("user_chat_id", run.server.store().nextId());
            chat.put("user_chat_user_id", stranger.id);
            chat.put("user_chat_receive_user_id", run.viewer.id);
            chat.put("user_chat_forbid_flg", "N");
            chat.put("user_chat_create_time", "1700000000");
            // user_chat_extra holds the message itself as JSON text: type privateMsg with a word
            // body and its content.
            chat.put("user_chat_extra", "{\"type\":\"privateMsg\",\"data\":{\"msgType\":\"word\",\"content\":\"hi " + i + "\"}}");
            run.server.store().privateChats.add(chat);
        }
        room.findViewById(R.id.ivPrivateMsg).performClick();
        // The matched text sits somewhere inside a row, so the loop climbs to the RecyclerView's
        // direct child, the whole row, where the click target mLlClick is searched.
        android.view.View entry = LiveRoomRun.sheetText(room, room.getString(R.string.stranger_message));
        while (!(entry.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) entry = (android.view.View) entry.getParent();
        entry.findViewById(R.id.mLlClick).performClick();
        // A one-slot array lets the await lambda keep the adapter it finds, since a lambda cannot
        // assign a local variable.
        com.bellenor.live.ui.chat.adapter.StrangerMessageAdapter[] strangers = new com.bellenor.live.ui.chat.adapter.StrangerMessageAdapter[1];
        // The stranger list opens as a new sheet, so its adapter is looked up again on every poll
        // until it exists, holds a first page and is no longer loading.
        PartyRoomCalls.await(() -> (strangers[0] = adapterIn(room, com.bellenor.live.ui.chat.adapter.StrangerMessageAdapter.class)) != null
                && strangers[0].getData().size() >= 20 && strangers[0].getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.Loading);
        assertEquals(LoadMoreStatus.Complete, strangers[0].getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void aGiftTopChangeShowsItsGiftAndTextOnThePrivateMessageSheet() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        // Counts strangerList requests before the tap, so the await below can tell when the
        // sheet's own load has made a new one.
        long loads = strangerListCalls(run);
        room.findViewById(R.id.ivPrivateMsg).performClick();
        // the sheet's own load (its last call is the stranger list's first row) has shown the empty rich line
        PartyRoomCalls.await(() -> strangerListCalls(run) > loads);
        LiveRoomRun.sheetText(room, room.getString(R.string.newcore_private_msg_empty_rich));

        // the server's IM notice of a new top gift, as the IM runtime hands a broadcast-channel message on
        org.json.JSONObject data = new org.json.JSONObject().put("room_id", run.host.id).put("send_gift_text", "cheers")
                .put("send_user", new org.json.JSONObject().put("user_id", run.viewer.id).put("user_nickname", "Leo").put("user_avatar", "leo.png"))
                .put("get_user", new org.json.JSONObject().put("user_id", run.host.id).put("user_nickname", "Mia").put("user_avatar", "mia.png"))
                .put("gift", new org.json.JSONObject().put("gift_name", "Rose").put("gift_number", "3"));
        // raw is the whole message as text, type plus data, while the envelope also carries the
        // type and the parsed data separately.
        String raw = new org.json.JSONObject().put("type", "gift_top_msg_change").put("data", data).toString();
        // Routed through the global router as a group message from admin on the broadcast session,
        // the way the IM runtime passes one on.
        app.im.GlobalEnvelopeRouter.instance.routeEnvelope(new im.ImEnvelope("g1", new im.ImSessionRef(im.SessionKind.BROADCAST, "broadcast", "b1"),
                "gift_top_msg_change", data, raw, new im.ImMessageMeta("g1", "admin", 1700000000L, im.ChatType.GROUP, "b1")));
        // The expected line is built as sender nickname, sent, receiver nickname, send_gift_text,
        // gift_name, then x and gift_number, here 3.
        LiveRoomRun.sheetText(room, "Leo sent Mia cheers Rose x3");
    }

    @Test
    public void theContributionAndHotRanksCountTheRoomsGifts() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        // The host goes live first and a separate user signs in as the viewer afterwards, so the
        // gift is already logged when the room is entered.
        run.goLive("Night show");
        Store.User fan = run.server.store().newUser();
        fan.nickname = "Ava";
        fan.coin = 100;
        Store.User viewer = run.signIn(run.server.store().newUser());
        // Ava's gift to the host in this room, as the gift route logs it
        java.util.Map<String, Object> gift = new java.util.LinkedHashMap<>();
        gift.put("user_id", fan.id);
        gift.put("get_user_id", run.host.id);
        gift.put("room_id", run.host.id);
        // The 30 coins of this gift are what both ranks count; the rich rank lists its giver.
        gift.put("coin", 30L);
        // Seconds since the epoch taken now, so the gift falls in the current half hour the hot
        // rank asks for.
        gift.put("create_time", System.currentTimeMillis() / 1000);
        run.server.store().giftLog.add(gift);
        // The rule dialog reads its rows from appConfig under hot_rank_rule, each with a title and
        // a content.
        run.server.store().appConfig.put("hot_rank_rule", java.util.List.of(java.util.Map.of("title", "Gifts count", "content", "Each coin of a gift adds one")));
        NewLiveRoomActivity room = run.enter();

        room.findViewById(R.id.tvContributionRank).performClick();
        LiveRoomRun.sheetText(room, "Ava");
        // The contribution (rich) rank is asked for this room only, by the host's id.
        assertEquals(run.host.id, run.server.received("/live/rank/rich").param("room_id"));
        assertTrue(viewer != null);

        // the hot rank: this half hour's rooms by the coins of their gifts
        room.findViewById(R.id.tvHotRank).performClick();
        // The hot rank lists rooms by title, so the host's room shows as its live title.
        LiveRoomRun.sheetText(room, "Night show");
        assertEquals("half_hour", run.server.received("/room/live/liveRoomHotRanking").param("range"));
        room.findViewById(R.id.tvRule).performClick(); // the operator's rules of the hot rank
        // Both the rule fragment and its Dialog must exist before the rule list can be looked up
        // among the dialog's views.
        PartyRoomCalls.await(() -> shown(room, HnLiveRoomHotRuleDialog.class) != null && shown(room, HnLiveRoomHotRuleDialog.class).getDialog() != null);
        androidx.recyclerview.widget.RecyclerView rules = shown(room, HnLiveRoomHotRuleDialog.class).getDialog().findViewById(R.id.rv);
        // The first rule row's title is the one seeded into appConfig.
        assertEquals("Gifts count", ((com.bellenor.live.live.adapter.HnLiveRoomHotRuleAdapter) rules.getAdapter()).getItem(0).getTitle());
    }

    @Test
    public void theHostsMoreMenuOpensTheRoomVolume() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.open(run.goLive("Night show"));
        room.findViewById(R.id.ivMore).performClick();
        // tapRow taps the row that holds the volume entry's text in the host's More sheet.
        PartyRoomCalls.tapRow(LiveRoomRun.sheetText(room, room.getString(R.string.newcore_more_room_volume)));
        PartyRoomCalls.await(() -> shown(room, HnRoomVolDialog.class) != null);
    }

    @Test
    public void aPublicChatLineGoesToTheRoomAndShowsOnItsScreen() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        room.findViewById(R.id.publicChatLayout).performClick();
        LiveRoomRun.settle(room);
        ((EditText) room.findViewById(R.id.mEtContent)).setText("hello room");
        room.findViewById(R.id.mTvSend).performClick();
        // The send goes out asynchronously, so the request is awaited before its content is read.
        PartyRoomCalls.await(() -> run.server.received("/live/room/sendChat") != null);
        assertEquals("hello room", run.server.received("/live/room/sendChat").param("content"));
        // the barrage (the room's public chat list) shows the line that came back through the room's IM group
        LiveRoomRun.shownText(room, room.findViewById(R.id.moduleBarrage), "hello room");
    }

    @Test
    public void aGiftFromTheGiftSheetIsPaidFromTheViewersCoinsAndCreditsTheRoom() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        Store.User viewer = run.viewer;
        // A balance of 35 coins, so one heart of 10 leaves 25.
        viewer.coin = 35;
        room.findViewById(R.id.ivGift).performClick();
        PartyRoomCalls.tapRow(LiveRoomRun.sheetText(room, "heart"));
        room.findViewById(R.id.mTvSend).performClick();
        PartyRoomCalls.await(() -> run.server.received("/live/gift/send") != null);
        // The balance is changed once the send is handled, so it is awaited apart from the request
        // being recorded.
        PartyRoomCalls.await(() -> viewer.coin < 35);
        assertEquals(run.host.id, run.server.received("/live/gift/send").param("room_id"));
        assertEquals(25L, viewer.coin); // one heart: 10 coins
        // The room's live_coin records the same 10 coins the viewer paid.
        assertEquals(10L, run.server.store().rooms.get(run.host.id).get("live_coin"));
    }

    @Test
    public void aViewerLeavesTheRoomFromTheCloseButtonAfterConfirming() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        room.findViewById(R.id.ivCloseRoom).performClick();
        // The close button first shows a confirm dialog; mTvRight is the button that confirms.
        PartyRoomCalls.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvRight).performClick();
        // Leaving finishes the activity and sends a leave request, after which the room's online
        // set no longer holds the viewer's id.
        PartyRoomCalls.await(room::isFinishing);
        assertEquals(run.host.id, run.server.received("/live/room/leave").param("room_id"));
        assertTrue(!((java.util.Set<?>) run.server.store().rooms.get(run.host.id).get("online")).contains(run.viewer.id));
    }

    /** The room's fragment of that type (its dialogs add themselves under tags of their own), or null. */
    /** The host's card as the top bar's host head opens it: the view of its window. */
    private static android.view.View hostsCard(NewLiveRoomActivity room) throws Exception {
        // The host's avatar on the top bar opens the user card dialog fragment.
        room.findViewById(R.id.ivHost).performClick();
        // A one-slot array lets the await lambda keep the card it finds.
        HnLiveRoomUserMsgDialog[] card = new HnLiveRoomUserMsgDialog[1];
        PartyRoomCalls.await(() -> (card[0] = shown(room, HnLiveRoomUserMsgDialog.class)) != null
                && card[0].getDialog() != null);
        // The decor view is the root of the dialog's window, so callers can search every view of
        // the card from it.
        android.view.View view = card[0].getDialog().getWindow().getDecorView();
        return view;
    }

    private static long strangerListCalls(LiveRoomRun run) {
        // Counts every recorded request to the stranger list path over the whole run, not just
        // since the room opened.
        return run.server.receivedAll().stream().filter(c -> c.path.equals("/user/message/strangerList")).count();
    }

    /** The adapter of that type of a list under the room's sheets, or null. */
    private static <T> T adapterIn(NewLiveRoomActivity room, Class<T> type) {
        // Walks breadth-first from the overlay container: each RecyclerView is checked for an
        // adapter of the type and each ViewGroup's children are queued. The first match in that
        // order is returned, and null when none exists yet, for example before the sheet has its
        // list.
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(room.findViewById(R.id.overlayContainer));
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof androidx.recyclerview.widget.RecyclerView && type.isInstance(((androidx.recyclerview.widget.RecyclerView) v).getAdapter())) {
                return type.cast(((androidx.recyclerview.widget.RecyclerView) v).getAdapter());
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    private static <T> T shown(NewLiveRoomActivity room, Class<T> type) {
        // The first fragment of the type in the activity's own fragment manager, in the manager's
        // order, or null; fragments nested inside other fragments are not searched.
        return room.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    @Test
    public void theHostEndsTheLiveAndSeesItsSettlementThenLeaves() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.open(run.goLive("Night show"));
        room.findViewById(R.id.ivCloseRoom).performClick();
        PartyRoomCalls.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // mTvRight confirms ending the live.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvRight).performClick();
        // Ending the live shows the settlement dialog fragment; by then the Store marks the room
        // off live with on_live_flg N.
        PartyRoomCalls.await(() -> shown(room, LiveRoomEndLiveDialog.class) != null);
        assertEquals("N", run.server.store().rooms.get(run.host.id).get("on_live_flg"));
        LiveRoomEndLiveDialog settlement = shown(room, LiveRoomEndLiveDialog.class);
        PartyRoomCalls.await(() -> settlement.getDialog() != null);
        assertEquals("Mia", ((android.widget.TextView) settlement.getDialog().findViewById(R.id.tvHostName)).getText().toString());
        // Dismissing the settlement is what finishes the host's room screen.
        settlement.dismiss();
        PartyRoomCalls.await(room::isFinishing);
    }

    @Test
    public void theRoomsHeartbeatFindsTheImSessionLostAndConnectsAgain() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        run.viewerInRoom("Leo");
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        ChatClient.getInstance().logout(false, null); // the IM session drops
        assertTrue(HnUserControl.getInstance().isImOffline());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the first heartbeat, 5 s after entering
        PartyRoomCalls.await(() -> run.server.received("/live/room/heartbeat") != null);
        assertEquals(run.host.id, run.server.received("/live/room/heartbeat").param("room_id"));
        // Awaited separately: the heartbeat being recorded does not by itself mean the IM session
        // is back.
        PartyRoomCalls.await(() -> !HnUserControl.getInstance().isImOffline());
        assertEquals(run.viewer.id, ChatClient.getInstance().getCurrentUser());
    }

    @Test
    public void whenTheHostEndsTheLiveAViewerIsOfferedAnotherRoomAndEntersIt() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        // The pushed end_live message names the ended room and one recommended room with id 777.
        run.serverPush("{\"type\":\"end_live\",\"msg\":\"The live has ended\",\"data\":{\"room_id\":\"" + run.host.id
                + "\",\"recommend_room_list\":[{\"room_id\":\"777\",\"user_id\":\"777\"}]}}");
        LiveRoomEndLiveCommondDialog[] offer = new LiveRoomEndLiveCommondDialog[1];
        PartyRoomCalls.await(() -> (offer[0] = shown(room, LiveRoomEndLiveCommondDialog.class)) != null && offer[0].getDialog() != null);
        android.view.View list = offer[0].getDialog().findViewById(R.id.mRecycler);
        Thread.sleep(1300); // the entry cooldown
        PartyRoomCalls.await(() -> {
            // The dialog's list is laid out by hand at 480×800 on each poll, since a RecyclerView
            // makes no rows until it has a size.
            start.Screens.layOut(list, 480, 800);
            return PartyRoomCalls.findText(list, "777") != null;
        });
        PartyRoomCalls.tapRow(PartyRoomCalls.findText(list, "777"));
        // Tapping the offered room starts a new room screen with roomId 777 and finishes this one.
        PartyRoomCalls.await(() -> shadowOf(room).peekNextStartedActivity() != null);
        assertEquals("777", shadowOf(room).getNextStartedActivity().getStringExtra("roomId"));
        assertTrue(room.isFinishing());
    }

    @Test
    public void theHostSetsTheRoomsTopicFromTheMoreMenu() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.open(run.goLive("Night show"));
        room.findViewById(R.id.ivMore).performClick();
        PartyRoomCalls.tapRow(LiveRoomRun.sheetText(room, room.getString(R.string.live_room_topic_title)));
        // The topic dialog is a plain Dialog, taken as the latest one once its confirm button
        // tvSure is found.
        PartyRoomCalls.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvSure) != null);
        android.app.Dialog topic = ShadowDialog.getLatestDialog();
        ((EditText) topic.findViewById(R.id.mEtContent)).setText("Tonight: karaoke");
        topic.findViewById(R.id.tvSure).performClick();
        // The topic is saved as the room's room_notice_word.
        PartyRoomCalls.await(() -> "Tonight: karaoke".equals(run.server.store().rooms.get(run.host.id).get("room_notice_word")));
    }

    @Test
    public void theHostOpensTheRoomsInfoPageFromTheMoreMenu() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.open(run.goLive("Night show"));
        room.findViewById(R.id.ivMore).performClick();
        PartyRoomCalls.tapRow(LiveRoomRun.sheetText(room, room.getString(R.string.room_message)));
        PartyRoomCalls.await(() -> shadowOf(room).peekNextStartedActivity() != null);
        // The started intent is replayed into a real HnLiveRoomMessageActivity, so its own load of
        // the room's info can be checked.
        HnLiveRoomMessageActivity info = org.robolectric.Robolectric.buildActivity(HnLiveRoomMessageActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        PartyRoomCalls.await(() -> "Night show".contentEquals(info.mTvRoomName.getText()));
        assertEquals(run.host.id, run.server.received("/live/room/info").param("room_id"));
    }

    @Test
    public void aBroadcastPaidFromTheChatSheetShowsOnTheRoomsPlatformBanner() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        run.viewer.coin = 1000;
        room.findViewById(R.id.publicChatLayout).performClick();
        LiveRoomRun.settle(room);
        // ivAllRoom on the chat input opens the paid broadcast dialog, which first fetches its
        // config.
        room.findViewById(R.id.ivAllRoom).performClick();
        PartyRoomCalls.await(() -> run.server.received("/live/publicchat/getAllPlatformBroadcastConfig") != null);
        android.app.Dialog send = ShadowDialog.getLatestDialog();
        // tvToRecharge shows the viewer's balance, here 1000, once the dialog has loaded it.
        PartyRoomCalls.await(() -> "1000".contentEquals(((android.widget.TextView) send.findViewById(R.id.tvToRecharge)).getText()));
        ((EditText) send.findViewById(R.id.mEdContent)).setText("Party at Mia's");
        send.findViewById(R.id.tvSend).performClick();
        PartyRoomCalls.await(() -> !send.isShowing()); // sent: the dialog closes
        // One paid broadcast is stored, the request names this room, and some coins are taken.
        assertEquals(1, run.server.store().broadcasts.size());
        assertEquals(run.host.id, run.server.received("/live/publicchat/sendAllPlatformBroadcast").param("room_id"));
        assertTrue(run.viewer.coin < 1000);

        // the server's push of the paid line to every room
        java.util.Map<String, Object> line = run.server.store().broadcasts.get(0);
        // The stored line is serialised back into a push of type all_platform_broadcast, the
        // message the server sends to every room.
        run.serverPush(new com.google.gson.Gson().toJson(java.util.Map.of("type", "all_platform_broadcast", "data", line)));
        android.view.View banner = room.findViewById(R.id.modulePlatformBroadcast);
        PartyRoomCalls.await(() -> PartyRoomCalls.findText(banner, "Party at Mia's") != null);
        // The banner shows the sender's nickname as well as the text.
        assertTrue(PartyRoomCalls.findText(banner, "Leo") != null);
    }

    @Test
    public void theHostsCardFromTheTopBarLeadsToAReportAndAPrivateChat() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        android.view.View view = hostsCard(room);
        assertTrue(PartyRoomCalls.findText(view, "Mia") != null);

        view.findViewById(R.id.mTvReport).performClick();
        // The report screen is started with the host's id as mRoomOrUserId.
        android.content.Intent report = shadowOf(room).getNextStartedActivity();
        assertEquals(HnRoomReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(run.host.id, report.getStringExtra("mRoomOrUserId"));

        PartyRoomCalls.await(() -> true); // ButterKnife's debouncer lets the next click through
        view.findViewById(R.id.mTvChat).performClick();
        PartyRoomCalls.await(() -> shown(room, HnRoomMsgChatDialog.class) != null);
    }

    @Test
    public void aVideoWithoutAThumbnailSentFromTheHostsChatSheetUploadsItsCoverAndGoesOut() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        RemoteConfigRegistry.INSTANCE.register(new AppRemoteUploadConfigFetcher()); // as the splash does
        // The upload settings must be present before a file is sent, so they are awaited before
        // the room opens.
        PartyRoomCalls.await(() -> RemoteConfigRegistry.INSTANCE.getUploadPatch() != null);
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        // Opens the private chat with the host from the host's card.
        hostsCard(room).findViewById(R.id.mTvChat).performClick();
        ChatFragment[] chat = new ChatFragment[1];
        // The ChatFragment lives in the chat dialog's child fragment manager, in the mFrame
        // container, and is used only once its view exists.
        PartyRoomCalls.await(() -> shown(room, HnRoomMsgChatDialog.class) != null && (chat[0] = (ChatFragment) shown(room,
                HnRoomMsgChatDialog.class).getChildFragmentManager().findFragmentById(R.id.mFrame)) != null && chat[0].getView() != null);
        java.io.File clip = new java.io.File(room.getCacheDir(), "clip.mp4");
        // A short file in the cache dir serves as the clip.
        java.nio.file.Files.write(clip.toPath(), new byte[] {0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
        chat[0].onFileSelected(clip.getPath(), ""); // as the video picker sends a clip it found no first frame of
        // The message just added is the last in the list.
        IMessage sent = chat[0].getMessages().get(chat[0].getMessages().size() - 1);
        // Waits until the message leaves the SENDING state, which happens only after both uploads.
        PartyRoomCalls.await(() -> !MessageType.SENDING.equals(sent.getImMessage().getStatus()));
        assertEquals(MessageType.SENDSUCCESS, sent.getImMessage().getStatus());
        assertEquals(2, run.server.store().storedObjects.size()); // the cover, then the clip
        // The cover's address points into the server's /storage/ path.
        assertTrue(sent.getImMessage().getFile().getVideoCoverUrl().contains("/storage/"));
    }

    @Test
    public void aViewerSeesNoActionRowOnTheHostsCard() throws Exception {
        android.view.View view = hostsCard(new LiveRoomRun().viewerInRoom("Leo"));
        // Waits for the card to load the host's profile before its action list is checked.
        PartyRoomCalls.await(() -> PartyRoomCalls.findText(view, "Mia") != null);
        // a viewer may not mute, kick or block the host: the card has no actions to show
        assertEquals(android.view.View.GONE, view.findViewById(R.id.mRecycler).getVisibility());
    }

    @Test
    public void theHostSetsTheRoomsTelegramLinkFromTheMoreMenu() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.open(run.goLive("Night show"));
        room.findViewById(R.id.ivMore).performClick();
        PartyRoomCalls.tapRow(LiveRoomRun.sheetText(room, room.getString(R.string.live_room_set_telegram_title)));
        // The link dialog is a dialog fragment, so both the fragment and its Dialog are awaited
        // before its input is filled.
        PartyRoomCalls.await(() -> shown(room, HnLiveRoomSetTelegramDialog.class) != null && shown(room, HnLiveRoomSetTelegramDialog.class).getDialog() != null);
        android.app.Dialog telegram = shown(room, HnLiveRoomSetTelegramDialog.class).getDialog();
        ((EditText) telegram.findViewById(R.id.mEtContent)).setText("https://t.me/nightshow");
        telegram.findViewById(R.id.tvSure).performClick();
        // Saved once the Store's room holds exactly the typed text.
        PartyRoomCalls.await(() -> "https://t.me/nightshow".equals(run.server.store().rooms.get(run.host.id).get("room_telegram_url")));
    }
}
