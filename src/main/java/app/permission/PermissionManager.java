/*
 * A singleton in front of the permission library. A screen sets its callback with setCallback or
 * one of its aliases, then calls request with one or more permission arrays. request copies the
 * callback at call time, so answers to that request go to that copy whatever setCallback or
 * release do afterwards. A denial is reported in two calls: onDenied with the names joined by
 * newlines, then rationale with whether any refusal is permanent. The settings helpers show a
 * dialog that leads to the app's settings screen, or open that screen directly when the context is
 * not an activity.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.teamgame.top.R;
import com.yanzhenjie.permission.AndPermission;

/**
 * Asks for runtime permissions through AndPermission and reports to the one callback set last
 * (each screen sets its own before it asks); a denial gives the readable names of the denied
 * permissions, which the screens show or hand to the settings tip.
 */
public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    /**
     * One field shared by all screens and replaced by each setCallback, so a screen sets it right
     * before asking.
     */
    private PermissionCallback callback;

    public interface PermissionCallback {
        void onGranted();

        /** @param permission the readable names of the denied permissions, one per line */
        void onDenied(String permission);

        /** @param alwaysDenied whether the system will not ask again */
        void rationale(boolean alwaysDenied);
    }

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public PermissionManager setCallback(PermissionCallback permissionCallback) {
        callback = permissionCallback;
        // Returns this so calls chain, e.g. getInstance().setCallback(cb).request(context,
        // PermissionGroup.CAMERA).
        return this;
    }

    public PermissionManager withCallback(PermissionCallback permissionCallback) {
        return setCallback(permissionCallback);
    }

    public PermissionManager request(PermissionCallback permissionCallback) {
        // Sets the callback only; nothing is asked until request is called with a context.
        return setCallback(permissionCallback);
    }

    /** Drops the callback, so a finished request no longer reaches its screen. */
    public void release() {
        callback = null;
    }

    public void cancel() {
        release();
    }

    /** Asks for every permission of the groups; the callback hears granted or denied. */
    public void request(Context context, String[]... groups) {
        // Read once here, so every answer to this request reaches the same callback.
        final PermissionCallback target = callback;
        if (context == null) {
            // A null context asks nothing and reports nothing.
            return;
        }
        // Every permission in every given array is asked for in the one request.
        AndPermission.with(context).runtime().permission(groups)
                .rationale((ctx, permissions, executor) -> {
                    if (target != null) {
                        // rationale(false) tells the screen that the system will still ask;
                        // executor.execute then continues the request at once, with no wait on the
                        // user.
                        target.rationale(false);
                    }
                    executor.execute();
                })
                .onGranted(permissions -> {
                    if (target != null) {
                        target.onGranted();
                    }
                })
                .onDenied(permissions -> {
                    if (target == null) {
                        return;
                    }
                    // The denied list becomes readable names, one per line, e.g. a denied camera
                    // and a denied storage permission give two lines.
                    target.onDenied(TextUtils.join("\n", PermissionConstants.transformText(context, permissions)));
                    // Comes after onDenied; it is true when at least one denied permission was
                    // refused for good, the case that showDeniedTip's settings dialog serves.
                    target.rationale(AndPermission.hasAlwaysDeniedPermission(context, permissions));
                })
                .start();
    }

    /**
     * check, requestPermission, requestPermissions and start all forward unchanged to request.
     */
    public void check(Context context, String[]... groups) {
        request(context, groups);
    }

    public void requestPermission(Context context, String[]... groups) {
        request(context, groups);
    }

    public void requestPermissions(Context context, String[]... groups) {
        request(context, groups);
    }

    public void start(Context context, String[]... groups) {
        request(context, groups);
    }

    /**
     * Reports whether notifications are on: granted, else denied; with cut the notification
     * settings of the app open as well.
     */
    public void checkNotificationPermission(Context context, boolean cut) {
        PermissionCallback target = callback;
        // Notifications switched on for the app report as granted, and nothing else happens.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            if (target != null) {
                target.onGranted();
            }
            return;
        }
        if (target != null) {
            // The denied text is the settings-button string, not a permission name.
            target.onDenied(context.getString(R.string.message_permission_setting));
        }
        if (cut) {
            // Opens the app's own notification settings, named by its package through
            // EXTRA_APP_PACKAGE.
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an activity needs NEW_TASK, or
                // startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** Tells which permissions were denied and offers the app's settings screen. */
    public void showDeniedTip(Context context, String permission) {
        // A null name list becomes an empty string, so the format argument is never null.
        showSettingsDialog(context, context.getString(R.string.message_permission_always_failed,
                permission == null ? "" : permission));
    }

    public void showDeniedDialog(Context context, String message) {
        showSettingsDialog(context, message);
    }

    public void showRationale(Activity activity, String message) {
        showSettingsDialog(activity, message);
    }

    /** A dialog with the message, whose confirm button opens the app's settings screen. */
    public void showSettingsDialog(Context context, String message) {
        // A null context or a closing screen gets neither a dialog nor a settings page.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (!(context instanceof Activity)) {
            // A dialog needs a screen's window; without one the settings screen opens directly.
            openAppSettings(context);
            return;
        }
        // Cancel only closes the dialog; the confirm button opens the app's details page.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.message_permission_setting, (dialog, which) -> openAppSettings(context))
                .show();
    }

    private static void openAppSettings(Context context) {
        // A "package" URI with the app's package name opens this app's page in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
