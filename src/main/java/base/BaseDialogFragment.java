/*
 * Sizes and places the dialog's window each time the fragment starts.
 */
package base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.util.DensityUtil;

/**
 * A dialog whose content the subclass builds in onCreateView, shown as a full-width sheet at the
 * bottom of the screen; setDialogHeight fixes its height in dp (otherwise it wraps its content).
 */
public class BaseDialogFragment extends DialogFragment {

    private int heightDp;

    public void setDialogHeight(int heightDp) {
        this.heightDp = heightDp;
    }

    @Override
    public void onStart() {
        // Runs after super.onStart, when the dialog window exists. It runs on every start, so a
        // setDialogHeight call takes effect at the next start.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Transparent, so only the layout's own background shows around the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A zero or negative heightDp, the default, wraps the content; a positive value is
        // converted through DensityUtil.dp2px.
        params.height = heightDp > 0 ? DensityUtil.dp2px(requireContext(), heightDp) : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
