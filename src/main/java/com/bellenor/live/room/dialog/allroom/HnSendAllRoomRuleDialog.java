/*
 * Shows the broadcast rules as a vertical list in a centered dialog with a close button.
 * newInstance hands back one shared instance with a Bundle of description entries, and
 * onCreateDialog reads them into HnSendAllRoomRuleAdapter. show removes the fragment before adding
 * it again under a fixed tag.
 */
package com.bellenor.live.room.dialog.allroom;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.seldarel.model.HnBroadCastConfigModel;
import com.teamgame.top.R;
import com.bellenor.live.room.adapter.HnSendAllRoomRuleAdapter;

import java.util.ArrayList;

import app.util.DensityUtils;

public class HnSendAllRoomRuleDialog extends AppCompatDialogFragment {
    private static HnSendAllRoomRuleDialog sDialog;

    private BaseActivity mActivity;

    private Dialog initDialog(View inflate) {
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp2px(mActivity, 80);
        // The height is the display height less 200 dp and the width is the display width less 80
        // dp; on a 1080 x 2340 px screen at density 3 that gives 840 x 1740 px.
        lp.height = mActivity.getWindowManager().getDefaultDisplay().getHeight() - DensityUtils.dp2px(mActivity, 200);
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Same object on every call; its arguments are replaced, so the list shown is the one passed
     * last.
     */
    public static HnSendAllRoomRuleDialog newInstance(ArrayList<HnBroadCastConfigModel.DBean.DescBean> data) {
        Bundle args = new Bundle();
        if (sDialog == null) {
            sDialog = new HnSendAllRoomRuleDialog();
        }
        args.putParcelableArrayList("desc", data);
        sDialog.setArguments(args);
        return sDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_send_all_room_rule, null);
        // Without arguments the dialog closes at once, but one is still built and returned because
        // onCreateDialog must return a dialog.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return initDialog(view);
        }
        view.findViewById(R.id.ivCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        RecyclerView rvRule = view.findViewById(R.id.rvRule);
        rvRule.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        HnSendAllRoomRuleAdapter adapter = new HnSendAllRoomRuleAdapter();
        rvRule.setAdapter(adapter);
        ArrayList<HnBroadCastConfigModel.DBean.DescBean> data = getArguments().getParcelableArrayList("desc");
        // A null or empty list leaves the adapter with nothing set, so the list stays blank.
        if (data != null) {
            if (data.size() > 0) {
                adapter.setList(data);
            }
        }
        return initDialog(view);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();// 先移除已添加的自身，再重新显示
            // The passed tag is ignored in favour of "sendAllRoomRuleDialog", and exceptions are
            // only printed.
            super.show(manager, "sendAllRoomRuleDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
