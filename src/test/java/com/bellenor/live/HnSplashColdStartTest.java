/*
 * Runs the launcher's cold start with the first agreement already recorded, and checks which
 * requests it makes and which screen it ends on. setUp resets the backend and initialises
 * ConfigPrefs and Hawk before anything writes to them, and launch builds the splash and polls for
 * the activity it starts next. One test starts with no account and expects a guest registration
 * that ends in the main screen. The other starts with a saved registered account whose token is
 * stale and expects the login screen.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.util.ConfigPrefs;
import backend.BackendServer;
import session.AccountKind;
import session.AuthReason;
import session.SessionManager;

/**
 * The launcher's cold start (splash -> LoginFacade -> LoginBootstrap) against the backend stand-in,
 * after the privacy agreement of an earlier start.
 */
@RunWith(RobolectricTestRunner.class)
public class HnSplashColdStartTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        ConfigPrefs.init(app);
        Hawk.init(app).build();
        // With the agreement flag already set, the splash skips the first-start agreement and goes
        // straight into the cold start.
        ConfigPrefs.putBoolean("first_agree_urle", true);
    }

    private Intent launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HnSplashActivity splash = Robolectric.buildActivity(HnSplashActivity.class, launcher).setup().get();
        // The wait is bounded at 150 rounds, each of 200 ms looper time plus a 20 ms real sleep,
        // after which null is returned.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void aNewDeviceIsActivatedSignedInAsGuestAndOpensTheMainScreen() throws Exception {
        Intent next = launch();

        assertNotNull(backend.received("/app/basic/startAd"));
        // The new device is activated, registered as a guest and has its profile fetched, and the
        // backend records each of these requests.
        assertNotNull(backend.received("/app/basic/activeDevice"));
        assertNotNull(backend.received("/account/register/index"));
        assertNotNull(backend.received("/user/profile/index"));
        assertNotNull("the start went on", next);
        assertEquals("com.bellenor.live.HnMainActivity", next.getComponent().getClassName());
        assertEquals(AccountKind.GUEST, SessionManager.INSTANCE.currentAccountKind());
        // "ACTIVITY_DEVICE" is left true, marking activation as done on this device.
        assertTrue(ConfigPrefs.getBoolean("ACTIVITY_DEVICE", false));
    }

    @Test
    public void anExpiredAccountSessionGoesToTheLoginScreen() throws Exception {
        // The signature is empty and "stale-token" is a token the freshly reset backend never
        // issued.
        ConfigPrefs.saveUserInfo("42", "", "stale-token");
        // The account kind is stored as the enum's name, which makes the saved session a
        // registered account rather than a guest.
        ConfigPrefs.putString("SESSION_ACCOUNT_KIND", AccountKind.REGISTERED.name());

        Intent next = launch();

        assertNotNull(next);
        assertEquals("com.bellenor.live.ui.newlogin.ui.NewLoginActivity", next.getComponent().getClassName());
        // The login screen is opened in its "SMS" mode through the "nl_ui_mode" extra.
        assertEquals("SMS", next.getStringExtra("nl_ui_mode"));
        // SessionManager keeps token expiry as the reason the session ended.
        assertEquals(AuthReason.TOKEN_EXPIRED, SessionManager.INSTANCE.snapshot().getReason());
    }
}
