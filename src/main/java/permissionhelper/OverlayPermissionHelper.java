/*
 * A singleton that checks the overlay permission and opens the system settings page for this app's
 * package.
 */
package permissionhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The "display over other apps" permission: asks for it through the system page, whose result comes
 * back to the activity with request code 10016.
 */
public final class OverlayPermissionHelper {
    public static final int REQUEST_CODE = 10016;
    private static final OverlayPermissionHelper INSTANCE = new OverlayPermissionHelper();

    private OverlayPermissionHelper() {
    }

    public static OverlayPermissionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the current state on every call, so it can be called again once the result with
     * REQUEST_CODE reaches onActivityResult.
     */
    public boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public void requestPermission(Activity activity) {
        // The "package:" URI points the settings page at this app.
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), REQUEST_CODE);
    }
}
