/*
 * Shows the reward won from a sign-in box as a dialog fragment, built from an HnSignAddModel.DBean
 * passed through its arguments. newInstance stores the bean, onCreate caches the host activity,
 * and onCreateDialog reads the bean back to fill an image and a label chosen by the item's
 * category, with a points message as the fallback. dismiss runs an optional callback after the
 * fragment's own dismissal, so the caller can chain its own close onto this one.
 */
package com.bellenor.live.ui.user.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnSignAddModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

public class BoxOpenDialog extends DialogFragment {
    public BaseActivity activity;
    public BoxOpenDismissListener dismissListener;

    /**
     * The bean travels in the arguments under the key "bean", not in a field, so it survives
     * fragment recreation; onCreateDialog reads the same key.
     */
    public static BoxOpenDialog newInstance(HnSignAddModel.DBean dBean) {
        BoxOpenDialog dialog = new BoxOpenDialog();
        Bundle args = new Bundle();
        args.putSerializable("bean", dBean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void dismiss() {
        // The listener runs after the fragment has been asked to dismiss, and only when this
        // method is the one called.
        super.dismiss();
        if (dismissListener != null)
            dismissListener.onDismiss();
    }

    /**
     * Returns this so the call can sit between newInstance and show, as HnSignDialog chains it.
     */
    public BoxOpenDialog setOnDismissListener(BoxOpenDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity; onCreateDialog uses this cached
        // reference for inflation and screen width.
        activity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must be the bundle from newInstance; a fragment created another way has no
        // bean here.
        HnSignAddModel.DBean bean = (HnSignAddModel.DBean) getArguments().getSerializable("bean");
        View contentView = View.inflate(activity, R.layout.dialog_sign_box_open, null);
        FrescoImageView mIvImg = (FrescoImageView) contentView.findViewById(R.id.mIvImg);
        TextView mTvName = (TextView) contentView.findViewById(R.id.mTvName);

        FrescoLoader.loadImageWithHierarchy(mIvImg, bean.getSpecial_goods_image());
        // The categories avatar_frame, mount and bubble keep the loaded goods image and put a
        // category label before the goods name; any other category, including null, swaps in a
        // local points icon and shows the score.
        if ("avatar_frame".equals(bean.getSpecial_goods_category()))
            mTvName.setText("【头饰】 " + bean.getSpecial_goods_name());
        else if ("mount".equals(bean.getSpecial_goods_category()))
            mTvName.setText("【座驾】 " + bean.getSpecial_goods_name());
        else if ("bubble".equals(bean.getSpecial_goods_category()))
            mTvName.setText("【气泡】 " + bean.getSpecial_goods_name());
        else {
            FrescoLoader.loadResourceImage(mIvImg, R.drawable.icon_sign_box_open_integral);
            mTvName.setText("【积分】 获得积分+" + bean.getScore());
        }

        Dialog dialog = new Dialog(activity, R.style.PXRightDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 80% of the display, so a 1080-pixel-wide screen gives (int)(1080 * 0.8) =
        // 864 pixels.
        layoutParams.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8F);
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes this instance if it is already added, then shows it under the fixed tag
            // "boxOpen" whatever tag was passed; an exception is logged and swallowed so the
            // caller carries on.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "boxOpen");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface BoxOpenDismissListener{
        void onDismiss();
    }

}
