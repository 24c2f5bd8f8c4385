/*
 * ButterKnife view binding for HnCommunityTipDialog. The constructor fills eleven view fields of
 * the dialog and routes the close, add and delete-history views to its onViewClicked through
 * debounced listeners. unbind nulls the fields, removes the three listeners and can run only once.
 */
package com.bellenor.live.ui.community.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.view.edit.HnEditText;
import com.teamgame.top.R;

public class HnCommunityTipDialog_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    public HnCommunityTipDialog target;

    /**
     * These three views are kept only so their click listeners can be removed in unbind.
     */
    public View closeView;
    public View addView;
    public View deleteHistoryView;

    public HnCommunityTipDialog_ViewBinding(final HnCommunityTipDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has a different
        // type; the description string names the field in that error.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", HnEditText.class);
        target.mTvSelectTip = Utils.findRequiredViewAsType(source, R.id.mTvSelectTip, "field 'mTvSelectTip'", TextView.class);
        target.mRecyclerSelect = Utils.findRequiredViewAsType(source, R.id.mRecyclerSelect, "field 'mRecyclerSelect'", HnMeaRecyclerView.class);
        // The type checked is RelativeLayout, so the layout must declare this id with that view
        // type or binding throws.
        target.mTvHistoryTip = Utils.findRequiredViewAsType(source, R.id.mTvHistoryTip, "field 'mTvHistoryTip'", RelativeLayout.class);
        target.mRecyclerHistory = Utils.findRequiredViewAsType(source, R.id.mRecyclerHistory, "field 'mRecyclerHistory'", HnMeaRecyclerView.class);
        target.mTvRecommTip = Utils.findRequiredViewAsType(source, R.id.mTvRecommTip, "field 'mTvRecommTip'", TextView.class);
        target.mRecyclerRecomm = Utils.findRequiredViewAsType(source, R.id.mRecyclerRecomm, "field 'mRecyclerRecomm'", HnMeaRecyclerView.class);
        target.mTvMoreTip = Utils.findRequiredViewAsType(source, R.id.mTvMoreTip, "field 'mTvMoreTip'", TextView.class);
        target.mRecyclerMore = Utils.findRequiredViewAsType(source, R.id.mRecyclerMore, "field 'mRecyclerMore'", HnMeaRecyclerView.class);
        target.mRecyclerCreate = Utils.findRequiredViewAsType(source, R.id.mRecyclerCreate, "field 'mRecyclerCreate'", HnMeaRecyclerView.class);
        target.mTvCreateTip = Utils.findRequiredViewAsType(source, R.id.mTvCreateTip, "field 'mTvCreateTip'", TextView.class);
        // The three click targets all call the same onViewClicked, which must tell them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
        closeView = view;
        // Debouncing collapses rapid repeated taps so each burst causes one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvAdd, "method 'onViewClicked'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvDeleteHistory, "method 'onViewClicked'");
        deleteHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HnCommunityTipDialog target = this.target;
        // target is nulled below, so a second unbind call always throws here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to the views after unbinding.
        target.mEtSearch = null;
        target.mTvSelectTip = null;
        target.mRecyclerSelect = null;
        target.mTvHistoryTip = null;
        target.mRecyclerHistory = null;
        target.mTvRecommTip = null;
        target.mRecyclerRecomm = null;
        target.mTvMoreTip = null;
        target.mRecyclerMore = null;
        target.mRecyclerCreate = null;
        target.mTvCreateTip = null;

        // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
        // longer reference it.
        closeView.setOnClickListener(null);
        closeView = null;
        addView.setOnClickListener(null);
        addView = null;
        deleteHistoryView.setOnClickListener(null);
        deleteHistoryView = null;
    }
}
