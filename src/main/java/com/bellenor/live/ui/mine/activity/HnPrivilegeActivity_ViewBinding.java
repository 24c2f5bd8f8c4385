/*
 * Binds the seven @BindView fields of HnPrivilegeActivity by looking each id up in the source view
 * and casting it to the field's type; a missing id makes the required lookup throw with the field
 * named in the description string. unbind clears every field and throws IllegalStateException if
 * it is called a second time.
 */
package com.bellenor.live.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;
import com.bellenor.live.live.view.HnPileLiveView;

/**
 * 特权Activity - ViewBinding
 * ViewBinding for HnPrivilegeActivity
 * 特权中心界面视图绑定类
 */
public class HnPrivilegeActivity_ViewBinding implements Unbinder {
  /** 目标Activity */
  public HnPrivilegeActivity target;

  public HnPrivilegeActivity_ViewBinding(HnPrivilegeActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mRecyclerRank = Utils.findRequiredViewAsType(source, R.id.mRecyclerRank, "field 'mRecyclerRank'", HnPileLiveView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    // vStatusBar is declared as a plain View, so the untyped lookup is enough and no cast is
    // needed.
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.mLoadLayout, "field 'mLoadLayout'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    HnPrivilegeActivity target = this.target;
    // target is cleared right after this check, so a second unbind is rejected instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mSlidTab = null;
    target.mViewPager = null;
    target.mRecyclerRank = null;
    target.titleBar = null;
    target.vStatusBar = null;
    target.mLoadLayout = null;
  }
}
