/*
 * Gives a user 5000 coins and adds a friend. Opens the chat with that friend from a plain
 * activity, taps the red envelope icon and follows the started intent into
 * LyRedpackSendPriActivity. Typing 1000 and tapping send must post to sendChat with the amount and
 * the friend's id, and finish the screen. The store's record of the user must end at 5000 - 1000 =
 * 4000 coins.
 */
package com.example.redpacketlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import backend.Call;
import backend.Store;

import com.bellenor.live.ui.chat.ChatScreens;
import com.bellenor.live.ui.chat.activity.HnChatActivity;
import com.example.redpacketlibrary.activity.LyRedpackSendPriActivity;
import com.hn.library.control.HnUserControl;
import com.seldarel.bean.HnChatFriendMsgBean;

import io.agora.chat.ChatClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A private red packet from a chat's red packet icon: the amount typed goes to the server for the chat partner, and is paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class PrivateRedpacketSendTest {

    @After
    public void tearDown() {
        // The packet's chat message goes through the app's IM client: leave it signed out for later tests.
        ChatClient.getInstance().logout(true, null);
    }

    @Test
    public void thePacketGoesToThePartnerAndIsPaidFromTheBalance() throws Exception {
        ChatScreens app = new ChatScreens();
        Store.User me = app.me;
        Store.User friend = app.store.newUser();
        // The server's record of the balance; the app's own copy is set on the next line to the
        // same figure.
        app.store.changeCoin(me, 5000, "test");
        HnUserControl.getInstance().setUserCoin(String.valueOf(me.coin));

        // A bare activity only to launch from; its shadow records the intent startChat starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HnChatActivity.startChat(caller, new HnChatFriendMsgBean(friend.id, "", "Mia"), false);
        // Built from the intent startChat produced, so the chat screen carries the friend's id.
        HnChatActivity chat = Robolectric.buildActivity(HnChatActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        chat.findViewById(com.teamgame.top.R.id.iv_red_envelope).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        // The red packet screen learns its recipient only from this extra.
        assertEquals(friend.id, next.getStringExtra("otherUserId"));
        LyRedpackSendPriActivity activity = Robolectric.buildActivity(LyRedpackSendPriActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.mEtCoin)).setText("1000");
        activity.findViewById(R.id.mTvSend).performClick();

        // Sending is asynchronous, so wait until the screen finishes before reading the recorded
        // call.
        ChatScreens.await(activity::isFinishing);
        // The call the backend recorded for this path, read for its form parameters.
        Call sent = app.backend.received("/live/redenvelopet/sendChat");
        assertEquals("1000", sent.param("money"));
        assertEquals(friend.id, sent.param("to_user_id"));
        assertTrue(activity.isFinishing());
        // 5000 - 1000 = 4000: the server took exactly the amount typed.
        assertEquals(4000, me.coin);
    }
}
