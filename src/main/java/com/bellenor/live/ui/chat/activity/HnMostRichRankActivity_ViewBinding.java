/*
 * Binds the refresh layout, loading layout and list of HnMostRichRankActivity, and routes
 * back-button clicks to its onClick; unbind reverses each assignment.
 */
package com.bellenor.live.ui.chat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnMostRichRankActivity_ViewBinding implements Unbinder {
  public HnMostRichRankActivity target;

  public View ivBackView;

  public HnMostRichRankActivity_ViewBinding(final HnMostRichRankActivity target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
    target.rvNewRank = Utils.findRequiredViewAsType(source, R.id.rvNewRank, "field 'rvNewRank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener drops repeat taps that arrive before the first has been handled, so
    // a double tap reaches onClick, and finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnMostRichRankActivity target = this.target;
    // unbind may run only once, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mLoadLayout = null;
    target.rvNewRank = null;

    // Removing the listener drops its reference to the activity, which it holds through the final
    // target parameter.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
