/*
 * Fills HnUserHomeRoomFragment's three bound view fields from the source view by id. The library
 * helper throws if a view is missing or of the wrong type. unbind sets the same fields to null
 * again.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnUserHomeRoomFragment_ViewBinding implements Unbinder {
  public HnUserHomeRoomFragment target;

  public HnUserHomeRoomFragment_ViewBinding(HnUserHomeRoomFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    HnUserHomeRoomFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
