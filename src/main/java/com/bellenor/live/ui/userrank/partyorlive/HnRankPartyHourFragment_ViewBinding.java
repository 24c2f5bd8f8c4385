/*
 * Binds the fragment's recycler, pull-to-refresh frame, loading layout, last-rank row and time
 * text to their layout ids when ButterKnife binds the fragment. unbind clears those five fields
 * again. Each field must be bound before initView uses it.
 */
package com.bellenor.live.ui.userrank.partyorlive;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnRankPartyHourFragment_ViewBinding implements Unbinder {
  public HnRankPartyHourFragment fragment;

  /**
   * A missing id or a view of the wrong class fails at bind time with an exception naming the
   * field.
   */
  public HnRankPartyHourFragment_ViewBinding(HnRankPartyHourFragment target, View source) {
    this.fragment = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mSpring = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mSpring'", PtrClassicFrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", HnLoadingLayout.class);
    target.rlLastRank = Utils.findRequiredViewAsType(source, R.id.rlLastRank, "field 'rlLastRank'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HnRankPartyHourFragment target = fragment;
    // A second unbind call throws, because the fragment reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.mRecycler = null;
    target.mSpring = null;
    target.mLoadingLayout = null;
    target.rlLastRank = null;
    target.tvTime = null;
  }
}
