/*
 * Confirmation dialog that shows two avatar images and reports a tap on Sure through
 * OnSureClickListener. newInstance puts two image URLs and two wear values into the arguments
 * bundle. onCreateDialog reads them back and loads each non-empty URL with Fresco. Both buttons
 * dismiss, and only Sure then calls the listener. Each newInstance call also stores the new dialog
 * in a static field.
 */
package com.bellenor.live.room.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.image.FrescoLoader;

import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

public class HnRoomCamptionReplaceDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;
    private FrescoImageView mIvUserImg;
    private FrescoImageView mIvUserImg2;
    private TextView tvCancel;
    private TextView tvSure;

    /**
     * These defaults are overwritten in onCreateDialog; getString gives null for a key that is
     * absent.
     */
    private String header1 = "";
    private String headerWear1 = "";

    private String header2 = "";
    private String headerWear2 = "";

    public static HnRoomCamptionReplaceDialog newInstance(
            String header1,String headerWear1,
            String header2,String headerWear2) {

        // Assigns the static field declared further down. Each call makes a new instance and
        // replaces the one held before.
        dialog = new HnRoomCamptionReplaceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("header1", header1);
        bundle.putString("headerWear1", headerWear1);
        bundle.putString("header2", header2);
        bundle.putString("headerWear2", headerWear2);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_room_camption_replace, null);
        mIvUserImg = contentView.findViewById(R.id.mIvUserImg);
        mIvUserImg2 = contentView.findViewById(R.id.mIvUserImg2);
        tvCancel = contentView.findViewById(R.id.tvCancel);
        tvSure = contentView.findViewById(R.id.tvSure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the callback happens while
                // the dialog is already leaving.
                dismissAllowingStateLoss();

                if (listener != null) {
                    listener.sure();
                }
            }
        });
        // Expects creation through newInstance, which is what sets the arguments read here.
        header1 = getArguments().getString("header1");
        headerWear1 = getArguments().getString("headerWear1");
        header2 = getArguments().getString("header2");
        headerWear2 = getArguments().getString("headerWear2");

        // A null or empty URL skips loading, so that image keeps whatever the layout shows.
        if (!TextUtils.isEmpty(header1)){
            FrescoLoader.loadImageWithHierarchy(mIvUserImg,header1);
        }
        if (!TextUtils.isEmpty(header2)){
            FrescoLoader.loadImageWithHierarchy(mIvUserImg2,header2);
        }

        return initDialog(contentView);
    }


    private Dialog initDialog(View view) {
        // The window is centered and as wide as the display; a display 1080 px wide gives a window
        // 1080 px wide.
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * The listener is held only in this field and is not part of the arguments bundle.
     */
    private HnRoomCamptionReplaceDialog.OnSureClickListener listener;

    public HnRoomCamptionReplaceDialog setListener(HnRoomCamptionReplaceDialog.OnSureClickListener l) {
        listener = l;
        return this;
    }

    /**
     * Holds the instance made by the most recent newInstance call.
     */
    private static HnRoomCamptionReplaceDialog dialog;

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Same remove-then-show pattern as the other dialogs; an exception is printed and
            // swallowed.
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnSureClickListener {
        void sure();
    }
}
