/*
 * Starts the main screen with a cold-started IM user, captures the service intent it starts, then
 * drives that service through Robolectric after dropping the IM session. The service must sign the
 * same user back in and post one notification. After that, a JSON message sent to that user must
 * reach the app-wide event channel. Finally, a stop event on the default EventBus must make the
 * service stop itself. The teardown logout leaves the shared IM client signed out for whatever
 * test runs next.
 */
package com.dalriro.imservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.seldarel.event.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.im.ChatKit;
import app.im.ImRun;
import app.sticky.EventChannel;
import backend.BackendServer;
import backend.Store;
import io.agora.chat.ChatClient;

/**
 * The IM keep-alive service as the main screen starts it: it signs the user back in (so messages
 * reach their handlers again), shows its notification and stops when told.
 */
@RunWith(RobolectricTestRunner.class)
public class HnImListenerServiceTest {
    @BeforeClass
    public static void freshIm() {
        ImRun.fresh();
    }

    @After
    public void tearDown() {
        // Runs after each test so the shared IM client starts every later test signed out.
        ChatClient.getInstance().logout(true, null);
    }

    @Test
    public void theMainScreenStartsItAndItSignsTheUserBackIn() throws Exception {
        BackendServer backend = BackendRun.backend();
        Store.User me = ImRun.coldStart(backend);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HnMainActivity.class, new Intent(app, HnMainActivity.class)).setup();
        // Taking the recorded start consumes it, and the same intent builds the service below, so
        // the service gets exactly the extras the main screen set.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HnImListenerService.class.getName(), started.getComponent().getClassName());

        // Before the service runs, the IM session is lost (the network dropped): the service signs the user back in.
        BackendRun.waitFor(ChatKit::isImLoggedIn);
        // Logging out before the service is created means the later wait can only pass through the
        // service's own sign-in, not the main screen's earlier one.
        ChatClient.getInstance().logout(true, null);
        assertFalse(ChatKit.isImLoggedIn());
        // create then startCommand with flags 0 and start id 1, the call order the system uses for
        // a first start.
        ServiceController<HnImListenerService> service = Robolectric.buildService(HnImListenerService.class, started)
                .create().startCommand(0, 1);
        BackendRun.waitFor(ChatKit::isImLoggedIn);
        assertEquals(me.id, ChatClient.getInstance().getCurrentUser());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification: the service's own.
        assertEquals(1, shadowOf(manager).size());

        // Signed in again, an app-wide message reaches its handler.
        List<String> mall = new CopyOnWriteArrayList<>();
        // The observer adds to the list while the wait below polls it, hence a copy-on-write list.
        EventChannel.instance.<String>with("treasure_switch_mall").observeForever(mall::add);
        // The type and data keys are sent exactly as written here; the test expects the app to
        // route this message to the treasure_switch_mall channel.
        ImRun.sendTo(me.id, "{\"type\":\"treasure_swtich\",\"data\":{\"switch_mall\":\"Y\",\"switch_gift\":\"N\"}}");
        BackendRun.waitFor(() -> !mall.isEmpty());

        EventBus.getDefault().post(new EventBusBean(0, "stop_websocket_service", null));
        // isStoppedBySelf is true only if the service called stopSelf in answer to the event.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Ends the lifecycle the controller began with create.
        service.destroy();
    }
}
