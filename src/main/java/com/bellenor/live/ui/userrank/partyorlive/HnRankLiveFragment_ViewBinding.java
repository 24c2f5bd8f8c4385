/*
 * Looks up five required child views of a root view by resource id and stores them in the matching
 * fields of a HnRankLiveFragment, and later clears those fields in unbind. The constructor does
 * the whole binding, so unbind is only meaningful after it, and it may run just once per binding
 * object.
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

public class HnRankLiveFragment_ViewBinding implements Unbinder {
  public HnRankLiveFragment target;

  /**
   * A missing id or a view of another class makes the lookup throw, with the quoted field name in
   * the message. Fields assigned before the failing lookup stay set.
   */
  public HnRankLiveFragment_ViewBinding(HnRankLiveFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mSpring = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mSpring'", PtrClassicFrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", HnLoadingLayout.class);
    target.rlLastRank = Utils.findRequiredViewAsType(source, R.id.rlLastRank, "field 'rlLastRank'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HnRankLiveFragment target = this.target;
    // this.target is read into a local and nulled before the fields are cleared, so a second
    // unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSpring = null;
    target.mLoadingLayout = null;
    target.rlLastRank = null;
    target.tvTime = null;
  }
}
