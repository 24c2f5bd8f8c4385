/*
 * Static helpers that build permission-request registries from Android contexts. They wrap an
 * Activity or a plain context in a Source, form bridge names from the package name, and produce
 * file Uris that suit the running API level.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.yanzhenjie.permission.FileProvider;

import java.io.File;

import app.component.ComponentRegistry;
import app.permission2.PermissionInit;
import com.yanzhenjie.permission.source.ActivitySource;
import com.yanzhenjie.permission.source.ContextSource;
import com.yanzhenjie.permission.source.Source;

public class PermissionHelper {

    static {
        // Constructed once when the class initializes and not kept, so only its constructor's side
        // effects matter.
        new PermissionInit();
    }

    public static ComponentRegistry createActivityRequest(Activity activity) {
        return new PermissionRequest(new ActivitySource(activity));
    }

    public static ComponentRegistry createRequest(Context context) {
        // Unlike createActivityRequest, this unwraps the context through getSource first.
        return new PermissionRequest(getSource(context));
    }

    public static String getBridgeName(Context context, String tag) {
        // For example, package pkg with tag cam gives pkg.andpermission.bridge.cam; a null or
        // empty tag drops the suffix and gives pkg.andpermission.bridge.
        return context.getPackageName() + ".andpermission.bridge" + (TextUtils.isEmpty(tag) ? "" : "." + tag);
    }

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".file.path.share", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. A context that is neither gets
     * ContextSource.
     */
    public static Source getSource(Context context) {
        if (context instanceof Activity) {
            return new ActivitySource((Activity)context);
        } else {
            // A null base context ends the recursion in ContextSource(null).
            return context instanceof ContextWrapper ? getSource(((ContextWrapper)context).getBaseContext()) : new ContextSource(context);
        }
    }
}
