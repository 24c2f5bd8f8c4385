/*
 * Shows a full-screen transparent guide overlay whose top area is sized from a height passed in; a
 * tap anywhere on it closes it. newInstance stores a location array and a height as arguments on
 * one shared instance. onCreateDialog reads them, inflates the layout, and after the first layout
 * pass sets the top area's height to the passed height minus the guide block's height. Building
 * the dialog relies on the activity captured in onCreate, which the fragment lifecycle runs
 * earlier. show always uses a fixed tag, and any failure is only printed.
 */
package com.bellenor.live.ui.gift.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;

public class HnGiftGuideDialog extends AppCompatDialogFragment {
    /**
     * One shared instance is reused across calls until it is destroyed; each newInstance call
     * replaces its arguments on that same object.
     */
    private static HnGiftGuideDialog sDialog;
    private BaseActivity mActivity;

    /**
     * location is only checked for null. Its values are never read. The arguments are replaced on
     * every call, even when the shared instance already exists.
     */
    public static HnGiftGuideDialog newInstance(int[] location, int height) {
        Bundle bundle = new Bundle();
        if(sDialog==null){
            sDialog = new HnGiftGuideDialog();
        }
        bundle.putIntArray("location", location);
        bundle.putInt("height", height);
        sDialog.setArguments(bundle);
        return sDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity. Any other host makes this cast throw
        // ClassCastException.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity = null;
        // The shared field is cleared only if it still points to this instance, so a newer
        // instance created in the meantime is kept.
        if (sDialog == this) {
            sDialog = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() == null) {
            dismissAllowingStateLoss();
        }
        final int[] location = getArguments().getIntArray("location");
        final int height = getArguments().getInt("height", 0);
        if (location == null) {
            dismissAllowingStateLoss();
        }
        View fView = View.inflate(mActivity, R.layout.dialog_gift_guide, null);
        final RelativeLayout rlTop = fView.findViewById(R.id.rlTop);
        final RelativeLayout rlGuide33 = fView.findViewById(R.id.rlGuide33);
        if (rlGuide33 != null) {
            // rlGuide33's height is known only after layout, so the resize waits for the first
            // global layout pass. It then removes itself so later passes don't shrink rlTop again.
            // Example: height 900 and a measured guide height of 300 give rlTop a height of 600.
            rlGuide33.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // This cast requires rlTop's parent in dialog_gift_guide to be a LinearLayout.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
                    if (location != null) {
                        lp.height = height - rlGuide33.getHeight();
                    }
                    rlTop.setLayoutParams(lp);
                    rlGuide33.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        fView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        Dialog fullScreenDialog = new Dialog(mActivity, R.style.PXTransDialog);
        fullScreenDialog.setContentView(fView);
        fullScreenDialog.setCanceledOnTouchOutside(true);
        Window window = fullScreenDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //使Dialog 宽高充满整个屏幕
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        attributes.height = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        window.setAttributes(attributes);
        return fullScreenDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The shared instance may still be attached from an earlier show, so it is removed
            // before being shown again. The tag argument is ignored and the fixed tag is used.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "giftGuideDialog");
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so callers never get an exception from
            // show.
            e.printStackTrace();
        }
    }

}
