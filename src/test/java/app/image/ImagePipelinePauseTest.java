/*
 * Opens a private chat holding 30 stored messages from a friend, lays its list out at 1080 by 1200
 * and flings it. It then checks that Glide is paused while the list moves and resumed once the
 * list is idle. ChatScreens supplies the store and the signed-in user. The messages are rows in
 * the store's private chats, which the chat screen loads.
 */
package app.image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.chat.ChatScreens;
import com.bellenor.live.ui.chat.activity.HnChatActivity;
import com.bumptech.glide.Glide;
import com.seldarel.bean.HnChatFriendMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store;

/** The image pipeline that the start brings up, as the private chat uses it: a scrolling message list holds back image loads. */
@RunWith(RobolectricTestRunner.class)
public class ImagePipelinePauseTest {

    @Test
    public void aFlungChatListPausesImageLoadsUntilItRests() throws Exception {
        ChatScreens c = new ChatScreens();
        Store.User friend = c.store.newUser();
        // Thirty rows, each with its own id and an increasing create time, sent by the friend to
        // me; the extra column holds the privateMsg frame with the line text and sender.
        for (int i = 0; i < 30; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_chat_id", String.valueOf(i + 1));
            row.put("user_chat_user_id", friend.id);
            row.put("user_chat_receive_user_id", c.me.id);
            row.put("user_chat_forbid_flg", "N");
            row.put("user_chat_create_time", String.valueOf(1700000000 + i));
            row.put("user_chat_extra", "{\"type\":\"privateMsg\",\"data\":{\"msgType\":\"word\",\"content\":\"line " + i + "\","
                    + "\"fromUser\":{\"user_id\":\"" + friend.id + "\",\"user_nickname\":\"Friend\"}}}");
            c.store.privateChats.add(row);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnChatActivity.class)
                .putExtra("bean", new HnChatFriendMsgBean(friend.id, "", "Friend"))
                .putExtra("switchVoice", false);
        HnChatActivity chat = Robolectric.buildActivity(HnChatActivity.class, intent).setup().get();
        // Waits for at least 20 loaded messages so the list has enough rows to scroll.
        ChatScreens.await(() -> chat.chatFragment.getMessages() != null && chat.chatFragment.getMessages().size() >= 20);
        RecyclerView list = chat.chatFragment.chatList;
        // Measuring and laying the list out gives it a real size; without one the fling would have
        // nothing to scroll.
        start.Screens.layOut(list, 1080, 1200);

        // A strong fling with negative y velocity starts scrolling, and Glide is expected to be
        // paused straight away.
        list.fling(0, -8000);
        assertTrue(Glide.with(RuntimeEnvironment.getApplication()).isPaused());
        // Advances the main looper 50 ms at a time, up to 100 steps (5 s), until the fling
        // settles; loads must then be resumed.
        for (int i = 0; i < 100 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertFalse(Glide.with(RuntimeEnvironment.getApplication()).isPaused());
    }
}
