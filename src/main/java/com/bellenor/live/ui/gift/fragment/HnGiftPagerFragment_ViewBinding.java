/*
 * Binds the pager fragment's two RecyclerViews by id when the view is created and sets both fields
 * back to null on unbind. A missing id fails at bind time, and a second unbind throws because
 * target is already null.
 */
package com.bellenor.live.ui.gift.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teamgame.top.R;

public class HnGiftPagerFragment_ViewBinding implements Unbinder {
  private HnGiftPagerFragment target;

  public HnGiftPagerFragment_ViewBinding(HnGiftPagerFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRecyclerIndicator = Utils.findRequiredViewAsType(source, R.id.mRecyclerIndicator, "field 'mRecyclerIndicator'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HnGiftPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRecyclerIndicator = null;
  }
}
