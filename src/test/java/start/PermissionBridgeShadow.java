/*
 * Shadows ContextImpl.bindService so that only a bind to AndPermission's bridge action is
 * answered, with an in-process IBridge. Every bridge request at once broadcasts the "closed"
 * action for its suffix, and AndPermission then rechecks the permissions. Every other bind is left
 * to Robolectric.
 */
package start;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.bridge.BridgeService;
import com.yanzhenjie.permission.bridge.IBridge;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The device under every test (robolectric.properties): Robolectric binds no service, so the bind to
 * AndPermission's bridge (the service that shows the system's permission dialog) gets a bridge here, and the
 * dialog closes at once. AndPermission then checks again: what the test granted is granted, the rest denied.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class PermissionBridgeShadow extends ShadowContextImpl {

    @Override
    @Implementation
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        Context app = RuntimeEnvironment.getApplication();
        // The bridge action is derived from the application, so it is compared with the intent's
        // action on every bind.
        if (!AndPermission.bridgeAction(app, null).equals(service.getAction())) {
            return super.bindService(service, conn, flags);
        }
        IBridge.Stub bridge = new IBridge.Stub() {
            private void closed(String suffix) {
                // The suffix in the action ties the broadcast to the request that is waiting for
                // it.
                app.sendBroadcast(new Intent(AndPermission.bridgeAction(app, suffix)));
            }

            @Override
            public void requestAppDetails(String suffix) {
                closed(suffix);
            }

            @Override
            public void requestPermission(String suffix, String[] permissions) {
                closed(suffix);
            }

            @Override
            public void requestInstall(String suffix) {
                closed(suffix);
            }

            @Override
            public void requestOverlay(String suffix) {
                closed(suffix);
            }

            @Override
            public void requestAlertWindow(String suffix) {
                closed(suffix);
            }

            @Override
            public void requestNotify(String suffix) {
                closed(suffix);
            }

            @Override
            public void requestNotificationListener(String suffix) {
                closed(suffix);
            }

            @Override
            public void requestWriteSetting(String suffix) {
                closed(suffix);
            }
        };
        // onServiceConnected is posted to the main looper rather than called inline, so it arrives
        // after bindService returns and only once the looper is idled.
        new Handler(Looper.getMainLooper()).post(() -> conn.onServiceConnected(new ComponentName(app, BridgeService.class), bridge));
        // Returning true reports the bind as made, so the caller waits for the posted connection.
        return true;
    }
}
