package ui.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hn.library.control.HnUserControl;
import com.orhanobut.hawk.Hawk;
import com.teamgame.top.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.im.ChatKit;
import app.messaging.MessagingSdk;
import app.util.ConfigPrefs;
import io.agora.chat.ChatClient;

/** The main screen's IM banner: offline it offers a reconnect, and a tap signs the saved user in and hides it. */
@RunWith(RobolectricTestRunner.class)
public class ImConnectionBannerTest {

    @After
    public void tearDown() {
        ChatClient.getInstance().logout(true, null);
    }

    @Test
    public void offlineTheBannerOffersAReconnectThatHidesItOnceConnected() {
        Application app = RuntimeEnvironment.getApplication();
        // The old runtime's SDK message listener goes with it, so a message is not handled twice.
        if (MessagingSdk.installedTransport != null) MessagingSdk.installedTransport.setMessageHandler(null);
        MessagingSdk.initialized = false;
        ChatClient.getInstance().logout(true, null);
        ConfigPrefs.init(app);
        Hawk.init(app).build();
        HnUserControl.getInstance().setUserInfo(null);
        ConfigPrefs.putString2("UID", "u9");
        ConfigPrefs.putString2("userSig", "chat-u9");
        ChatKit.initImSdk(app);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView banner = new TextView(activity);
        root.addView(banner, new FrameLayout.LayoutParams(-1, -2));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        // As HnMainActivity binds its banner view.
        ImConnectionBanner.bind(banner);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(app.getString(R.string.nl_im_banner_disconnected), banner.getText().toString());

        banner.performClick();
        for (int i = 0; i < 100 && banner.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(ChatKit.isImLoggedIn());
        assertEquals("u9", ChatKit.getImUserId());
    }
}
