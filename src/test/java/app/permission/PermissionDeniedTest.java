package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.calnotix.chatui.ui.HnLookImageActivity;
import com.teamgame.top.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A screen asks for a permission through PermissionManager, the user says no, and the screen's denied branch runs. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDeniedTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void aDeniedStoragePermissionShowsItsNameAndOffersTheAppSettings() throws Exception {
        // Robolectric binds no service by itself: the bind to AndPermission's bridge gets the bridge's binder.
        Intent bind = new Intent(AndPermission.bridgeAction(app, null)).setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, BridgeService.class),
                Robolectric.buildService(BridgeService.class).create().get().onBind(bind));
        // The chat's picture viewer, as a picture in the chat opens it; its save button needs storage.
        Intent look = new Intent(app, HnLookImageActivity.class)
                .putExtra("url", "http://127.0.0.1/p/cat.png").putExtra("dialog_id", "m1").putExtra("read_type", "normal");
        HnLookImageActivity screen = Robolectric.buildActivity(HnLookImageActivity.class, look).setup().get();
        screen.findViewById(R.id.mIvDown).performClick();

        // The system's permission dialog: the bridge's screen asks, and the user denies.
        Intent[] asked = new Intent[1];
        await(() -> asked[0] != null || (asked[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(BridgeActivity.class.getName(), asked[0].getComponent().getClassName());
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, asked[0]).setup().get();
        String[] permissions = shadowOf(bridge).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        bridge.onRequestPermissionsResult(shadowOf(bridge).getLastRequestedPermission().requestCode, permissions, results);

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) tip.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("Storage"));
        shadowOf(app).clearNextStartedActivities();
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
    }
}
