/*
 * Binds the knighthood fragment's view fields: the constructor looks up each id in the given root
 * view and assigns the view to the matching public field of the target. unbind sets those fields
 * back to null. The calls pair up: one constructor call, then at most one unbind, after which the
 * fragment's null checks on its views come into play.
 */
package com.bellenor.live.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

public class HnMineKnighthoodFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    public HnMineKnighthoodFragment target;

    public HnMineKnighthoodFragment_ViewBinding(HnMineKnighthoodFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing from the layout or the view is
        // not of the named type; the quoted string names the field in that message.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
        target.mIvLv = Utils.findRequiredViewAsType(source, R.id.mIvLv, "field 'mIvLv'", FrescoImageView.class);
        target.mSVGANobility = Utils.findRequiredViewAsType(source, R.id.mSVGANobility, "field 'mSVGANobility'", SVGAImageView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
        target.mTvRichNum = Utils.findRequiredViewAsType(source, R.id.mTvRichNum, "field 'mTvRichNum'", TextView.class);
        target.mTvLeftLv = Utils.findRequiredViewAsType(source, R.id.mTvLeftLv, "field 'mTvLeftLv'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", SeekBar.class);
        target.mTvRightLv = Utils.findRequiredViewAsType(source, R.id.mTvRightLv, "field 'mTvRightLv'", TextView.class);
        target.mTvNeedRichNum = Utils.findRequiredViewAsType(source, R.id.mTvNeedRichNum, "field 'mTvNeedRichNum'", TextView.class);
        target.mTvPrivilegeNum = Utils.findRequiredViewAsType(source, R.id.mTvPrivilegeNum, "field 'mTvPrivilegeNum'", TextView.class);
        target.mTvNeedRichHint = Utils.findRequiredViewAsType(source, R.id.mTvNeedRichHint, "field 'mTvNeedRichHint'", TextView.class);
        target.mIvAnim = Utils.findRequiredViewAsType(source, R.id.mIvAnim, "field 'mIvAnim'", ImageView.class);
        // Looked up without a type because the field is a plain View, so no cast is needed.
        target.withdrawRuleBlock = Utils.findRequiredView(source, R.id.withdrawRuleBlock, "field 'withdrawRuleBlock'");
        target.llWithdrawRuleRows = Utils.findRequiredViewAsType(source, R.id.llWithdrawRuleRows, "field 'llWithdrawRuleRows'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HnMineKnighthoodFragment target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops its reference to the fragment.
        this.target = null;

        // Every field bound in the constructor is reset here, so a view added to or removed from
        // one list must be changed in both.
        target.mRecycler = null;
        target.mLoading = null;
        target.mIvLv = null;
        target.mSVGANobility = null;
        target.mIvImg = null;
        target.mTvName = null;
        target.mTvRichNum = null;
        target.mTvLeftLv = null;
        target.mSeekBar = null;
        target.mTvRightLv = null;
        target.mTvNeedRichNum = null;
        target.mTvPrivilegeNum = null;
        target.mTvNeedRichHint = null;
        target.mIvAnim = null;
        target.withdrawRuleBlock = null;
        target.llWithdrawRuleRows = null;
    }
}
