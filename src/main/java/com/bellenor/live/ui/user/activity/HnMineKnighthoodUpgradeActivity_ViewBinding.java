/*
 * Binds the five view fields of HnMineKnighthoodUpgradeActivity and sends clicks on three views
 * (mIvClose, mLlClick, mRlClick) to its onViewClicked. Each clickable view is kept in a field so
 * unbind can remove its listener, and unbind also sets the view fields to null and may run only
 * once.
 */
package com.bellenor.live.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

public class HnMineKnighthoodUpgradeActivity_ViewBinding implements Unbinder {
    public HnMineKnighthoodUpgradeActivity target;

    /**
     * These references exist only so unbind can detach the listeners; all three are null after
     * unbind.
     */
    public View llClickView;

    public View closeView;

    public View rlClickView;

    public HnMineKnighthoodUpgradeActivity_ViewBinding(final HnMineKnighthoodUpgradeActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup before being stored in its own field.
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mIvLv = Utils.findRequiredViewAsType(source, R.id.mIvLv, "field 'mIvLv'", FrescoImageView.class);
        target.mTvFailure = Utils.findRequiredViewAsType(source, R.id.mTvFailure, "field 'mTvFailure'", TextView.class);
        // A missing id fails with a message naming onViewClicked.
        view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
        closeView = view;
        // The debouncing listener drops quick repeated taps until it re-enables clicks on a later
        // main-thread pass, so onViewClicked is not called twice by one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlClick, "method 'onViewClicked'");
        llClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlClick, "method 'onViewClicked'");
        rlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HnMineKnighthoodUpgradeActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mRecycler = null;
        target.mIvLv = null;
        target.mTvFailure = null;

        // Listeners are removed before the references are cleared, so the views no longer reach
        // back to the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        llClickView.setOnClickListener(null);
        llClickView = null;
        rlClickView.setOnClickListener(null);
        rlClickView = null;
    }
}
