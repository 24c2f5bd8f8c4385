/*
 * Looks up the recycler, refresh layout and loading layout of HnSearchTipFragment by id and stores
 * them in its fields, then clears them on unbind.
 */
package com.bellenor.live.ui.search.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnSearchTipFragment_ViewBinding implements Unbinder {
  public HnSearchTipFragment target;

  public HnSearchTipFragment_ViewBinding(HnSearchTipFragment target, View source) {
    this.target = target;

    // Each view is cast to its field's type, and the quoted field name appears in the error when
    // it is missing; mLoadLayout comes from id mLoading.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoadLayout'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    HnSearchTipFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
  }
}
