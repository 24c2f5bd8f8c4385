/*
 * Builds a notification PermissionRequest through PermissionRequestProvider and drives it against
 * the NotificationManager shadow. The shadow's enabled flag decides whether the request counts as
 * already granted. request() sets that flag and wires the granted, denied and rationale callbacks
 * to append to events, so each test asserts the exact order of the callbacks. The rationale either
 * continues the request with next.execute() or stops it with next.cancel().
 */
package app.permission3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.yanzhenjie.permission.source.ContextSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.permission.Action;

@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionRequestTest {

    /**
     * JUnit creates a new test instance for every test method, so this list starts empty in each
     * test.
     */
    private final List<String> events = new ArrayList<>();

    private PermissionRequest request(boolean notificationsEnabled, boolean continueFromRationale) {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This flag is the only input that decides whether the request sees notifications as
        // already allowed.
        shadowOf(manager).setNotificationsEnabled(notificationsEnabled);
        return new PermissionRequestProvider(new ContextSource(context)).createRequest()
                .onGranted(unused -> events.add("granted"))
                .onDenied(unused -> events.add("denied"))
                .setRationale((ctx, data, next) -> {
                    events.add("rationale");
                    if (continueFromRationale) {
                        next.execute();
                    } else {
                        next.cancel();
                    }
                });
    }

    @Test
    public void enabledNotificationsAreGrantedWithoutRationale() {
        request(true, true).start();
        // With notifications already enabled, the rationale is never asked for; only the granted
        // callback runs.
        assertEquals(List.of("granted"), events);
    }

    @Test
    public void cancellingTheRationaleReportsDenial() {
        request(false, false).start();
        // With notifications disabled, the rationale runs first. Cancelling it then reports the
        // denial, and the granted callback never runs.
        assertEquals(List.of("rationale", "denied"), events);
    }

    @Test
    public void onAndroidOThePlatformRequestIsTheNotificationSettings() {
        // SDK 35: the Secondary factory is chosen, which asks the bridge for the notification settings.
        PermissionRequest request = request(false, true);
        // start() is never called here, so no callbacks run. The test only checks which request
        // class the provider created.
        assertEquals(SecondaryPermissionRequest.class, request.getClass());
    }
}
