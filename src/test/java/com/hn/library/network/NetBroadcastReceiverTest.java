/*
 * Signs in, starts the main activity, waits for the services it starts on its own and drains them
 * from the shadow's queue. It then registers a Seen subscriber on the default EventBus. A
 * connectivity change broadcast must post the network change hint event, and a screen-on broadcast
 * must start HnImListenerService again. The subscriber is unregistered in finally so it stops
 * receiving events after the test.
 */
package com.hn.library.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.dalriro.imservice.HnImListenerService;
import com.seldarel.event.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.session.UserSession;

/** The main screen's system receiver: a network change asks the screens to recheck, a screen turned on restarts the IM listener. */
@RunWith(RobolectricTestRunner.class)
public class NetBroadcastReceiverTest {

    public static class Seen {
        final List<String> types = new ArrayList<>();

        /**
         * EventBus finds subscriber methods by this annotation, and the method must be public.
         */
        @Subscribe
        public void on(EventBusBean event) {
            types.add(event.getType());
        }
    }

    @Test
    public void systemBroadcastsReachTheMainScreensReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendRun.signIn(BackendRun.backend(), "me");
        Robolectric.buildActivity(HnMainActivity.class, new Intent(app, HnMainActivity.class)).setup();
        BackendRun.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // Each call removes one recorded start; emptying the queue means the next start can only
        // come from the broadcasts.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services the main screen started on its own
        }
        Seen seen = new Seen();
        EventBus.getDefault().register(seen);
        try {
            app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            // Waits for the start caused by the screen-on broadcast.
            BackendRun.waitFor(() -> shadowOf(app).peekNextStartedService() != null);

            // The message lists every event type seen if the hint is missing.
            assertTrue(seen.types.toString(), seen.types.contains(UserSession.EventNames.networkChangeHint));
            assertEquals(HnImListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        } finally {
            EventBus.getDefault().unregister(seen);
        }
    }
}
