/*
 * Shows a centred, fixed-width dialog with a text body and a close button, with the text passed
 * through newInstance. newInstance reuses one static instance and replaces its arguments on each
 * call, so the latest text wins. The dialog is built from the host BaseActivity captured in
 * onCreate. show removes the instance from the fragment manager before adding it again under a
 * fixed tag.
 */
package ui.levelexplain;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.DensityUtils;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;

public class LevelExplainDialog extends AppCompatDialogFragment {
    public BaseActivity activity;
    public static LevelExplainDialog instance;

    /**
     * Storing the text in the arguments Bundle lets onCreateDialog read it back after the fragment
     * is recreated.
     */
    public static LevelExplainDialog newInstance(String text) {
        Bundle bundle = new Bundle();
        if (instance == null) {
            instance = new LevelExplainDialog();
        }
        bundle.putString("text", text);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        this.activity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The text comes from the "text" argument, and a missing value shows as an empty string.
        View inflate = View.inflate(this.activity, R.layout.dialog_my_level_explan_charm, null);
        inflate.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LevelExplainDialog.this.dismissAllowingStateLoss();
            }
        });
        ((TextView) inflate.findViewById(R.id.tvContent)).setText(getArguments().getString("text", ""));
        Dialog dialog = new Dialog(this.activity, R.style.PXCenterDialog);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(17);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 280 dp is converted to pixels for the current screen density, so the width stays the
        // same physical size across devices.
        attributes.width = DensityUtils.dpToPx(this.activity, 280.0f);
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // Removing first lets the reused instance be shown again; the tag argument is ignored,
            // and exceptions are printed, not thrown.
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, "asdasd");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
