/*
 * Connects HnSignDialog's annotated fields and click handler to views in an inflated layout, and
 * later undoes that wiring. The constructor fills mRecycler and mTvSign and sends clicks on
 * mTvSign and mIvClose to onViewClicked. unbind clears all of this, and HnSignDialog.onDestroyView
 * calls it through the Unbinder that ButterKnife.bind returned.
 */
package com.bellenor.live.ui.user.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teamgame.top.R;

public class HnSignDialog_ViewBinding implements Unbinder {
    public HnSignDialog target;

    public View signView;
    public View closeView;

    @UiThread
    public HnSignDialog_ViewBinding(final HnSignDialog target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        // findRequiredView throws if the id is not in the layout, with a message naming the field
        // and method that needed it.
        View view = Utils.findRequiredView(source, R.id.mTvSign, "field 'mTvSign' and method 'onViewClicked'");
        target.mTvSign = Utils.castView(view, R.id.mTvSign, "field 'mTvSign'", TextView.class);
        // The views are kept so unbind can remove their listeners after the target fields are
        // cleared.
        signView = view;
        // The debouncing listener ignores clicks that arrive in quick succession before passing
        // the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HnSignDialog target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mTvSign = null;

        // Removing the listeners drops their references to the dialog, so the views no longer
        // reach it after unbinding.
        signView.setOnClickListener(null);
        signView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
