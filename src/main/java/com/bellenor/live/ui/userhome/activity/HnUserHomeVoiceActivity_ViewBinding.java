/*
 * Binds the three @BindView fields of HnUserHomeVoiceActivity to views in source by id, and clears
 * them in unbind. A view that is missing or of the wrong type throws during binding, naming the
 * field. A second unbind throws IllegalStateException.
 */
package com.bellenor.live.ui.userhome.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnUserHomeVoiceActivity_ViewBinding implements Unbinder {
  public HnUserHomeVoiceActivity target;

  public HnUserHomeVoiceActivity_ViewBinding(HnUserHomeVoiceActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    HnUserHomeVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of nulling the fields
    // twice.
    this.target = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
