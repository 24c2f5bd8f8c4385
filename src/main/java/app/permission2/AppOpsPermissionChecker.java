/*
 * Checks permissions in two layers: the ordinary runtime grant, then the matching app-op mode. A
 * permission that is granted at runtime but restricted through app ops therefore still fails.
 * Before Android M every check passes.
 */
package app.permission2;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public final class AppOpsPermissionChecker implements PermissionChecker
{
    @Override
    public boolean check(Context context, String... permissions)
    {
        // The varargs are viewed as a list; an empty array passes.
        List<String> list = Arrays.asList(permissions);
        return checkAppOps(context, list);
    }

    public boolean checkAppOps(Context context, List<String> permissions)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        AppOpsManager appOpsManager = null;
        // Stops at the first failing permission. The AppOpsManager is fetched lazily, only once
        // some permission maps to an op.
        for (String permission : permissions) {
            int ret = context.checkPermission(permission, Process.myPid(), Process.myUid());
            if (ret == PackageManager.PERMISSION_DENIED)
                return false;
            String op = AppOpsManager.permissionToOp(permission);
            // A permission with no app op relies on the runtime check alone.
            if (TextUtils.isEmpty(op))
                continue;
            if (appOpsManager == null)
                appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int aoMode = appOpsManager.checkOpNoThrow(op, Process.myUid(), context.getPackageName());
            if (aoMode == AppOpsManager.MODE_ALLOWED)
                continue;
            // modes 4 and 5 also count as granted
            if (aoMode == 4 || aoMode == 5) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }
}
