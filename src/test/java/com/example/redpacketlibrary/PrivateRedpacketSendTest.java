package com.example.redpacketlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Call;
import backend.Store;

import com.example.redpacketlibrary.activity.LyRedpackSendPriActivity;
import com.hn.library.control.HnUserControl;

import io.agora.chat.ChatClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A private red packet: the amount typed goes to the server for the chat partner, and is paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class PrivateRedpacketSendTest {

    @After
    public void tearDown() {
        // The packet's chat message goes through the app's IM client: leave it signed out for later tests.
        ChatClient.getInstance().logout(true, null);
    }

    @Test
    public void thePacketGoesToThePartnerAndIsPaidFromTheBalance() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        Store.User me = backend.store().newUser();
        Store.User friend = backend.store().newUser();
        backend.store().changeCoin(me, 5000, "test");
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putString2("TOKEN", backend.store().openSession(me));
        HnUserControl.getInstance().setUserInfo(null);
        HnUserControl.getInstance().setUserCoin(String.valueOf(me.coin));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyRedpackSendPriActivity.class)
                .putExtra("otherUserId", friend.id).putExtra("otherUserName", "Mia");
        LyRedpackSendPriActivity activity = Robolectric.buildActivity(LyRedpackSendPriActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.mEtCoin)).setText("1000");
        activity.findViewById(R.id.mTvSend).performClick();

        long end = System.currentTimeMillis() + 10_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Call sent = backend.received("/live/redenvelopet/sendChat");
        assertEquals("1000", sent.param("money"));
        assertEquals(friend.id, sent.param("to_user_id"));
        assertTrue(activity.isFinishing());
        assertEquals(4000, me.coin);
    }
}
