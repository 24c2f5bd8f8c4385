/*
 * Binds the three views that HnLiveRoomChildFragment uses, looking up each one by id in the given
 * root view; the lookup fails if a view is missing or has another type. unbind sets those fields
 * and the stored target to null, and a second call to unbind throws IllegalStateException.
 */
package com.bellenor.live.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnLiveRoomChildFragment_ViewBinding implements Unbinder {
  public HnLiveRoomChildFragment target;

  public HnLiveRoomChildFragment_ViewBinding(HnLiveRoomChildFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    HnLiveRoomChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails the null check above.
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
  }
}
