/*
 * Connects the list, pull-to-refresh container and loading layout of the more-items mall screen to
 * that activity's fields, and releases them again. The constructor finds and casts each id in the
 * root view. unbind nulls the fields and its own reference.
 */
package com.bellenor.live.ui.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnPersonalityMallMoreActivity_ViewBinding implements Unbinder {
  public HnPersonalityMallMoreActivity activity;

  public HnPersonalityMallMoreActivity_ViewBinding(HnPersonalityMallMoreActivity target, View source) {
    this.activity = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    HnPersonalityMallMoreActivity target = this.activity;
    // A second unbind finds the reference already null and throws, so the views are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;


    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
  }
}
