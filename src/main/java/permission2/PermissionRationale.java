/*
 * Shows a dialog that lists the requested permissions by readable name inside the rationale
 * message, then passes the user's choice to the permission library's request executor.
 */
package permission2;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.teamgame.top.R;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

import app.permission.PermissionConstants;

/**
 * Before the system asks for runtime permissions that were refused once, tells the user which ones
 * and why: going on asks again, cancelling drops the request (it then reports denied).
 */
public class PermissionRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
        // PermissionConstants gives names for the list passed in, and they are joined one per line
        // into the string's format argument. setCancelable(false) forces a button press, so the
        // executor always gets execute or cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(context.getString(R.string.message_permission_rationale,
                        TextUtils.join("\n", PermissionConstants.getPermissionNames(context, permissions))))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> executor.execute())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> executor.cancel())
                .show();
    }
}
