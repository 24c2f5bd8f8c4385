/*
 * Assigns the five @BindView fields of a HnRankPartyHotFragment from its root view: list, refresh
 * frame, loading layout, last-rank row and time text. unbind nulls them again. The ids are the
 * same ones HnRankLiveFragment's binding uses, so both fragments need the same five views in their
 * layouts.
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

public class HnRankPartyHotFragment_ViewBinding implements Unbinder {
  public HnRankPartyHotFragment target;

  /**
   * Each lookup throws if its id is absent or the view is not of the expected class. The message
   * carries the field name.
   */
  public HnRankPartyHotFragment_ViewBinding(HnRankPartyHotFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mSpring = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mSpring'", PtrClassicFrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", HnLoadingLayout.class);
    target.rlLastRank = Utils.findRequiredViewAsType(source, R.id.rlLastRank, "field 'rlLastRank'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HnRankPartyHotFragment target = this.target;
    // Clearing this.target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSpring = null;
    target.mLoadingLayout = null;
    target.rlLastRank = null;
    target.tvTime = null;
  }
}
