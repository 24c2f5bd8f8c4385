/*
 * Keeps the single current dialog in a field: every show replaces it and every dismiss clears it.
 */
package request;

import android.app.Activity;
import android.content.DialogInterface;

import com.hn.library.dialog.HnTipDialog;

/** One process-wide busy dialog, shown over an activity while a request chain runs. */
public class LoadingDialogManager {

    private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();

    private HnTipDialog dialog;

    public static LoadingDialogManager getInstance() {
        return INSTANCE;
    }

    /** Shows the busy dialog with the message; a listener makes it cancelable and hears the cancel. */
    public void showLoading(Activity activity, String message, DialogInterface.OnCancelListener listener) {
        // The old dialog is closed first, so at most one is up, even when the new activity is
        // finishing.
        dismissLoading();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new HnTipDialog.TipBuilder(activity).setType(1).setMessage(message).create(listener != null);
        if (listener != null) {
            dialog.setOnCancelListener(listener);
        }
        dialog.show();
    }

    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog isn't showing, so a dialog that was dismissed
        // elsewhere is dropped too.
        dialog = null;
    }
}
