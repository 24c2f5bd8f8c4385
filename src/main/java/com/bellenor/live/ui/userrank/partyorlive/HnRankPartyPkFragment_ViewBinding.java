/*
 * Binds the recycler, pull-to-refresh frame and loading layout of a simpler ranking fragment, and
 * clears them again on unbind().
 */
package com.bellenor.live.ui.userrank.partyorlive;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;
import com.bellenor.live.widget.NoScrollRecyclerView;

public class HnRankPartyPkFragment_ViewBinding implements Unbinder {
  public HnRankPartyPkFragment target;

  public HnRankPartyPkFragment_ViewBinding(HnRankPartyPkFragment target, View source) {
    this.target = target;

    // The view under this id must be a NoScrollRecyclerView, because the lookup checks the class.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", NoScrollRecyclerView.class);
    target.mSpring = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mSpring'", PtrClassicFrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind() throws because target is already null.
    HnRankPartyPkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSpring = null;
    target.mLoadingLayout = null;
  }
}
