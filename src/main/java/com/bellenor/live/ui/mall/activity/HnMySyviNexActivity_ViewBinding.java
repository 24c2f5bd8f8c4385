/*
 * Wires the views of HnMySyviNexActivity's layout into its fields and routes clicks on seven row
 * containers to one handler. The constructor looks up each view by id from the given root and
 * stores the typed result on the target. It also keeps the seven clickable containers on this
 * object. unbind later reverses all of it. The two calls must come in that order, and unbind may
 * run only once, because it clears the target reference it checks.
 */
package com.bellenor.live.ui.mall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;

/**
 * Holds the target and the clickable containers between binding and unbinding, so unbind can
 * detach the listeners it installed without looking the views up again.
 */
public class HnMySyviNexActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign of a second call.
     */
    public HnMySyviNexActivity target;
    /**
     * Each of these seven fields is a container whose click listener was set in the constructor;
     * they are kept only so unbind can clear those listeners.
     */
    public View frameView;
    public View mountView;
    public View bubbleView;
    public View enterView;
    public View speakView;
    public View homeEffView;
    public View headTitleView;

    /**
     * Every lookup is required, so a layout missing any of these ids makes construction throw
     * rather than leave a null field on the target.
     */
    public HnMySyviNexActivity_ViewBinding(HnMySyviNexActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType both finds and casts the view, and the description string names
        // the field, so a missing id or a wrong view type produces an error that says which field
        // failed.
        target.mIvFrame = Utils.findRequiredViewAsType(source, R.id.mIvFrame, "field 'mIvFrame'", FrescoImageView.class);
        target.mTvFrameName = Utils.findRequiredViewAsType(source, R.id.mTvFrameName, "field 'mTvFrameName'", TextView.class);
        target.mTvFrameTime = Utils.findRequiredViewAsType(source, R.id.mTvFrameTime, "field 'mTvFrameTime'", TextView.class);
        target.mIvMount = Utils.findRequiredViewAsType(source, R.id.mIvMount, "field 'mIvMount'", FrescoImageView.class);
        target.mTvMountName = Utils.findRequiredViewAsType(source, R.id.mTvMountName, "field 'mTvMountName'", TextView.class);
        target.mTvMountTime = Utils.findRequiredViewAsType(source, R.id.mTvMountTime, "field 'mTvMountTime'", TextView.class);
        target.mIvBubble = Utils.findRequiredViewAsType(source, R.id.mIvBubble, "field 'mIvBubble'", FrescoImageView.class);
        target.mTvBubbleName = Utils.findRequiredViewAsType(source, R.id.mTvBubbleName, "field 'mTvBubbleName'", TextView.class);
        target.mTvBubbleTime = Utils.findRequiredViewAsType(source, R.id.mTvBubbleTime, "field 'mTvBubbleTime'", TextView.class);
        // The loading layout is bound like the row views but gets no click handler here.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
        // The four text views numbered 1, 2, 6 and 7 are bound only as fields; this class attaches
        // no listener to them.
        target.mTvUse1 = Utils.findRequiredViewAsType(source, R.id.mTvUse1, "field 'mTvUse1'", TextView.class);
        target.mTvUse2 = Utils.findRequiredViewAsType(source, R.id.mTvUse2, "field 'mTvUse2'", TextView.class);
        target.mTvUse6 = Utils.findRequiredViewAsType(source, R.id.mTvUse6, "field 'mTvUse6'", TextView.class);
        target.mTvUse7 = Utils.findRequiredViewAsType(source, R.id.mTvUse7, "field 'mTvUse7'", TextView.class);
        target.mIvEnter = Utils.findRequiredViewAsType(source, R.id.mIvEnter, "field 'mIvEnter'", FrescoImageView.class);
        target.mTvEnterName = Utils.findRequiredViewAsType(source, R.id.mTvEnterName, "field 'mTvEnterName'", TextView.class);
        target.mTvEnterTime = Utils.findRequiredViewAsType(source, R.id.mTvEnterTime, "field 'mTvEnterTime'", TextView.class);
        target.mIvSpeak = Utils.findRequiredViewAsType(source, R.id.mIvSpeak, "field 'mIvSpeak'", FrescoImageView.class);
        target.mTvSpeakName = Utils.findRequiredViewAsType(source, R.id.mTvSpeakName, "field 'mTvSpeakName'", TextView.class);
        target.mTvSpeakTime = Utils.findRequiredViewAsType(source, R.id.mTvSpeakTime, "field 'mTvSpeakTime'", TextView.class);
        target.mIvHeadTitle = Utils.findRequiredViewAsType(source, R.id.mIvHeadTitle, "field 'mIvHeadTitle'", FrescoImageView.class);
        target.mTvHeadTitleName = Utils.findRequiredViewAsType(source, R.id.mTvHeadTitleName, "field 'mTvHeadTitleName'", TextView.class);
        target.mTvHeadTitleTime = Utils.findRequiredViewAsType(source, R.id.mTvHeadTitleTime, "field 'mTvHeadTitleTime'", TextView.class);
        target.mIvHomeEff = Utils.findRequiredViewAsType(source, R.id.mIvHomeEff, "field 'mIvHomeEff'", FrescoImageView.class);
        target.mTvHomeEffName = Utils.findRequiredViewAsType(source, R.id.mTvHomeEffName, "field 'mTvHomeEffName'", TextView.class);
        target.mTvHomeEffTime = Utils.findRequiredViewAsType(source, R.id.mTvHomeEffTime, "field 'mTvHomeEffTime'", TextView.class);
        // Clicks are bound on the container views with the Rl ids, not on the image and text views
        // bound above.
        View frame = Utils.findRequiredView(source, R.id.mRlFrame, "method 'onViewClicked'");
        this.frameView = frame;
        // DebouncingOnClickListener drops a click that arrives too soon after one it has just
        // handled, so a double tap reaches onViewClicked once.
        frame.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven containers call the same onViewClicked with the clicked view, so any
                // per-row behaviour has to come from that view, for example its id.
                target.onViewClicked(v);
            }
        });
        View mount = Utils.findRequiredView(source, R.id.mRlMount, "method 'onViewClicked'");
        this.mountView = mount;
        mount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View bubble = Utils.findRequiredView(source, R.id.mRlBubble, "method 'onViewClicked'");
        this.bubbleView = bubble;
        bubble.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View enter = Utils.findRequiredView(source, R.id.mRlEnter, "method 'onViewClicked'");
        this.enterView = enter;
        enter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View speak = Utils.findRequiredView(source, R.id.mRlSpeak, "method 'onViewClicked'");
        this.speakView = speak;
        speak.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View homeEff = Utils.findRequiredView(source, R.id.mRlHomeEff, "method 'onViewClicked'");
        this.homeEffView = homeEff;
        homeEff.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View headTitle = Utils.findRequiredView(source, R.id.mRlHeadTitle, "method 'onViewClicked'");
        this.headTitleView = headTitle;
        headTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Call once when the activity no longer needs its views; a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        HnMySyviNexActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the null check above catches any later call
        // even if a step below throws.
        this.target = null;
        // Nulling each bound field drops the target's references into the view hierarchy.
        target.mIvFrame = null;
        target.mTvFrameName = null;
        target.mTvFrameTime = null;
        target.mIvMount = null;
        target.mTvMountName = null;
        target.mTvMountTime = null;
        target.mIvBubble = null;
        target.mTvBubbleName = null;
        target.mTvBubbleTime = null;
        target.mLoadingLayout = null;
        target.mTvUse1 = null;
        target.mTvUse2 = null;
        target.mTvUse6 = null;
        target.mTvUse7 = null;
        target.mIvEnter = null;
        target.mTvEnterName = null;
        target.mTvEnterTime = null;
        target.mIvSpeak = null;
        target.mTvSpeakName = null;
        target.mTvSpeakTime = null;
        target.mIvHeadTitle = null;
        target.mTvHeadTitleName = null;
        target.mTvHeadTitleTime = null;
        target.mIvHomeEff = null;
        target.mTvHomeEffName = null;
        target.mTvHomeEffTime = null;
        // Each listener is removed before its view reference is dropped, because the anonymous
        // listeners capture the target and would otherwise keep it reachable from the view.
        this.frameView.setOnClickListener(null);
        this.frameView = null;
        this.mountView.setOnClickListener(null);
        this.mountView = null;
        this.bubbleView.setOnClickListener(null);
        this.bubbleView = null;
        this.enterView.setOnClickListener(null);
        this.enterView = null;
        this.speakView.setOnClickListener(null);
        this.speakView = null;
        this.homeEffView.setOnClickListener(null);
        this.homeEffView = null;
        this.headTitleView.setOnClickListener(null);
        this.headTitleView = null;
    }
}
