/*
 * Looks up the six views of HnSearchRoomFragment's layout by id and stores them in its public
 * fields, then sets those fields back to null on unbind.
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

public class HnSearchRoomFragment_ViewBinding implements Unbinder {
  public HnSearchRoomFragment target;

  public HnSearchRoomFragment_ViewBinding(HnSearchRoomFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type, and the
    // quoted field name appears in the error if the view is missing; mLoadLayout comes from id
    // mLoading.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoadLayout'", HnLoadingLayout.class);
    target.mRlHistory = Utils.findRequiredViewAsType(source, R.id.mRlHistory, "field 'mRlHistory'", RelativeLayout.class);
    target.mFlowTag = Utils.findRequiredViewAsType(source, R.id.mFlowTag, "field 'mFlowTag'", RecyclerView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.mIvDelete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    HnSearchRoomFragment target = this.target;
    // target is cleared before the fields are, so only the first unbind succeeds and a second call
    // throws.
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
