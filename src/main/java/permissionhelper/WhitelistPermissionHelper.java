/*
 * Static helpers that check whether the app is exempt from battery optimisation and open the
 * system pages where the user can grant the exemption.
 */
package permissionhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * The battery-optimisation whitelist, which keeps the app's connection alive in the background.
 */
public final class WhitelistPermissionHelper {
    private WhitelistPermissionHelper() {
    }

    public static boolean isWhitelisted(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not whitelisted.
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void openWhitelistSettings(Activity activity) {
        // Opens the system prompt for this package directly. openAppDetailSettings opens the app's
        // general settings page instead, using the same package URI built through Uri.fromParts.
        activity.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public static void openAppDetailSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
