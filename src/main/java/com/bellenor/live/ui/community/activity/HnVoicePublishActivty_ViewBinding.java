/*
 * Binds the activity's view fields to views in a layout and routes clicks on five views to its
 * onViewClicked method, in the form ButterKnife uses for generated binders. The constructor looks
 * up each view in source and assigns it to the matching activity field. For clickable views it
 * also keeps the view, so that unbind can detach the listener. unbind clears the activity's view
 * fields and these listeners, and may run only once.
 */
package com.bellenor.live.ui.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.flowlayout.FlowTagLayout;
import com.hn.library.view.group.HnRelativeLayout;
import com.teamgame.top.R;

public class HnVoicePublishActivty_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public HnVoicePublishActivty target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    public View resetView;
    public View publishView;
    public View recordView;
    public View playView;
    public View refreshView;

    public HnVoicePublishActivty_ViewBinding(final HnVoicePublishActivty target, View source) {
        this.target = target;

        View view;
        // ButterKnife's lookup throws when the id is not found or the view is of another type, and
        // the description string names the field in the error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
        target.mFlowTag = Utils.findRequiredViewAsType(source, R.id.mFlowTag, "field 'mFlowTag'", FlowTagLayout.class);
        // Clickable views are first fetched untyped, so the same View can be cast into the field
        // and also given a listener.
        view = Utils.findRequiredView(source, R.id.mTvReset, "field 'mTvReset' and method 'onViewClicked'");
        target.mTvReset = Utils.castView(view, R.id.mTvReset, "field 'mTvReset'", TextView.class);
        resetView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvPublish, "field 'mTvPublish' and method 'onViewClicked'");
        target.mTvPublish = Utils.castView(view, R.id.mTvPublish, "field 'mTvPublish'", TextView.class);
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvLayer2 = Utils.findRequiredViewAsType(source, R.id.mIvLayer2, "field 'mIvLayer2'", ImageView.class);
        target.mIvLayer1 = Utils.findRequiredViewAsType(source, R.id.mIvLayer1, "field 'mIvLayer1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mIvRecord, "field 'mIvRecord' and method 'onViewClicked'");
        target.mIvRecord = Utils.castView(view, R.id.mIvRecord, "field 'mIvRecord'", ImageView.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvPlay, "field 'mIvPlay' and method 'onViewClicked'");
        target.mIvPlay = Utils.castView(view, R.id.mIvPlay, "field 'mIvPlay'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.mTvCenter, "field 'mTvCenter'", TextView.class);
        target.mTvTimeLone = Utils.findRequiredViewAsType(source, R.id.mTvTimeLone, "field 'mTvTimeLone'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.mRlContent, "field 'mRlContent'", HnRelativeLayout.class);
        // The refresh view has no activity field, so refreshView is the only reference held to it.
        view = Utils.findRequiredView(source, R.id.mTvRefresh, "method 'onViewClicked'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HnVoicePublishActivty target = this.target;
        // A second call throws an IllegalStateException, because target was already cleared by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to the views after unbinding.
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mFlowTag = null;
        target.mTvReset = null;
        target.mTvPublish = null;
        target.mIvLayer2 = null;
        target.mIvLayer1 = null;
        target.mIvRecord = null;
        target.mIvPlay = null;
        target.mTvCenter = null;
        target.mTvTimeLone = null;
        target.mLoadingLayout = null;
        target.mRlContent = null;

        // Removing the listeners stops the views from calling back into the activity.
        resetView.setOnClickListener(null);
        resetView = null;
        publishView.setOnClickListener(null);
        publishView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        playView.setOnClickListener(null);
        playView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
