/*
 * Checks that a push screen opened while no app screen is running saves the push's ext payload in
 * ConfigPrefs under notify_push_content and starts the splash screen. It then checks that the main
 * screen, once created, takes that entry and clears it. The order of steps matters: finishAll runs
 * before the push screen is built, and the prefs are read before the main screen is built.
 */
package com.bellenor.live.ui.other;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.HnSplashActivity;
import com.bellenor.live.foreground.ActivityTracker;
import com.bellenor.live.ui.main.BackendRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ConfigPrefs;
import backend.BackendServer;

/**
 * A push notification's screen (a push service opens it by its route; no push SDK is in the
 * tree): with no screen running it keeps the payload and starts the app, whose main screen takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HnNotifyPushActivityTest {

    @Test
    public void withTheAppClosedThePayloadWaitsForTheMainScreen() throws Exception {
        BackendServer server = BackendRun.backend();
        BackendRun.signIn(server, "me");
        ActivityTracker.getInstance().finishAll(); // no screen of the app is open
        HnNotifyPushActivity push = Robolectric.buildActivity(HnNotifyPushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnNotifyPushActivity.class).putExtra("ext", "{\"type\":\"room\"}"))
                .setup().get();

        // With nothing open, the push screen hands off to the splash screen rather than the main
        // screen.
        assertEquals(HnSplashActivity.class.getName(), BackendRun.next(push).getComponent().getClassName());
        assertEquals("{\"type\":\"room\"}", ConfigPrefs.getString("notify_push_content", ""));
        Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup();
        // An empty value shows that creating the main screen consumed and cleared the stored
        // payload.
        assertEquals("", ConfigPrefs.getString("notify_push_content", ""));
    }
}
