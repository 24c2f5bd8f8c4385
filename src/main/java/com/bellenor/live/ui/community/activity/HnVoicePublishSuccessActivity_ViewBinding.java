/*
 * ButterKnife view binding for HnVoicePublishSuccessActivity. The constructor looks up the three
 * views the activity needs into its fields, and wires both "more" text views to onViewClicked
 * through debounced listeners. unbind undoes all of it and can run only once.
 */
package com.bellenor.live.ui.community.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;

public class HnVoicePublishSuccessActivity_ViewBinding implements Unbinder {
    public HnVoicePublishSuccessActivity target;

    public View moreVoiceView;
    public View moreRoomView;

    public HnVoicePublishSuccessActivity_ViewBinding(final HnVoicePublishSuccessActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not that type; the description names the field
        // in the error.
        target.mIvAnim = Utils.findRequiredViewAsType(source, R.id.mTvAnim, "field 'mIvAnim'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.mTvMoreVoice, "method 'onViewClicked'");
        moreVoiceView = view;
        // The debouncing listener collapses rapid repeated taps into one call, so finish is not
        // triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvMoreRoom, "method 'onViewClicked'");
        moreRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HnVoicePublishSuccessActivity target = this.target;
        // target is nulled below, so a second unbind call always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAnim = null;
        target.mRecycler = null;
        target.mLoadingLayout = null;

        // The clicked views are kept in fields only so their listeners can be cleared here.
        moreVoiceView.setOnClickListener(null);
        moreVoiceView = null;
        moreRoomView.setOnClickListener(null);
        moreRoomView = null;
    }
}
