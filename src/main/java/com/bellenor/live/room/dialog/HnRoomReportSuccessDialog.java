/*
 * Small, fixed-size centered notice shown after a report, with no buttons and no listener.
 * newInstance reuses one static instance and gives it an empty arguments bundle. Outside touches
 * do not close it, and the back key is not intercepted. show always uses the tag "reportSuccess".
 */
package com.bellenor.live.room.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;

import app.util.DensityUtil;

public class HnRoomReportSuccessDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;

    /**
     * Nothing reads the arguments, so the bundle stays empty. The existing static instance is
     * returned if there is one.
     */
    public static HnRoomReportSuccessDialog newInstance() {
        Bundle bundle = new Bundle();
        if (sDialog == null) {
            sDialog = new HnRoomReportSuccessDialog();
        }
        sDialog.setArguments(bundle);
        return sDialog;
    }

    private static HnRoomReportSuccessDialog sDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_room_report_success, null);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 160 x 136 dp; at a density of 3 this comes to 480 x 408 px.
        lp.width = DensityUtil.dp2px(mActivity, 160.0F);
        lp.height = DensityUtil.dp2px(mActivity, 136.0F);
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    private void dialogDismiss() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Removes this fragment, then shows it under a fixed tag; any exception is printed and
            // swallowed.
            ft.remove(this).commit();
            super.show(manager, "reportSuccess");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
