/*
 * Binds the tab strip and pager of HnInteractiveMsgActivity to its layout views, and clears them
 * again on unbind.
 */
package com.bellenor.live.ui.chat.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;

public class HnInteractiveMsgActivity_ViewBinding implements Unbinder {
  public HnInteractiveMsgActivity target;

  public HnInteractiveMsgActivity_ViewBinding(HnInteractiveMsgActivity target, View source) {
    this.target = target;

    // Either lookup throws if its id is absent from the layout.
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HnInteractiveMsgActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mViewPager = null;
  }
}
