/*
 * Binds the tab strip and view pager views of a HnRoomRankFragment to its fields from the given
 * root view, and clears them again on unbind.
 */
package com.bellenor.live.ui.userrank.all;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SegmentTabLayout;
import com.teamgame.top.R;

public class HnRoomRankFragment_ViewBinding implements Unbinder {
  public HnRoomRankFragment target;

  public HnRoomRankFragment_ViewBinding(HnRoomRankFragment target, View source) {
    this.target = target;

    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SegmentTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HnRoomRankFragment target = this.target;
    // A second unbind call fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mVp = null;
  }
}
