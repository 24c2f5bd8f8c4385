/*
 * Sets up a signed-in session and two server stickers, then hosts a ChatFragment for a private
 * chat in a bare activity. A dynamic proxy stands in for the chat listener and records the first
 * argument of each onSendEmotionMsg call. After the stickers load, each row item is scrolled into
 * view, laid out and clicked; only the sticker that has a category may be sent, with its gif
 * address.
 */
package com.calnotix.chatui.ui.fragment;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.chat.upload.ChatActionListener;
import app.util.ConfigPrefs;

import backend.BackendServer;
import backend.Store;

import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The private chat's row of greeting stickers (what HnChatActivity shows while a chat has fewer
 * than three messages): the server's stickers fill it and a tap sends the sticker's gif.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSayHiRowTest {

    /**
     * Builds one sticker in the server's field names; the still image and the gif share one
     * address, so either could end up in the send.
     */
    private static Map<String, Object> sticker(String id, String category, String gif) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("expression_id", id);
        e.put("expression_category_id", category);
        e.put("expression_name", "s" + id);
        e.put("expression_image", gif);
        e.put("expression_gif_image", gif);
        return e;
    }

    @Test
    public void theServersStickersFillTheRowAndOnlyOneWithACategoryIsSent() throws Exception {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        BackendServer server = BackendServer.start();
        // The server is reset before use so only the stickers added below are in its store.
        server.reset();
        Store store = server.store();
        Store.User me = store.newUser();
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        // The session from the store is saved as the app's user info, so the fragment's requests
        // go out signed in.
        ConfigPrefs.saveUserInfo(me.id, "sig", store.openSession(me));
        store.expressions.add(sticker("1", "7", "http://127.0.0.1/hi.gif"));
        // The second sticker's category is empty, which is what keeps it from being sent.
        store.expressions.add(sticker("2", "", "http://127.0.0.1/loose.gif"));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        ChatFragment chat = new ChatFragment();
        Bundle args = new Bundle();
        // "dialog" false and a uid make the fragment run as a private chat with user 2002.
        args.putBoolean("dialog", false);
        args.putString("uid", "2002");
        chat.setArguments(args);
        List<String> sent = new ArrayList<>();
        chat.setChatListener((ChatActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ChatActionListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onSendEmotionMsg")) sent.add((String) a[0]);
                    return null;
                }));
        // commitNow attaches the fragment at once, so its views exist when loadEmojis is called.
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), chat).commitNow();

        chat.loadEmojis();
        // Stickers arrive over the network, so the main looper is idled until both are in the
        // list.
        idleUntil(() -> chat.emojiList.size() >= 2);
        // Both stickers are listed in the row, whether they have a category or not.
        assertEquals(2, chat.sayHiAdapter.getItemCount());
        assertEquals(View.VISIBLE, chat.sayHiList.getVisibility());

        // Each item is scrolled to and laid out at 1080 by 200 before its view holder is looked
        // up; without a layout pass findViewHolderForAdapterPosition returns null.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            chat.sayHiList.scrollToPosition(i);
            start.Screens.layOut(chat.sayHiList, 1080, 200);
            chat.sayHiList.findViewHolderForAdapterPosition(i).itemView.performClick();
        }

        // Two clicks, one send: only the categorised sticker's gif is passed on.
        List<String> expected = new ArrayList<>();
        expected.add("http://127.0.0.1/hi.gif");
        assertEquals(expected, sent);
    }
}
