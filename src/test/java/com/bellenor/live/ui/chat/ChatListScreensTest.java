/*
 * Opens each chat list screen with the intent the app would send, after filling the backend store
 * through a ChatScreens helper. ChatScreens supplies the store, the backend and the signed-in user
 * me. await polls until a screen's list has loaded, and texts collects the strings shown in a
 * RecyclerView. Rows are plain maps added straight to the store's lists, keyed by the fields each
 * screen shows. Screens that nothing launches are hosted in HnMostRichRankActivity.
 */
package com.bellenor.live.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.bellenor.live.ui.chat.activity.HnInteractiveMsgActivity;
import com.bellenor.live.ui.chat.activity.HnMostRichRankActivity;
import com.bellenor.live.ui.chat.activity.HnSystemMessageActivity;
import com.bellenor.live.ui.chat.activity.HnSystemNoticeActivity;
import com.bellenor.live.ui.chat.fragment.HnAllServerBroadcastFragment;
import com.bellenor.live.ui.chat.fragment.HnFollowMsgFragment;
import com.bellenor.live.ui.chat.fragment.HnRichFragment;
import com.bellenor.live.ui.inputdialog.HnInputTextDialog;
import app.input.InputListener;
import com.hn.library.control.HnUserControl;
import com.seldarel.model.HnLoginModel;
import com.bellenor.live.room.dialog.msg.HnRoomMsgPublicChatDialog;
import com.bellenor.live.ui.guild.activity.HnGuildMessageActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.teamgame.top.R;

import backend.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat part's list screens, each opened as the app opens it, filled from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatListScreensTest {

    /**
     * Builds an explicit intent with the application as context, since there is no launching
     * activity.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void interactiveMessagesFollowTabListsWhoFollowedMeNewestFirst() throws Exception {
        ChatScreens c = new ChatScreens();
        Store.User first = c.store.newUser();
        first.nickname = "Early fan";
        Store.User second = c.store.newUser();
        second.nickname = "New fan";
        // Follows are stored as follower>followed strings. Two users follow me, and my follow of
        // first is the reverse direction, which the tab must leave out, as the size of 2 below
        // shows.
        c.store.follows.add(first.id + ">" + c.me.id);
        c.store.follows.add(second.id + ">" + c.me.id);
        c.store.follows.add(c.me.id + ">" + first.id);

        HnInteractiveMsgActivity activity = Robolectric.buildActivity(HnInteractiveMsgActivity.class,
                intent(HnInteractiveMsgActivity.class).putExtra("followNum", 2).putExtra("communityNum", 0)).setup().get();
        // Fragment 0 is the follow tab; followNum 2 matches the two followers.
        HnFollowMsgFragment follows = (HnFollowMsgFragment) activity.fragments.get(0);
        ChatScreens.await(() -> !follows.mList.isEmpty());

        List<String> texts = new ArrayList<>();
        ChatScreens.texts(follows.mRecycler, texts);
        // second was added after first, so newest first puts New fan before Early fan. The
        // collected texts form the failure message.
        assertTrue(texts.toString(), texts.contains("New fan") && texts.indexOf("New fan") < texts.indexOf("Early fan"));
        assertEquals(2, follows.mList.size());
    }

    @Test
    public void systemNoticesListTheUsersNoticesOnly() throws Exception {
        ChatScreens c = new ChatScreens();
        Store.User other = c.store.newUser();
        // Two notices, only one addressed to me; the list must hold exactly that one.
        c.store.systemMessages.add(notice(c.me.id, "Welcome", "notice", "system"));
        c.store.systemMessages.add(notice(other.id, "Not mine", "notice", "system"));

        // The intent that HnSystemNoticeActivity.start(activity, true) sends.
        HnSystemNoticeActivity activity = Robolectric.buildActivity(HnSystemNoticeActivity.class,
                intent(HnSystemNoticeActivity.class).putExtra("isSystemNotice", true)).setup().get();
        ChatScreens.await(() -> !activity.notices.isEmpty());

        assertEquals(1, activity.notices.size());
        List<String> texts = new ArrayList<>();
        ChatScreens.texts(activity.mRecycler, texts);
        assertTrue(texts.toString(), texts.contains("Welcome"));
    }

    @Test
    public void theRichListShowsTheTopGiftMessages() throws Exception {
        ChatScreens c = new ChatScreens();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("send_user_nickname", "Rich");
        row.put("get_user_nickname", "Host");
        row.put("gift_name", "Rocket");
        row.put("gift_number", "2");
        row.put("gift_total_coin", "5000");
        // The creation time is in epoch seconds, matching the other rows built in this file.
        row.put("gift_top_msg_create_time", String.valueOf(System.currentTimeMillis() / 1000));
        c.store.topGiftMessages.add(row);

        HnMostRichRankActivity activity = Robolectric.buildActivity(HnMostRichRankActivity.class,
                intent(HnMostRichRankActivity.class)).setup().get();
        ChatScreens.await(() -> !activity.rankList.isEmpty());

        assertEquals("Rocket", activity.rankList.get(0).getGift_name());
        // One row in the store gives one row in the adapter, whose gift name is the stored one.
        assertEquals(1, activity.adapter.getData().size());
    }

    @Test
    public void theRoomsGiftHeadlinesTabPinsTheNewestAndRanksTheOthersByCoins() throws Exception {
        ChatScreens c = new ChatScreens();
        // Rocket, worth 5000 coins, is added before Rose, worth 100.
        c.store.topGiftMessages.add(topGift("1", "Rocket", "5000"));
        c.store.topGiftMessages.add(topGift("2", "Rose", "100"));

        // Any BaseActivity hosts it; the live room's message sheet (PrivateMsgOverlayView) shows it so.
        HnMostRichRankActivity host = Robolectric.buildActivity(HnMostRichRankActivity.class,
                intent(HnMostRichRankActivity.class)).setup().get();
        HnRoomMsgPublicChatDialog sheet = HnRoomMsgPublicChatDialog.newInstance("-1", true, 1);
        // The sheet is shown on the host and the main looper idled, so its child fragments, among
        // them the rich tab, are attached before the search below.
        sheet.show(host.getSupportFragmentManager(), "");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        HnRichFragment rich = (HnRichFragment) sheet.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HnRichFragment).findFirst().get();
        ChatScreens.await(() -> rich.lastTopBean != null && !rich.richList.isEmpty());

        // Rose, added last, is pinned as lastTopBean and left out of richList, which holds only
        // Rocket. The pin goes by recency even though Rose is worth fewer coins.
        assertEquals("Rose", rich.lastTopBean.getGift_name());
        assertEquals(1, rich.richList.size());
        assertEquals("Rocket", rich.richList.get(0).getGift_name());
    }

    @Test
    public void theInputDialogHandsTheTypedLineWithItsHintToItsSenderAndCloses() throws Exception {
        ChatScreens c = new ChatScreens();
        HnLoginModel.DBean info = new HnLoginModel.DBean();
        info.setUser_id(c.me.id);
        info.setUser_phone("5550100");
        // User info with my id and a phone is cached before the dialog is shown.
        HnUserControl.getInstance().setUserInfo(info);
        // Nothing in the tree shows this dialog any more (the live room has its own input); a host as a caller would be.
        HnMostRichRankActivity host = Robolectric.buildActivity(HnMostRichRankActivity.class,
                intent(HnMostRichRankActivity.class)).setup().get();
        HnInputTextDialog input = new HnInputTextDialog();
        List<String> sent = new ArrayList<>();
        // Records each submission as value, isDirect and fromHint joined by spaces; onInput stays
        // empty because typing is not checked.
        input.messageSender = new InputListener() {
            @Override
            public void onInput(String newValue) {
            }

            @Override
            public void onSubmit(String value, boolean isDirect, boolean fromHint) {
                sent.add(value + " " + isDirect + " " + fromHint);
            }
        };
        // With hasHint set, the hint text is put in front of what the user types.
        input.hasHint = true;
        input.hint = "@Tom";
        input.show(host.getSupportFragmentManager(), "input");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // A send with no text typed records nothing.
        input.mTvSend.performClick();
        assertTrue(sent.isEmpty());
        input.mEtContent.setText("hi");
        input.mTvSend.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The sent value is the hint, a space and the typed text, with isDirect false and fromHint
        // true.
        assertEquals(List.of("@Tom hi false true"), sent);
        // Dismissal can show in any of these three states, depending on how far the looper has
        // run, so any one of them passes.
        assertTrue(input.isRemoving() || input.getDialog() == null || !input.getDialog().isShowing());
    }

    /**
     * Builds a top gift row for one gift with the given coin total, created now in epoch seconds;
     * the id keeps rows apart.
     */
    private static Map<String, Object> topGift(String id, String gift, String coins) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("gift_top_msg_id", id);
        row.put("send_user_nickname", "Rich");
        row.put("get_user_nickname", "Host");
        row.put("gift_name", gift);
        row.put("gift_number", "1");
        row.put("gift_total_coin", coins);
        row.put("gift_top_msg_create_time", String.valueOf(System.currentTimeMillis() / 1000));
        return row;
    }

    @Test
    public void theAllServerBroadcastListShowsTheLinesAlreadySent() throws Exception {
        ChatScreens c = new ChatScreens();
        // Sent ten seconds ago and removed fifty seconds from now, so now falls between send_time
        // and remove_time when the list loads.
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", c.store.nextId());
        b.put("user_id", c.me.id);
        b.put("user_nickname", "Shouter");
        b.put("content", "Hello everyone");
        b.put("coin", "100");
        b.put("send_time", now - 10);
        b.put("remove_time", now + 50);
        c.store.broadcasts.add(b);

        // No screen of the tree hosts this list; any BaseActivity of the part can (the fragment needs one).
        HnMostRichRankActivity host = Robolectric.buildActivity(HnMostRichRankActivity.class,
                intent(HnMostRichRankActivity.class)).setup().get();
        HnAllServerBroadcastFragment list = new HnAllServerBroadcastFragment();
        // commitNow attaches the fragment synchronously into the host's content view, so its load
        // starts before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ChatScreens.await(() -> list.adapter != null && !list.adapter.getData().isEmpty());

        assertNotNull(c.backend.received("/live/publicchat/allPlatformBroadcastList"));
        assertEquals("Hello everyone", list.adapter.getData().get(0).getContent());
    }

    @Test
    public void systemMessagesListTheUsersOwnAndAnInviteIsRefusedAndARequestOpensTheGuildMessages() throws Exception {
        ChatScreens c = new ChatScreens();
        // Turned on before any row is clicked below.
        BackendRun.enableBoundClicks();
        Store.User other = c.store.newUser();
        Map<String, Object> invite = notice(c.me.id, "Join us", "message", "organization_invite");
        // The invite starts with status C. Refusing it sets N, which the test sees through this
        // same map held in the store.
        invite.put("status", "C");
        c.store.systemMessages.add(invite);
        c.store.systemMessages.add(notice(c.me.id, "New request", "message", "apply_for_join_organization"));
        c.store.systemMessages.add(notice(other.id, "Not mine", "message", "general"));

        // The intent of HnSystemMessageActivity.start(activity, false); nothing in the tree calls it.
        HnSystemMessageActivity activity = Robolectric.buildActivity(HnSystemMessageActivity.class,
                intent(HnSystemMessageActivity.class).putExtra("isSystemNotice", false)).setup().get();
        // Two rows are expected: the invite and the request addressed to me. The general message
        // for the other user is left out.
        ChatScreens.await(() -> activity.messageList.size() == 2);
        List<String> texts = new ArrayList<>();
        ChatScreens.texts(activity.mRecycler, texts);
        assertTrue(texts.toString(), texts.contains("Join us") && !texts.contains("Not mine"));

        // Row 1 is the invite, and its left button refuses it.
        activity.mRecycler.getChildAt(1).findViewById(R.id.mTvLeft).performClick();
        ChatScreens.await(() -> "N".equals(invite.get("status")));
        assertEquals("N", invite.get("status"));

        // Row 0 is the join request; clicking it must open the guild messages screen.
        activity.mRecycler.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HnGuildMessageActivity.class.getName(), next.getComponent().getClassName());
        // Building the guild messages screen from that intent checks that it opens with the extras
        // it was sent.
        Robolectric.buildActivity(HnGuildMessageActivity.class, next).setup();
    }

    /**
     * Builds a system message row whose system_message_id is the title, so rows stay distinct only
     * while titles differ. update_time is a fixed epoch-seconds value.
     */
    private static Map<String, Object> notice(String user, String title, String kind, String type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", user);
        m.put("kind", kind);
        m.put("system_message_id", title);
        m.put("type", type);
        m.put("title", title);
        m.put("content", "text of " + title);
        m.put("cover", "");
        m.put("update_time", "1700000000");
        return m;
    }
}
