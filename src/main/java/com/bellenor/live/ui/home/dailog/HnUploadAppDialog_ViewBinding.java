/*
 * ButterKnife binding for HnUploadAppDialog. ButterKnife.bind finds this class by its name,
 * assigns the four annotated views from the inflated layout, and sends clicks on the confirm
 * button and the cancel icon to the dialog's onClick. unbind reverses all of this.
 */
package com.bellenor.live.ui.home.dailog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teamgame.top.R;

public class HnUploadAppDialog_ViewBinding implements Unbinder {
    public HnUploadAppDialog target;

    public View okView;
    public View cancelView;

    /**
     * Each required lookup throws if its id is missing from the layout, and the message names the
     * field. The click listeners debounce repeated taps before calling onClick.
     */
    public HnUploadAppDialog_ViewBinding(final HnUploadAppDialog target, View source) {
        this.target = target;

        View view;
        target.mPxDialogDescription = Utils.findRequiredViewAsType(source, R.id.px_dialog_description, "field 'mPxDialogDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.px_dialog_ok, "field 'mPxDialogOk' and method 'onClick'");
        target.mPxDialogOk = Utils.castView(view, R.id.px_dialog_ok, "field 'mPxDialogOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.mTvVersion, "field 'mTvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mIvCancle, "field 'mIvCancle' and method 'onClick'");
        target.mIvCancle = Utils.castView(view, R.id.mIvCancle, "field 'mIvCancle'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HnUploadAppDialog target = this.target;
        // A second unbind fails, because the first one clears target. The listeners are removed so
        // the views no longer refer to the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPxDialogDescription = null;
        target.mPxDialogOk = null;
        target.mTvVersion = null;
        target.mIvCancle = null;

        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
