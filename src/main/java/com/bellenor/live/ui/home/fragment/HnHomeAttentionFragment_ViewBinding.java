/*
 * Connects the fragment's nine view fields to views in its inflated layout, and clears them again.
 * The constructor looks each view up by id with Butterknife's findRequiredViewAsType, which throws
 * with the field name in its message if the view is absent or of another type. unbind nulls the
 * stored target before clearing each field, so a second unbind throws instead of touching a
 * released fragment.
 */
package com.bellenor.live.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnHomeAttentionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  public HnHomeAttentionFragment target;

  public HnHomeAttentionFragment_ViewBinding(HnHomeAttentionFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", HnLoadingLayout.class);
    target.tvLiving = Utils.findRequiredViewAsType(source, R.id.tvLiving, "field 'tvLiving'", TextView.class);
    target.rvLiving = Utils.findRequiredViewAsType(source, R.id.rvLiving, "field 'rvLiving'", RecyclerView.class);
    target.tvPartying = Utils.findRequiredViewAsType(source, R.id.tvPartying, "field 'tvPartying'", TextView.class);
    target.rvPartying = Utils.findRequiredViewAsType(source, R.id.rvPartying, "field 'rvPartying'", RecyclerView.class);
    target.tvGuessYouLike = Utils.findRequiredViewAsType(source, R.id.tvGuessYouLike, "field 'tvGuessYouLike'", TextView.class);
    target.rvGuessYouLike = Utils.findRequiredViewAsType(source, R.id.rvGuessYouLike, "field 'rvGuessYouLike'", RecyclerView.class);
    target.llEmptyNoFollow = Utils.findRequiredViewAsType(source, R.id.llEmptyNoFollow, "field 'llEmptyNoFollow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HnHomeAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mLoadingLayout = null;
    target.tvLiving = null;
    target.rvLiving = null;
    target.tvPartying = null;
    target.rvPartying = null;
    target.tvGuessYouLike = null;
    target.rvGuessYouLike = null;
    target.llEmptyNoFollow = null;
  }
}
