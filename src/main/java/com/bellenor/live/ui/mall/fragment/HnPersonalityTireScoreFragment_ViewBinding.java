/*
 * Binds the fragment's nine view fields to views in the inflated layout by id, and clears them
 * again. The constructor fills each field from source and fails if a view is absent or of the
 * wrong type. unbind nulls every field and can succeed only once.
 */
package com.bellenor.live.ui.mall.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnPersonalityTireScoreFragment_ViewBinding implements Unbinder {
  /**
   * A null value here means the bindings are already cleared.
   */
  public HnPersonalityTireScoreFragment target;

  public HnPersonalityTireScoreFragment_ViewBinding(HnPersonalityTireScoreFragment target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
    target.rlCoinPrice = Utils.findRequiredViewAsType(source, R.id.rlCoinPrice, "field 'rlCoinPrice'", RelativeLayout.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tvCoinNum, "field 'tvCoinNum'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HnPersonalityTireScoreFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any code that still runs must check
    // them, as updateBottomBar does.
    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
    target.rlCoinPrice = null;
    target.tvCoinNum = null;
    target.tvDay = null;
    target.tvBuy = null;
    target.tvHint = null;
    target.rlBottom = null;
  }
}
