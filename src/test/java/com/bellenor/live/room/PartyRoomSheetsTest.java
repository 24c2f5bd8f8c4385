/*
 * Runs the party room screen through LiveRoomRun as host or viewer, taps its bars and menus, and
 * checks the sheets, dialogs and pages that open along with the backend requests they made. Dialog
 * fragments are found through the room's fragment manager with shown, and their windows are
 * searched with text. PartyRoomCalls.await drives the main looper while the test waits for
 * responses. Backend data is seeded straight into the server's store, or posted over HTTP, before
 * the tap that loads it. closeRooms after each test shuts the rooms LiveRoomRun opened.
 */
package com.bellenor.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.live.HnLiveRoomMessageActivity;
import com.bellenor.live.newcore.ui.LiveRoomRun;
import com.bellenor.live.newcore.ui.NewLiveRoomActivity;
import com.bellenor.live.room.activity.HnRoomMessageOperationActivity;
import com.bellenor.live.room.dialog.allroom.HnSendAllRoomDialog;
import com.bellenor.live.room.dialog.allroom.HnSendAllRoomRuleDialog;
import com.bellenor.live.room.dialog.msg.HnRoomMsgPublicChatDialog;
import com.bellenor.live.ui.chat.ChatScreens;
import com.teamgame.top.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

import backend.Store;

/** The party room's sheets and pages, reached from the live room's own bars and menus. */
@RunWith(RobolectricTestRunner.class)
public class PartyRoomSheetsTest {
    @After
    public void closeRooms() {
        LiveRoomRun.closeRooms();
    }


    /**
     * Returns the first attached fragment of that type, or null; it is called again inside await
     * conditions because dialogs are added after the tap returns.
     */
    private static <T extends Fragment> T shown(NewLiveRoomActivity room, Class<T> type) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Lays root out (its lists make their rows) until a view under it shows the text; returns that view. */
    private static View text(View root, String text) throws Exception {
        // Waits up to 20 s of wall time for lists whose rows appear only after data arrives and a
        // layout pass.
        long end = System.currentTimeMillis() + 20_000;
        while (PartyRoomCalls.findText(root, text) == null && System.currentTimeMillis() < end) {
            PartyRoomCalls.await(() -> true);
            // The list that texts fills is thrown away.
            ChatScreens.texts(root, new ArrayList<>());
        }
        View hit = PartyRoomCalls.findText(root, text);
        // If the text never shows, the failure message names it.
        assertNotNull("no text " + text, hit);
        return hit;
    }

    /** A public chat line that the user sends from another device (the app's /live/publicchat/send). */
    private static void publicChat(LiveRoomRun run, Store.User from, String content) throws Exception {
        // Sent over a real HTTP connection to the server's URL, so the line arrives as from a user
        // other than the screen's viewer.
        HttpURLConnection c = (HttpURLConnection) new URL(run.server.url() + "/live/publicchat/send").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The form body carries an access token from a session newly opened for from, with the
            // content URL-encoded.
            out.write(("access_token=" + run.server.store().openSession(from) + "&content="
                    + URLEncoder.encode(content, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // A 200 confirms the server took the line before the hall that loads history is opened.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void thePrivateMessageSheetsTopLineOpensThePublicChatHallWithItsHistory() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        // The host's line is stored before the sheet opens, so the hall's history request can
        // return it.
        publicChat(run, run.host, "Anyone up for karaoke?");
        room.findViewById(R.id.ivPrivateMsg).performClick();
        // Lets the private message sheet lay out before its top line is tapped.
        LiveRoomRun.settle(room);
        room.findViewById(R.id.topMessageLayout).performClick();
        // Waits for both the fragment and its dialog, since getDialog is null until the dialog has
        // been created.
        PartyRoomCalls.await(() -> shown(room, HnRoomMsgPublicChatDialog.class) != null
                && shown(room, HnRoomMsgPublicChatDialog.class).getDialog() != null);
        View hall = shown(room, HnRoomMsgPublicChatDialog.class).getDialog().getWindow().getDecorView();
        assertNotNull(text(hall, "Anyone up for karaoke?"));
        // A non-null record means the hall requested the history from the server.
        assertNotNull(run.server.received("/live/publicchat/history"));
    }

    @Test
    public void thePrivateMessageSheetsStrangerEntryOpensTheStrangersDialogs() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        Store.User zed = run.server.store().newUser();
        zed.nickname = "Zed";
        java.util.Map<String, Object> line = new java.util.LinkedHashMap<>();
        // Seeds one stored private chat from Zed to the viewer; user_chat_extra holds the message
        // as JSON text, and the create time is in seconds.
        line.put("user_chat_id", run.server.store().nextId());
        line.put("user_chat_user_id", zed.id);
        line.put("user_chat_receive_user_id", run.viewer.id);
        line.put("user_chat_create_time", String.valueOf(System.currentTimeMillis() / 1000));
        line.put("user_chat_extra", "{\"type\":\"word\",\"data\":{\"content\":\"Hello there\"}}");
        run.server.store().privateChats.add(line);
        room.findViewById(R.id.ivPrivateMsg).performClick();
        // The label's parent also holds the row's clickable mLlClick, which the next line taps;
        // the strangers' list then shows Zed.
        View entry = LiveRoomRun.sheetText(room, room.getString(R.string.stranger_message));
        ((View) entry.getParent()).findViewById(R.id.mLlClick).performClick();
        assertNotNull(LiveRoomRun.sheetText(room, "Zed"));
        assertNotNull(run.server.received("/user/message/strangerList"));
    }

    @Test
    public void theRoomInfoPagesAdminRowFindsAUserAndMakesThemAnAdmin() throws Exception {
        LiveRoomRun run = new LiveRoomRun();
        // The host goes live and opens its own room; leo is made afterwards, only as a user to
        // find by search.
        NewLiveRoomActivity room = run.open(run.goLive("Night show"));
        Store.User leo = run.server.store().newUser();
        leo.nickname = "Leo";
        room.findViewById(R.id.ivMore).performClick();
        // tapRow climbs from the room info label to its menu row and taps it.
        PartyRoomCalls.tapRow(LiveRoomRun.sheetText(room, room.getString(R.string.room_message)));
        PartyRoomCalls.await(() -> shadowOf(room).peekNextStartedActivity() != null);
        // The info page is built from the intent the room started, since Robolectric does not
        // launch started activities by itself.
        HnLiveRoomMessageActivity info = Robolectric.buildActivity(HnLiveRoomMessageActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        // Before any admin exists the admin list holds one item, the owner's add row; the loop
        // after settles layout, at most 50 times, until that row's view exists.
        PartyRoomCalls.await(() -> info.mRecyclerAdmin.getAdapter() != null && info.mRecyclerAdmin.getAdapter().getItemCount() == 1);
        for (int i = 0; i < 50 && info.mRecyclerAdmin.getChildCount() == 0; i++) LiveRoomRun.settle(info);
        info.mRecyclerAdmin.getChildAt(0).performClick(); // the owner's "add" row

        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(HnRoomMessageOperationActivity.class.getName(), intent.getComponent().getClassName());
        HnRoomMessageOperationActivity manage = Robolectric.buildActivity(HnRoomMessageOperationActivity.class, intent).setup().get();
        manage.mEtSearch.setText("Leo");
        // The search runs on the IME search action, as the keyboard would send it.
        manage.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View row = text(manage.mRecyclerview, "Leo");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The loop above climbs from Leo's name to its row, whose operation button is tapped here.
        row.findViewById(R.id.mTvOperation).performClick();
        // Waits until the store's room record lists Leo among its admins, reading an empty set
        // while the key is missing.
        PartyRoomCalls.await(() -> ((Collection<?>) run.server.store().rooms.get(run.host.id)
                .getOrDefault("admins", java.util.Collections.emptySet())).contains(leo.id));
        // The request carried Leo's id as to_user_id.
        assertTrue(run.server.received("/live/room/setAdmin").param("to_user_id").equals(leo.id));
    }

    @Test
    public void theBroadcastDialogCutsALineOverThirtyAndItsTitleShowsTheOperatorsRules() throws Exception {
        // Each dialog is one shared instance (a static): a fresh start has none, while an earlier
        // test's is still attached to that test's room screen, never destroyed.
        for (Class<?> shared : new Class<?>[]{HnSendAllRoomDialog.class, HnSendAllRoomRuleDialog.class}) {
            java.lang.reflect.Field f = shared.getDeclaredField("sDialog");
            f.setAccessible(true);
            f.set(null, null);
        }
        LiveRoomRun run = new LiveRoomRun();
        NewLiveRoomActivity room = run.viewerInRoom("Leo");
        // The config is seeded before the dialog opens, as a list of title and content maps that
        // the rules dialog shows.
        run.server.store().appConfig.put("all_platform_broadcast_desc",
                java.util.List.of(java.util.Map.of("title", "One line a minute", "content", "Lines queue after the one showing")));
        room.findViewById(R.id.publicChatLayout).performClick();
        LiveRoomRun.settle(room);
        room.findViewById(R.id.ivAllRoom).performClick();
        PartyRoomCalls.await(() -> shown(room, HnSendAllRoomDialog.class) != null && shown(room, HnSendAllRoomDialog.class).getDialog() != null);
        View send = shown(room, HnSendAllRoomDialog.class).getDialog().getWindow().getDecorView();
        // a line set at once over the 30-character limit keeps its first 30
        EditText line = send.findViewById(R.id.mEdContent);
        // 33 characters go in and 30 are kept: the field's length limit cuts the trailing "abc".
        line.setText("0123456789".repeat(3) + "abc");
        assertEquals("0123456789".repeat(3), line.getText().toString());
        // the title opens the rules once the broadcast's config has come back
        PartyRoomCalls.await(() -> {
            // The title is tapped on each pass only while no rules dialog exists, so repeated
            // polling never opens a second one.
            if (shown(room, HnSendAllRoomRuleDialog.class) == null) send.findViewById(R.id.tvTitle).performClick();
            return shown(room, HnSendAllRoomRuleDialog.class) != null && shown(room, HnSendAllRoomRuleDialog.class).getDialog() != null;
        });
        assertNotNull(text(shown(room, HnSendAllRoomRuleDialog.class).getDialog().getWindow().getDecorView(), "One line a minute"));
        // closed, as the user leaves them, so that the shared instances are free for the next screen
        shown(room, HnSendAllRoomRuleDialog.class).dismissAllowingStateLoss();
        shown(room, HnSendAllRoomDialog.class).dismissAllowingStateLoss();
        // Waits until the broadcast dialog is detached, so the room holds neither shared instance.
        PartyRoomCalls.await(() -> shown(room, HnSendAllRoomDialog.class) == null);
    }
}
