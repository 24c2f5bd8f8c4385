/*
 * Binds the tag page's views into fields of HnCommunityTipActivity and sends clicks on the join
 * and back buttons to its onViewClicked. The constructor finds each required view by id, casting
 * it to the field's type, and fails if the layout lacks one. The back button has no field on the
 * target, so its view is kept only in this object. unbind clears the target's fields, detaches
 * both listeners, and throws if it is called a second time.
 */
package com.bellenor.live.ui.community.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;

public class HnCommunityTipActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind nulls it. A null value marks the bindings as cleared.
   */
  public HnCommunityTipActivity target;

  public View ivBackView;

  public View tvJoinView;

  public HnCommunityTipActivity_ViewBinding(final HnCommunityTipActivity target, View source) {
    this.target = target;

    View view;
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // mViewTop is declared as a plain View, so it is looked up without a type cast.
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", AppCompatTextView.class);
    target.mTvTipFirst = Utils.findRequiredViewAsType(source, R.id.mTvTipFirst, "field 'mTvTipFirst'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.mRlHead, "field 'mRlHead'", RelativeLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", FrescoImageView.class);
    // The join view is looked up once, cast into mTvJoin, and given the debouncing click listener
    // that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mTvJoin, "field 'mTvJoin' and method 'onViewClicked'");
    target.mTvJoin = Utils.castView(view, R.id.mTvJoin, "field 'mTvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button is only wired for clicks. Its view is kept in ivBackView so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HnCommunityTipActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // this.target is nulled before the fields are cleared, so a repeated call hits the check above
    // and throws.
    this.target = null;

    target.mIvImg = null;
    target.mTvNum = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mSlidTab = null;
    target.mViewPager = null;
    target.mViewTop = null;
    target.mTvUserName = null;
    target.mTvTipFirst = null;
    target.mRlHead = null;
    target.mIvBg = null;
    target.mTvJoin = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, then the kept
    // view references are released.
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
