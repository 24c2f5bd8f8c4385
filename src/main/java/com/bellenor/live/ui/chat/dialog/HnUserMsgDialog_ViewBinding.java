/*
 * Wires HnUserMsgDialog's view fields and click handling to the inflated card layout.
 * ButterKnife's Utils helpers throw if a required view is missing or has the wrong type. Five
 * views get debouncing click listeners that forward to target.onViewClicked. Those views are kept
 * here so unbind can detach their listeners, after nulling every bound field on the dialog.
 */
package com.bellenor.live.ui.chat.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnMeaHorizontalRecyclerView;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.roundbutton.RoundButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

public class HnUserMsgDialog_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind. The null check there detects a second unbind.
     */
    public HnUserMsgDialog target;

    /**
     * Kept only so unbind can remove the listeners. The report view has no field on the dialog, so
     * this class holds the only reference to it.
     */
    public View ivImgClickView;
    public View tvFollowClickView;
    public View tvAtUserClickView;
    public View tvChatClickView;
    public View tvReportClickView;

    /**
     * Runs on the UI thread against the root view inflated in onCreateDialog. Each clickable view
     * is looked up once, cast into the dialog field, and then given its listener.
     */
    @UiThread
    public HnUserMsgDialog_ViewBinding(HnUserMsgDialog target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.mIvImg, "field 'mIvImg' and method 'onViewClicked'");
        target.mIvImg = Utils.castView(view, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
        ivImgClickView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled on
        // the main thread, so one tap cannot fire an action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", HnSkinTextView.class);
        target.mIvRichLv = Utils.findRequiredViewAsType(source, R.id.mIvRichLv, "field 'mIvRichLv'", ImageView.class);
        target.mIvCharmLv = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv, "field 'mIvCharmLv'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mTvFollow, "field 'mTvFollow' and method 'onViewClicked'");
        target.mTvFollow = Utils.castView(view, R.id.mTvFollow, "field 'mTvFollow'", TextView.class);
        tvFollowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvHeadWear = Utils.findRequiredViewAsType(source, R.id.mIvHeadWear, "field 'mIvHeadWear'", HnHeadWearContainerView.class);
        view = Utils.findRequiredView(source, R.id.mTvAtUser, "field 'mTvAtUser' and method 'onViewClicked'");
        target.mTvAtUser = Utils.castView(view, R.id.mTvAtUser, "field 'mTvAtUser'", TextView.class);
        tvAtUserClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewAt = Utils.findRequiredView(source, R.id.mViewAt, "field 'mViewAt'");
        target.mViewChat = Utils.findRequiredView(source, R.id.mViewChat, "field 'mViewChat'");
        view = Utils.findRequiredView(source, R.id.mTvChat, "field 'mTvChat' and method 'onViewClicked'");
        target.mTvChat = Utils.castView(view, R.id.mTvChat, "field 'mTvChat'", TextView.class);
        tvChatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvBlindSelect = Utils.findRequiredViewAsType(source, R.id.mTvBlindSelect, "field 'mTvBlindSelect'", RoundButton.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.mTvId, "field 'mTvId'", HnSkinTextView.class);
        target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.mIvMedal, "field 'mIvMedal'", FrescoImageView.class);
        target.mIvHeadTitle = Utils.findRequiredViewAsType(source, R.id.mIvHeadTitle, "field 'mIvHeadTitle'", FrescoImageView.class);
        target.mSVGAFull = Utils.findRequiredViewAsType(source, R.id.mSVGAFull, "field 'mSVGAFull'", SVGAImageView.class);
        target.vFull = Utils.findRequiredView(source, R.id.vFull, "field 'vFull'");
        target.mContributionLevel = Utils.findRequiredViewAsType(source, R.id.mContributionLevel, "field 'mContributionLevel'", HnMeaHorizontalRecyclerView.class);
        // Bound only for its click, without a field, so the dialog cannot touch this view
        // directly.
        view = Utils.findRequiredView(source, R.id.mTvReport, "method 'onViewClicked'");
        tvReportClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reached through the dialog's Unbinder in onDestroyView.
     */
    @Override
    public void unbind() {
        HnUserMsgDialog target = this.target;
        // A second unbind fails loudly instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvImg = null;
        target.mTvName = null;
        target.mIvRichLv = null;
        target.mIvCharmLv = null;
        target.mRecycler = null;
        target.mTvFollow = null;
        target.mIvHeadWear = null;
        target.mTvAtUser = null;
        target.mViewAt = null;
        target.mViewChat = null;
        target.mTvChat = null;
        target.mTvBlindSelect = null;
        target.mTvId = null;
        target.mIvMedal = null;
        target.mIvHeadTitle = null;
        target.mSVGAFull = null;
        target.vFull = null;
        target.mContributionLevel = null;

        // Removing the listeners stops the views from keeping a reference back to the dialog after
        // it is gone.
        ivImgClickView.setOnClickListener(null);
        ivImgClickView = null;
        tvFollowClickView.setOnClickListener(null);
        tvFollowClickView = null;
        tvAtUserClickView.setOnClickListener(null);
        tvAtUserClickView = null;
        tvChatClickView.setOnClickListener(null);
        tvChatClickView = null;
        tvReportClickView.setOnClickListener(null);
        tvReportClickView = null;
    }
}
