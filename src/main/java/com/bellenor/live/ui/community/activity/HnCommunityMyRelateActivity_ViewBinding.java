/*
 * Connects HnCommunityMyRelateActivity to its layout: the constructor stores the pager and tab
 * strip in the activity's fields and routes taps on the back icon to onViewClicked. unbind clears
 * those fields and the click listener, and throws if called a second time.
 */
package com.bellenor.live.ui.community.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;

public class HnCommunityMyRelateActivity_ViewBinding implements Unbinder {
  public HnCommunityMyRelateActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  public View backView;

  public HnCommunityMyRelateActivity_ViewBinding(final HnCommunityMyRelateActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    // Lookup throws if the layout lacks this id; the view has no field and is used only for the
    // click handler.
    view = Utils.findRequiredView(source, R.id.mIvLeft, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops rapid repeat taps, so finish is called only once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HnCommunityMyRelateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mViewPager = null;
    target.mSlidTab = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
