package com.hn.library.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.seldarel.event.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class NetBroadcastReceiverTest {

    public static class Seen {
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void on(EventBusBean event) {
            types.add(event.getType());
        }
    }

    /** The main screen's receiver: a network change asks the screens to recheck, screen events restart the socket. */
    @Test
    public void aNetworkChangeAsksForARecheckAndScreenEventsRestartTheSocket() {
        Seen seen = new Seen();
        EventBus.getDefault().register(seen);
        try {
            Context context = RuntimeEnvironment.getApplication();
            NetBroadcastReceiver receiver = new NetBroadcastReceiver();
            receiver.onReceive(context, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));
            receiver.onReceive(context, new Intent("com.example.OTHER"));
            assertEquals(Arrays.asList(UserSession.EventNames.networkChangeHint, "start_websocket_service"), seen.types);
            // Robolectric's device starts connected, so the screens the event reaches see a network.
            assertEquals(false, NetworkUtil.getNetworkType() == NetworkUtil.NetworkType.NETWORK_NO);
        } finally {
            EventBus.getDefault().unregister(seen);
        }
    }
}
