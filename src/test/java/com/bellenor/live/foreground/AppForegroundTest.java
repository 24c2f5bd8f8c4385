/*
 * Runs under its own runner, so the app starts as in a fresh process with the manifest's providers
 * installed. It then drives the main activity through pause, stop, restart and resume. After each
 * step it checks the Hawk flag app_in_background and counts IM listener starts. The count drains
 * the started-service queue, so the next step counts only new starts.
 */
package com.bellenor.live.foreground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.dalriro.imservice.HnImListenerService;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Named;

/** The app going to the background and back, as the process lifecycle (androidx.startup's provider) reports it. */
@RunWith(AppForegroundTest.Runner.class)
public class AppForegroundTest {

    /**
     * Robolectric, but the app starts as in a new process on a device: in a sandbox of its own (the
     * process lifecycle is one per process; other test classes' sandbox keeps the first test's), with
     * the manifest's providers created before Application.onCreate (Robolectric's opt-in).
     */
    public static class Runner extends RobolectricTestRunner {
        /**
         * System properties saved before this class runs and put back after it.
         */
        private static final String[] BACKEND = {"backend.port", "app.server.url", "app.storage.url", "app.im.callback.url"};

        /**
         * Binds a TestEnvironmentSpec naming WithProviders into Robolectric's injector, so this
         * class's sandbox uses that environment instead of the default one.
         */
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, defaultInjector().bind(AndroidSandbox.TestEnvironmentSpec.class,
                    new AndroidSandbox.TestEnvironmentSpec(WithProviders.class)).build());
        }

        /** This sandbox's backend stand-in opens on a free port; the others' settings come back after. */
        @Override
        public void run(RunNotifier notifier) {
            // A null here means the property was unset, and the finally block then clears it
            // rather than setting it.
            Map<String, String> saved = new HashMap<>();
            for (String key : BACKEND) saved.put(key, System.getProperty(key));
            // Only the port is cleared; the three URLs keep their current values, and all four are
            // restored afterwards either way.
            System.clearProperty("backend.port");
            try {
                super.run(notifier);
            } finally {
                // Runs whether the tests pass, fail or throw, so no property set for this class
                // reaches the next class.
                saved.forEach((key, value) -> {
                    if (value == null) System.clearProperty(key); else System.setProperty(key, value);
                });
            }
        }
    }

    /**
     * Robolectric's test environment with content-provider installation switched on. The injector
     * supplies its named SDKs, shadow providers and lifecycle plugins.
     */
    public static class WithProviders extends AndroidTestEnvironment {
        public WithProviders(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            // Without this, Robolectric skips the manifest's providers, and the process lifecycle
            // would never report foreground or background.
            setInstallContentProviders(true);
        }
    }

    @Test
    public void theBackgroundIsStoredAndRestartsTheImListenerAndTheForegroundClearsIt() throws Exception {
        BackendRun.signIn(BackendRun.backend(), "me");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<HnMainActivity> main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(app, HnMainActivity.class)).setup();
        // The main screen starts the IM listener when it opens, and again on the app's "start_websocket_service".
        assertFalse(Hawk.get("app_in_background", true));
        // Each Hawk.get passes the opposite of the expected value as its default, so a flag that
        // was never written fails the check rather than passing it.
        awaitImListenerStarts(app, 2);

        // Home: the process lifecycle reports the stop 700 ms after the last screen pauses.
        main.pause().stop();
        // Moves the looper's clock forward so the delayed stop message runs; without it the flag
        // would still read foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(Hawk.get("app_in_background", false));
        // Going to the background gives exactly one new start, counted from a queue the previous
        // call emptied.
        awaitImListenerStarts(app, 1);

        // Back: the foreground's event and the screen's own resume each start it.
        main.restart().resume();
        assertFalse(Hawk.get("app_in_background", true));
        awaitImListenerStarts(app, 2);
    }

    /**
     * Drains every recorded service start and counts only IM listener intents, until count is
     * reached. The final equality also fails if more starts arrived than expected. Other services
     * started meanwhile are discarded.
     */
    private static void awaitImListenerStarts(Application app, int count) throws InterruptedException {
        // A one-element array, so the lambda can update the count.
        int[] seen = {0};
        BackendRun.waitFor(() -> {
            // getNextStartedService removes each intent it returns, so later calls see only starts
            // made after this one.
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (HnImListenerService.class.getName().equals(started.getComponent().getClassName())) seen[0]++;
            }
            return seen[0] >= count;
        });
        assertEquals(count, seen[0]);
    }
}
