/*
 * Looks up the recycler, the refresh frame with the mRefresh id and the loading layout of a
 * HnRoomRankLoveFragment in its root view and assigns them to its fields; unbind sets those fields
 * back to null and drops the reference to the fragment.
 */
package com.bellenor.live.ui.userrank.all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnRoomRankLoveFragment_ViewBinding implements Unbinder {
  public HnRoomRankLoveFragment target;

  public HnRoomRankLoveFragment_ViewBinding(HnRoomRankLoveFragment target, View source) {
    // The target is kept so that unbind can clear the same fragment's fields later.
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mSpring = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mSpring'", PtrClassicFrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    HnRoomRankLoveFragment target = this.target;
    // A repeated unbind throws, since target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSpring = null;
    target.mLoadingLayout = null;
  }
}
