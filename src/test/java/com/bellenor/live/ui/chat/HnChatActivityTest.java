/*
 * Checks that opening the private chat with a friend's bean loads earlier messages from the
 * backend's chat list and shows them. The test seeds one private-chat row in the store and builds
 * HnChatActivity with the extras it reads. It then waits for the chat fragment's messages to fill,
 * and checks both the request and the rendered row.
 */
package com.bellenor.live.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;

import backend.Store;

import com.bellenor.live.ui.chat.activity.HnChatActivity;
import com.calnotix.chatui.enity.IMessage;
import com.seldarel.bean.HnChatFriendMsgBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The private chat, opened the way the message list and the user page open it (HnChatActivity.startChat). */
@RunWith(RobolectricTestRunner.class)
public class HnChatActivityTest {

    @Test
    public void theChatShowsItsHistoryFromTheServer() throws Exception {
        // Built first: it resets the backend and saves the session that this user's requests
        // carry.
        ChatScreens c = new ChatScreens();
        Store.User friend = c.store.newUser();
        friend.nickname = "Friend";
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_chat_id", "5");
        row.put("user_chat_user_id", friend.id);
        row.put("user_chat_receive_user_id", c.me.id);
        row.put("user_chat_forbid_flg", "N");
        row.put("user_chat_create_time", "1700000000");
        // The extra holds the message as a JSON envelope whose data.content is the text the chat
        // must show. The sender and receiver ids make it a message from friend to me.
        row.put("user_chat_extra", "{\"type\":\"privateMsg\",\"data\":{\"msgType\":\"word\",\"content\":\"hi from history\","
                + "\"fromUser\":{\"user_id\":\"" + friend.id + "\",\"user_nickname\":\"Friend\"}}}");
        c.store.privateChats.add(row);

        // The bean carries the friend's id and nickname, with the empty middle argument passed as
        // it stands. The clear-top and single-top flags match how the chat is started elsewhere.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnChatActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("bean", new HnChatFriendMsgBean(friend.id, "", "Friend"))
                .putExtra("switchVoice", false);
        HnChatActivity chat = Robolectric.buildActivity(HnChatActivity.class, intent).setup().get();
        // History arrives from a backend thread, so the looper is pumped until the fragment holds
        // at least one message.
        ChatScreens.await(() -> chat.chatFragment.getMessages() != null && !chat.chatFragment.getMessages().isEmpty());

        assertNotNull(c.backend.received("/user/message/chatList"));
        List<String> texts = new ArrayList<>();
        for (IMessage m : chat.chatFragment.getMessages()) texts.add(m.getContent());
        assertEquals(List.of("hi from history"), texts);
        // The message's row lies in the window, under the chat's header.
        shadowOf(Looper.getMainLooper()).idle();
        // The idle lets pending layout finish. getGlobalVisibleRect returns false when no part of
        // the row is visible, so the check fails if the single row is off-screen, hidden or of
        // zero size.
        assertTrue(chat.chatFragment.chatList.getChildCount() == 1
                && chat.chatFragment.chatList.getChildAt(0).getGlobalVisibleRect(new Rect()));
    }
}
