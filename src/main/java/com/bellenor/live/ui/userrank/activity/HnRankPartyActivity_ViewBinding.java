/*
 * Binds HnRankPartyActivity's views by id and wires its back button, then undoes both in unbind.
 * The constructor assigns each bound field from the source view and sets a click listener on
 * mIvBack that calls onViewClicked. unbind nulls those fields, detaches the listener and can
 * succeed only once.
 */
package com.bellenor.live.ui.userrank.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeView;
import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;
import com.bellenor.live.widget.NoScrollViewPager;

public class HnRankPartyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    public HnRankPartyActivity target;

    /**
     * Kept only so that unbind can remove the click listener it was given.
     */
    public View backView;

    public HnRankPartyActivity_ViewBinding(final HnRankPartyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field in that error.
        target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
        target.mSlidTitleTab = Utils.findRequiredViewAsType(source, R.id.mSlidTitleTab, "field 'mSlidTitleTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mTvQuestions = Utils.findRequiredViewAsType(source, R.id.mTvQuestions, "field 'mTvQuestions'", ImageView.class);
        target.mRootRl = Utils.findRequiredViewAsType(source, R.id.mRootRl, "field 'mRootRl'", RelativeLayout.class);
        target.viewRadiusBg = Utils.findRequiredViewAsType(source, R.id.viewRadiusBg, "field 'viewRadiusBg'", ShapeView.class);
        // The back view gets no field on the activity; it is looked up only to receive the click
        // handler.
        view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores a click that comes too soon after the previous one, then
        // forwards the rest to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HnRankPartyActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTop = null;
        target.mSlidTitleTab = null;
        target.mViewPager = null;
        target.mTvQuestions = null;
        target.mRootRl = null;
        target.viewRadiusBg = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
