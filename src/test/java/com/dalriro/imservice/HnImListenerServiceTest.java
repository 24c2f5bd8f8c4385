package com.dalriro.imservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.hn.library.control.HnUserControl;
import com.orhanobut.hawk.Hawk;
import com.seldarel.event.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import app.im.ChatKit;
import app.messaging.MessagingSdk;
import app.util.ConfigPrefs;
import io.agora.chat.ChatClient;

/** The IM keep-alive service: it signs the saved user in, shows its notification and stops when told. */
@RunWith(RobolectricTestRunner.class)
public class HnImListenerServiceTest {
    @BeforeClass
    public static void startIm() {
        // The old runtime's SDK message listener goes with it, so a message is not handled twice.
        if (MessagingSdk.installedTransport != null) MessagingSdk.installedTransport.setMessageHandler(null);
        MessagingSdk.initialized = false;
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigPrefs.init(app);
        Hawk.init(app).build();
        // No user object from an earlier test: the signed-in user is the one saved in ConfigPrefs.
        HnUserControl.getInstance().setUserInfo(null);
        // Signed out of the chat server (an earlier test's start may have signed a user in).
        ChatClient.getInstance().logout(true, null);
        ChatKit.initImSdk(app);
    }

    @After
    public void tearDown() {
        ChatClient.getInstance().logout(true, null);
    }

    @Test
    public void theServiceSignsTheSavedUserInAndStopsOnRequest() {
        ConfigPrefs.putString2("UID", "u7");
        ConfigPrefs.putString2("userSig", "chat-u7");
        assertFalse(ChatKit.isImLoggedIn());

        ServiceController<HnImListenerService> controller = Robolectric.buildService(HnImListenerService.class).create();
        for (int i = 0; i < 100 && !ChatKit.isImLoggedIn(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(ChatKit.isImLoggedIn());
        assertEquals("u7", ChatKit.getImUserId());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());

        EventBus.getDefault().post(new EventBusBean(0, "stop_websocket_service", null));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }
}
