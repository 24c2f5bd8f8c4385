/*
 * Fills the @BindView fields of HnSearchUserFragment from its inflated layout in the constructor,
 * and sets them back to null in unbind().
 */
package com.bellenor.live.ui.search.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnSearchUserFragment_ViewBinding implements Unbinder {
    public HnSearchUserFragment target;

    /**
     * findRequiredViewAsType fails when an id is missing or has another view class, so the layout
     * must hold all six views with these ids and types.
     */
    public HnSearchUserFragment_ViewBinding(HnSearchUserFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoadLayout'", HnLoadingLayout.class);
        target.mRlHistory = Utils.findRequiredViewAsType(source, R.id.mRlHistory, "field 'mRlHistory'", RelativeLayout.class);
        target.mFlowTag = Utils.findRequiredViewAsType(source, R.id.mFlowTag, "field 'mFlowTag'", RecyclerView.class);
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.mIvDelete, "field 'mIvDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        HnSearchUserFragment target = this.target;
        // A second unbind throws, because the first one nulls target; after unbinding the
        // fragment's view fields are null, which is why refreshFinish checks mRefresh.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadLayout = null;
        target.mRlHistory = null;
        target.mFlowTag = null;
        target.mIvDelete = null;
    }
}
