/*
 * Connects five views of the personality mall screen to fields of HnPersonalityMallActivity and
 * later releases them. The constructor looks up each id in the given root view and casts it to the
 * field's type, failing if a view is absent or of another type. unbind then nulls those fields and
 * its own reference.
 */
package com.bellenor.live.ui.mall.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.HnHeadWearContainerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

public class HnPersonalityMallActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity so unbind can reach its fields; it becomes null once unbind has run.
   */
  public HnPersonalityMallActivity activity;

  public HnPersonalityMallActivity_ViewBinding(HnPersonalityMallActivity target, View source) {
    this.activity = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
    target.mIvHeadWear = Utils.findRequiredViewAsType(source, R.id.mIvHeadWear, "field 'mIvHeadWear'", HnHeadWearContainerView.class);
    target.mSVGASpeak = Utils.findRequiredViewAsType(source, R.id.mSVGASpeak, "field 'mSVGASpeak'", SVGAImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    HnPersonalityMallActivity target = this.activity;
    // A second unbind finds the reference already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;


    // Nulling the fields stops the activity from keeping the views of a layout it no longer shows.
    target.mIvHead = null;
    target.mIvHeadWear = null;
    target.mSVGASpeak = null;
    target.mViewPager = null;
    target.mSlidTab = null;
  }
}
