/*
 * Shows a dialog that hands the user's choice back to the permission library's request executor:
 * OK continues the pending install permission request and Cancel ends it.
 */
package permission;

import android.app.AlertDialog;
import android.content.Context;

import com.teamgame.top.R;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;

/**
 * Before the system asks to allow installing apps, tells the user why: going on opens the
 * request, cancelling drops it (the request then reports denied).
 */
public class InstallRationale implements Rationale<File> {
    @Override
    public void showRationale(Context context, File data, RequestExecutor executor) {
        // The dialog can't be cancelled, so back or an outside tap can't close it without a button
        // press, and the executor is always told one way or the other.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(R.string.install_apk_permission_to_set)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> executor.execute())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> executor.cancel())
                .show();
    }
}
