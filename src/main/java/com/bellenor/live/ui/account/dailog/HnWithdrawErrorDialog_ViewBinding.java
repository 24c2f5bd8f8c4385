/*
 * Finds the dialog's three views inside the given source view, assigns them to its fields, and
 * routes clicks on both buttons to onBindClick. unbind reverses this by clearing the fields and
 * listeners and dropping the target. Because the target is null after that, a second unbind call
 * throws IllegalStateException.
 */
package com.bellenor.live.ui.account.dailog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.teamgame.top.R;

public class HnWithdrawErrorDialog_ViewBinding implements Unbinder {
    public HnWithdrawErrorDialog target;

    /**
     * These views are kept so unbind can detach their click listeners after the target's fields
     * have been cleared.
     */
    public View cancelView;
    public View sureView;

    public HnWithdrawErrorDialog_ViewBinding(final HnWithdrawErrorDialog target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if the id is missing from the inflated layout or the
        // view is not of the expected type.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onBindClick'");
        target.mTvCancel = Utils.castView(view, R.id.mTvCancel, "field 'mTvCancel'", SuperTextView.class);
        cancelView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another handled
        // click, so a quick double tap does not run onBindClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvSure, "field 'mTvSure' and method 'onBindClick'");
        target.mTvSure = Utils.castView(view, R.id.mTvSure, "field 'mTvSure'", SuperTextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HnWithdrawErrorDialog target = this.target;
        // The target is nulled before its fields are cleared, so any later call fails immediately
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mTvCancel = null;
        target.mTvSure = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
