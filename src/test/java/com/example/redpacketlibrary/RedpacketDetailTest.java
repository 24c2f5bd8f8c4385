package com.example.redpacketlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

import com.example.redpacketlibrary.activity.LyRedpacketDetailActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A red packet's detail page: the sender and the amount come from the server. (No screen of the tree opens it yet.) */
@RunWith(RobolectricTestRunner.class)
public class RedpacketDetailTest {
    @Test
    public void theDetailShowsTheSenderAndTheAmount() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        Store.User sender = backend.store().newUser();
        Store.User me = backend.store().newUser();
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("id", "9");
        packet.put("user_id", sender.id);
        packet.put("money", "100");
        packet.put("nums", "2");
        packet.put("all_nums", "2");
        packet.put("last_coin", "100");
        backend.store().redPackets.put("9", packet);
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putString2("TOKEN", backend.store().openSession(me));

        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        LyRedpacketDetailActivity.Companion.start(room, "9", "", "x", "");
        Intent intent = shadowOf(room).getNextStartedActivity();
        LyRedpacketDetailActivity page = Robolectric.buildActivity(LyRedpacketDetailActivity.class, intent).setup().get();
        TextView coin = page.findViewById(R.id.mTvHaveCoin);
        long end = System.currentTimeMillis() + 10_000;
        while (!"100".contentEquals(coin.getText())) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(sender.nickname + "的红包", ((TextView) page.findViewById(R.id.mTvName)).getText().toString());
        assertEquals("9", backend.received("/live/redenvelopet/RedEnvelopeDetail").param("t_id"));
    }
}
