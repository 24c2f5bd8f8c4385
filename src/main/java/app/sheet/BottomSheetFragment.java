/*
 * Supplies a Material BottomSheetDialog, built on the fragment's context and theme, as this
 * fragment's dialog.
 */
package app.sheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

// 以可上下拖动的底部对话框展示的 DialogFragment
public class BottomSheetFragment extends AppCompatDialogFragment {
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), getTheme());
    }
}
