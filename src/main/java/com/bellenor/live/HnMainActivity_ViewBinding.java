/*
 * Binds HnMainActivity's layout views into its fields and routes their clicks to its onClick. The
 * constructor looks up each required view in source, casts it to the field's type and assigns it
 * to target. Tab and red-packet views also get a debounced listener that calls target.onClick. The
 * clickable views are kept in this object so that unbind can null target's fields, detach those
 * listeners and drop the views, and unbind may run only once.
 */
package com.bellenor.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.HnHomeTabLayout;
import com.hn.library.view.viewpager.HnNoScrollViewPager;
import com.teamgame.top.R;
import com.bellenor.live.room.view.HnMoveLinerLayout;
import com.bellenor.live.widget.HomeSideMenuView;

public class HnMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public HnMainActivity target;

  /**
   * Each clickable view is held here only so that unbind can remove its listener.
   */
  public View homeTabView;

  public View partyTabView;

  public View msgTabView;

  public View mineTabView;

  public View liveTabView;

  /**
   * The three red-packet views have no field on target, so this object holds their only reference.
   */
  public View redPacketRoomInView;

  public View redPacketCloseView;

  public View redPacketClickView;

  @UiThread
  public HnMainActivity_ViewBinding(HnMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, citing the description string, when source
    // lacks the id. castView fails the same way when the view is not an HnHomeTabLayout.
    view = Utils.findRequiredView(source, R.id.mTabHome, "field 'mTabHome' and method 'onClick'");
    target.mTabHome = Utils.castView(view, R.id.mTabHome, "field 'mTabHome'", HnHomeTabLayout.class);
    homeTabView = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances and re-enables it
    // on the next main-thread pass. A second click on any of these views within the same pass is
    // therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTabParty, "field 'mTabParty' and method 'onClick'");
    target.mTabParty = Utils.castView(view, R.id.mTabParty, "field 'mTabParty'", HnHomeTabLayout.class);
    partyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTabMsg, "field 'mTabMsg' and method 'onClick'");
    target.mTabMsg = Utils.castView(view, R.id.mTabMsg, "field 'mTabMsg'", HnHomeTabLayout.class);
    msgTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTabMine, "field 'mTabMine' and method 'onClick'");
    target.mTabMine = Utils.castView(view, R.id.mTabMine, "field 'mTabMine'", HnHomeTabLayout.class);
    mineTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These bindings, up to tvCallingText, attach no click listener.
    target.mViewLine = Utils.findRequiredView(source, R.id.mViewLine, "field 'mViewLine'");
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.mLlTab, "field 'mLlTab'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", HnNoScrollViewPager.class);
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.mRlMain, "field 'mRlMain'", RelativeLayout.class);
    target.homeDrawerLayout = Utils.findRequiredViewAsType(source, R.id.homeDrawerLayout, "field 'homeDrawerLayout'", DrawerLayout.class);
    target.homeSideMenu = Utils.findRequiredViewAsType(source, R.id.homeSideMenu, "field 'homeSideMenu'", HomeSideMenuView.class);
    target.mTvRedPacketName = Utils.findRequiredViewAsType(source, R.id.mTvRedPacketName, "field 'mTvRedPacketName'", TextView.class);
    target.mTvRedPacketTitle = Utils.findRequiredViewAsType(source, R.id.mTvRedPacketTitle, "field 'mTvRedPacketTitle'", TextView.class);
    target.mIvRedPacketImg = Utils.findRequiredViewAsType(source, R.id.mIvRedPacketImg, "field 'mIvRedPacketImg'", FrescoImageView.class);
    target.mRlRedPacketHint = Utils.findRequiredViewAsType(source, R.id.mRlRedPacketHint, "field 'mRlRedPacketHint'", RelativeLayout.class);
    target.mLlMoveView = Utils.findRequiredViewAsType(source, R.id.mLlMoveView, "field 'mLlMoveView'", HnMoveLinerLayout.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tvTimeCount, "field 'tvTimeCount'", TextView.class);
    target.tvCallingText = Utils.findRequiredViewAsType(source, R.id.tvCallingText, "field 'tvCallingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTabLive, "field 'mTabLive' and method 'onClick'");
    target.mTabLive = Utils.castView(view, R.id.mTabLive, "field 'mTabLive'", HnHomeTabLayout.class);
    liveTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvImConnectionBanner = Utils.findRequiredViewAsType(source, R.id.mTvImConnectionBanner, "field 'mTvImConnectionBanner'", TextView.class);
    // Only a click is wired here, and the description names just the method because no field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.mIvRedPacketRoomIn, "method 'onClick'");
    redPacketRoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvRedPacketClose, "method 'onClick'");
    redPacketCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlRedpacketClick, "method 'onClick'");
    redPacketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMainActivity target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.mTabHome = null;
    target.mTabParty = null;
    target.mTabMsg = null;
    target.mTabMine = null;
    target.mViewLine = null;
    target.mLlTab = null;
    target.mViewPager = null;
    target.mRlMain = null;
    target.homeDrawerLayout = null;
    target.homeSideMenu = null;
    target.mTvRedPacketName = null;
    target.mTvRedPacketTitle = null;
    target.mIvRedPacketImg = null;
    target.mRlRedPacketHint = null;
    target.mLlMoveView = null;
    target.tvTimeCount = null;
    target.tvCallingText = null;
    target.mTabLive = null;
    target.mTvImConnectionBanner = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    partyTabView.setOnClickListener(null);
    partyTabView = null;
    msgTabView.setOnClickListener(null);
    msgTabView = null;
    mineTabView.setOnClickListener(null);
    mineTabView = null;
    liveTabView.setOnClickListener(null);
    liveTabView = null;
    redPacketRoomInView.setOnClickListener(null);
    redPacketRoomInView = null;
    redPacketCloseView.setOnClickListener(null);
    redPacketCloseView = null;
    redPacketClickView.setOnClickListener(null);
    redPacketClickView = null;
  }
}
