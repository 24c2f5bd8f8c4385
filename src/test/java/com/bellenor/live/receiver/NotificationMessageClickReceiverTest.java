package com.bellenor.live.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bellenor.live.foreground.ActivityTracker;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on a chat notification while no screen of the app is open starts the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class NotificationMessageClickReceiverTest {

    @Test
    public void withNoOpenScreenTheTapStartsTheLauncherActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // No screen open in this process (an earlier test's screen may still be tracked).
        ActivityTracker.getShared().setCurrentActivity(null);
        new NotificationMessageClickReceiver().onReceive(app,
                new Intent("chatMessageAction").putExtra("type", "privateMsg"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.bellenor.live.HnSplashActivity", started.getComponent().getClassName());
    }

    @Test
    public void otherActionsAreIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        new NotificationMessageClickReceiver().onReceive(app, new Intent("otherAction"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
