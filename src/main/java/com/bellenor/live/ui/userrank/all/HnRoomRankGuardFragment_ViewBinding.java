/*
 * Binds the recycler, the pull-to-refresh frame and the loading layout of a
 * HnRoomRankGuardFragment from its root view, looking the frame up by the mRefresh id and storing
 * it in mSpring; unbind sets all three fields to null and releases the fragment.
 */
package com.bellenor.live.ui.userrank.all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnRoomRankGuardFragment_ViewBinding implements Unbinder {
  public HnRoomRankGuardFragment target;

  public HnRoomRankGuardFragment_ViewBinding(HnRoomRankGuardFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mSpring = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mSpring'", PtrClassicFrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    HnRoomRankGuardFragment target = this.target;
    // Unbinding twice throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSpring = null;
    target.mLoadingLayout = null;
  }
}
