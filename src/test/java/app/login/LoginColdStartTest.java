/*
 * Runs the splash's cold start through LoginFacade.onColdStart against a BackendServer. Each test
 * checks which backend paths were called and which screen the start opens next. setUp resets the
 * server and re-initialises ConfigPrefs and Hawk before every test, so device, user and session
 * values from one test are not carried into the next. coldStart keeps pumping the main looper
 * until the host activity records a started intent. The first test begins with empty prefs. The
 * second test begins on an already-activated device with a registered account's token saved.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.hn.library.control.HnUserControl;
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
 * The cold start that the splash hands to LoginFacade.onColdStart: device activation, guest
 * sign-in, profile and IM step, against the backend stand-in; the next screen is opened by name.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginColdStartTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // reset clears the recorded requests and the store, so received() only reports calls made
        // during this test.
        backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Both stores must be ready before onColdStart reads the ACTIVITY_DEVICE flag and the
        // saved session.
        ConfigPrefs.init(app);
        Hawk.init(app).build();
    }

    private Intent coldStart() throws InterruptedException {
        // The host is a bare ComponentActivity, so the next screen is only recorded on its shadow
        // and never actually launched.
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        LoginFacade.onColdStart(host, true);
        // Up to 150 rounds are run, each advancing the main looper by 200 ms and then sleeping 20
        // ms of real time. The worst case before giving up is about 30 s of looper time and 3 s of
        // wall time.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real sleep gives the network threads time to post their responses to the main
            // looper before the next idle.
            Thread.sleep(20);
        }
        // A null result means no screen was started. Both tests assert that the result is
        // non-null.
        return null;
    }

    @Test
    public void aNewDeviceIsActivatedSignedInAsGuestAndGoesToTheMainScreen() throws Exception {
        Intent next = coldStart();

        assertNotNull(backend.received("/app/basic/activeDevice"));
        assertNotNull(backend.received("/account/register/index"));
        assertNotNull(backend.received("/user/profile/index"));
        assertNotNull("the cold start went on", next);
        assertEquals("com.bellenor.live.HnMainActivity", next.getComponent().getClassName());
        assertEquals(AccountKind.GUEST, SessionManager.INSTANCE.currentAccountKind());
        assertTrue(ConfigPrefs.getBoolean("ACTIVITY_DEVICE", false));
        assertEquals(0, HnUserControl.getInstance().getGender()); // no gender picked yet
    }

    @Test
    public void anExpiredAccountSessionGoesToTheLoginScreenWithoutAGuestSignIn() throws Exception {
        // This seeds an already-activated device and a registered account with a saved token. The
        // test expects the backend to reject that token as expired, which sends the user to login
        // rather than into a guest sign-in.
        ConfigPrefs.putBoolean("ACTIVITY_DEVICE", true);
        ConfigPrefs.saveUserInfo("42", "", "stale-token");
        ConfigPrefs.putString("SESSION_ACCOUNT_KIND", AccountKind.REGISTERED.name());

        Intent next = coldStart();

        assertNull("an activated device is not activated again", backend.received("/app/basic/activeDevice"));
        assertNull(backend.received("/account/register/index"));
        assertNotNull(next);
        assertEquals("com.bellenor.live.ui.newlogin.ui.NewLoginActivity", next.getComponent().getClassName());
        assertEquals("SMS", next.getStringExtra("nl_ui_mode"));
        assertEquals(AuthReason.TOKEN_EXPIRED, SessionManager.INSTANCE.snapshot().getReason());
    }
}
