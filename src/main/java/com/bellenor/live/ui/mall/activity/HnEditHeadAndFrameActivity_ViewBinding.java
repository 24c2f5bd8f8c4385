/*
 * Assigns the activity's annotated views from the inflated layout and sends taps on the head to
 * onViewClicked through a debouncing click listener. unbind reverses this and may run only once.
 */
package com.bellenor.live.ui.mall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

public class HnEditHeadAndFrameActivity_ViewBinding implements Unbinder {
    public HnEditHeadAndFrameActivity target;
    public View headView;

    public HnEditHeadAndFrameActivity_ViewBinding(HnEditHeadAndFrameActivity target, View source) {
        this.target = target;

        // findRequiredView fails when the id is missing, so the layout must contain mIvHead.
        View view = Utils.findRequiredView(source, R.id.mIvHead, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
        // Kept so that unbind can remove the click listener afterwards.
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Each remaining view is looked up and cast in a single step.
        target.mIvHeadWear = Utils.findRequiredViewAsType(source, R.id.mIvHeadWear, "field 'mIvHeadWear'", FrescoImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.mTvState, "field 'mTvState'", TextView.class);
    }

    @Override
    public void unbind() {
        HnEditHeadAndFrameActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvHead = null;
        target.mIvHeadWear = null;
        target.mRecycler = null;
        target.mTvState = null;

        headView.setOnClickListener(null);
        headView = null;

    }
}
