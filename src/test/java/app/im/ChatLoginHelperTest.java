/*
 * Each test initialises ConfigPrefs, Hawk and the IM runtime with no user object set, then calls
 * login. login saves a uid and token, runs ChatLoginHelper.ensureLogin and polls until it reports
 * one result. A blank token gives an error result starting with "-1 " and no IM session. Signing
 * in u1 and then u2 gives "ok" both times and leaves u2 as the current chat user. tearDown logs
 * the chat client out so the next test starts signed out.
 */
package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.hn.library.control.HnUserControl;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.im.login.ChatLoginHelper;
import app.util.ConfigPrefs;
import io.agora.chat.ChatClient;

/** The IM sign-in's checks: no token, and another user still signed in on this device. */
@RunWith(RobolectricTestRunner.class)
public class ChatLoginHelperTest {
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    @BeforeClass
    public static void startIm() {
        // Gives this class a fresh IM runtime, as ChatKitTest's class setup does.
        ImRun.fresh();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigPrefs.init(app);
        Hawk.init(app).build();
        // No user object from an earlier test: the signed-in user is the one saved in ConfigPrefs.
        HnUserControl.getInstance().setUserInfo(null);
        ChatKit.initImSdk(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ChatClient.getInstance().logout(true, null);
    }

    private void login(String uid, String token) {
        ConfigPrefs.putString("UID", uid);
        ConfigPrefs.putString("userSig", token);
        // Cleared before each attempt so the assertions see only this sign-in's result.
        results.clear();
        ChatLoginHelper.ensureLogin(activity, () -> results.add("ok"), (code, msg) -> results.add(code + " " + msg));
        // Up to 200 rounds of 50 ms looper time and 10 ms real sleep, ten looper seconds at most,
        // stopping at the first result.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void withoutATokenNothingConnectsAndTheScreenIsTold() {
        // A token of only spaces counts as no token; the helper reports code -1 and never signs
        // in.
        login("u1", "  ");
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("-1 "));
        assertFalse(ChatKit.isImLoggedIn());
    }

    @Test
    public void anotherUserStillSignedInIsReplacedByTheCurrentOne() {
        login("u1", "chat-u1");
        assertEquals(Collections.singletonList("ok"), results);
        assertEquals("u1", ChatKit.getImUserId());

        // u1 is still signed in here; the helper must replace it with u2 and still report "ok".
        login("u2", "chat-u2");
        assertEquals(Collections.singletonList("ok"), results);
        assertTrue(ChatKit.isImLoggedIn());
        assertEquals("u2", ChatKit.getImUserId());
        assertEquals("u2", ChatClient.getInstance().getCurrentUser());
    }
}
