/*
 * Tests HnSplashActivity started from the launcher intent in three cases. With a network, it asks
 * the backend for the start ad and moves on. Offline, it shows an ad saved in ConfigPrefs with a
 * countdown and a skip button. A tap on the ad leads through the main screen to the ad's web page.
 * Backend answers arrive on other threads, so nextScreen alternates idling the main looper with
 * short real sleeps until the splash has started another activity.
 */
package com.bellenor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.util.ConfigPrefs;
import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.web.HnWebActivity;
import backend.BackendServer;

import com.teamgame.top.R;

@RunWith(RobolectricTestRunner.class)
public class HnSplashActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // Resetting the backend before each test means received reflects only that test's
        // requests.
        backend.reset();
    }

    private Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        // The package's launch intent starts the same activity the launcher would, and the first
        // test asserts that this is the splash.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Runs the main looper until the splash starts the next screen (backend answers come on other threads). */
    private Intent nextScreen(HnSplashActivity splash) throws InterruptedException {
        // 100 rounds of 200 ms looper time plus a 20 ms real sleep bound the wait before null is
        // returned.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real sleep gives the backend threads time to deliver their answers, which idling
            // the looper alone does not wait for.
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void theLauncherSplashAsksForTheStartAdAndGoesOn() throws Exception {
        Intent intent = launcher();
        assertEquals(HnSplashActivity.class.getName(), intent.getComponent().getClassName());
        HnSplashActivity splash = Robolectric.buildActivity(HnSplashActivity.class, intent).setup().get();

        Intent next = nextScreen(splash);

        assertNotNull("the splash asked /app/basic/startAd", backend.received("/app/basic/startAd"));
        assertNotNull("the splash went on", next);
        // After this path, "first_agree_urle" is true, so the first agreement is recorded as
        // given.
        assertTrue(ConfigPrefs.getBoolean("first_agree_urle", false));
    }

    @Test
    public void offlineTheCachedAdShowsWithACountdownAndSkipGoesOn() throws Exception {
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        // These four keys hold the cached start ad the splash shows offline, and advertisingTime 3
        // is its countdown in seconds.
        ConfigPrefs.putString("advertisingId", "ad7");
        ConfigPrefs.putString("advertisingPath", "https://cdn.test/ad7.png");
        ConfigPrefs.putString("advertisingType", "image");
        ConfigPrefs.putInt("advertisingTime", 3);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the splash takes the cached ad
        // path.
        shadowOf(cm).setActiveNetworkInfo(null);

        ActivityController<HnSplashActivity> controller = Robolectric.buildActivity(HnSplashActivity.class, launcher()).setup();
        HnSplashActivity splash = controller.get();
        // 1100 ms of looper time lets the ad show and at most one countdown tick pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertEquals(View.VISIBLE, splash.findViewById(R.id.mLlSkip).getVisibility());
        // The countdown may read 3 or, after one tick, 2. Replacing "2 " with "3 " makes either
        // reading match the single expected text.
        assertEquals("3 跳过", ((TextView) splash.findViewById(R.id.mTvCountDown)).getText().toString().replace("2 ", "3 "));
        // Offline, the startAd request must not have been made at all.
        assertNull(backend.received("/app/basic/startAd"));
        splash.findViewById(R.id.mLlSkip).performClick();

        // The skip view is disabled after the first click, and the next screen still starts.
        assertFalse(splash.findViewById(R.id.mLlSkip).isEnabled());
        assertNotNull(nextScreen(splash));
    }

    @Test
    public void aTapOnTheAdOpensItsPageOverTheMainScreen() throws Exception {
        // The store's startAd fields become the startAd answer: a 5-second image ad whose target
        // is an external link.
        backend.store().startAd.put("start_ad_id", "ad9");
        backend.store().startAd.put("start_ad_name", "Promo");
        backend.store().startAd.put("start_ad_source_category", "image");
        backend.store().startAd.put("start_ad_source", "https://cdn.test/ad9.png");
        backend.store().startAd.put("duration", 5);
        backend.store().startAd.put("start_ad_target_category", "externally");
        backend.store().startAd.put("start_ad_target_info", "https://m.test/promo");
        HnSplashActivity splash = Robolectric.buildActivity(HnSplashActivity.class, launcher()).setup().get();
        // The skip view becomes visible once the ad is showing, and only then is it tapped.
        BackendRun.waitFor(() -> splash.findViewById(R.id.mLlSkip).getVisibility() == View.VISIBLE);

        splash.findViewById(R.id.mViewClick).performClick();
        Intent main = nextScreen(splash);
        // The tap first leads to the main screen, not directly to the web page.
        assertEquals(HnMainActivity.class.getName(), main.getComponent().getClassName());

        HnMainActivity home = Robolectric.buildActivity(HnMainActivity.class, main).setup().get();
        // The main screen, built from the splash's intent, then starts HnWebActivity with the ad's
        // target as its "url" extra.
        Intent page = BackendRun.next(home);
        assertEquals(HnWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.test/promo", page.getStringExtra("url"));
    }
}
