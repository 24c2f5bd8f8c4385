/*
 * Connects HnMainFirstFragment to its inflated layout. The constructor looks up each view by id,
 * casts it into the matching fragment field, and wires eight clickable views to the fragment's
 * onViewClicked through debounced listeners. It keeps the clickable views in its own fields so
 * that unbind can detach their listeners after clearing the fragment's view fields. The
 * constructor runs once on an inflated layout, and unbind may be called at most once afterward.
 */
package com.bellenor.live.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.HnHeadWearContainerView;
import com.teamgame.top.R;

public class HnMainFirstFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public HnMainFirstFragment target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener;
   * several of them have no matching field in the fragment.
   */
  public View viewNetHint;

  public View viewTopHeadBg;

  public View viewCreateRoom;

  public View viewDeposit;

  public View viewAddDiamond;

  public View viewSearch;

  public View viewTopList;

  public View viewAvatarArea;

  /**
   * findRequiredView throws if the id is missing from source and puts the description string in
   * the message; castView and findRequiredViewAsType do the same when the view has the wrong type.
   */
  public HnMainFirstFragment_ViewBinding(final HnMainFirstFragment target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.viewStatus, "field 'mViewStatus'");
    View view;
    view = Utils.findRequiredView(source, R.id.mTvNetHint, "field 'mTvNetHint' and method 'onViewClicked'");
    target.mTvNetHint = Utils.castView(view, R.id.mTvNetHint, "field 'mTvNetHint'", TextView.class);
    viewNetHint = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before forwarding
    // to onViewClicked, so a rapid double tap does not launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvHomeTopHeadBg, "field 'mIvHomeTopHeadBg' and method 'onViewClicked'");
    target.mIvHomeTopHeadBg = Utils.castView(view, R.id.mIvHomeTopHeadBg, "field 'mIvHomeTopHeadBg'", ImageView.class);
    viewTopHeadBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvHomeTopHead = Utils.findRequiredViewAsType(source, R.id.mIvHomeTopHead, "field 'mIvHomeTopHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mIvTopCreateRoom, "field 'mIvTopCreateRoom' and method 'onViewClicked'");
    target.mIvTopCreateRoom = Utils.castView(view, R.id.mIvTopCreateRoom, "field 'mIvTopCreateRoom'", ImageView.class);
    viewCreateRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", FrescoImageView.class);
    target.ivHeadWear = Utils.findRequiredViewAsType(source, R.id.ivHeadWear, "field 'ivHeadWear'", HnHeadWearContainerView.class);
    target.redDot = Utils.findRequiredView(source, R.id.redDot, "field 'redDot'");
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tvDiamond, "field 'tvDiamond'", TextView.class);
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    // The deposit, add-diamond, search, ranking and avatar-area views are needed only for their
    // clicks, so they get listeners but no fragment field.
    view = Utils.findRequiredView(source, R.id.depositLayout, "method 'onViewClicked'");
    viewDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddDiamond, "method 'onViewClicked'");
    viewAddDiamond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSearch, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTopList, "method 'onViewClicked'");
    viewTopList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHomeAvatar, "method 'onViewClicked'");
    viewAvatarArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnMainFirstFragment target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields makes its null checks, such as those in updateAvatar,
    // updateDiamondText and setupTabRecycler, return early after unbinding.
    target.mViewStatus = null;
    target.mTvNetHint = null;
    target.mIvHomeTopHeadBg = null;
    target.mIvHomeTopHead = null;
    target.mIvTopCreateRoom = null;
    target.mSlidTab = null;
    target.mViewPager = null;
    target.ivAvatar = null;
    target.ivHeadWear = null;
    target.redDot = null;
    target.tvUsername = null;
    target.tvDiamond = null;
    target.tabRecyclerView = null;

    // Listeners are detached so that these views no longer hold a reference back to the fragment.
    viewNetHint.setOnClickListener(null);
    viewNetHint = null;
    viewTopHeadBg.setOnClickListener(null);
    viewTopHeadBg = null;
    viewCreateRoom.setOnClickListener(null);
    viewCreateRoom = null;
    viewDeposit.setOnClickListener(null);
    viewDeposit = null;
    viewAddDiamond.setOnClickListener(null);
    viewAddDiamond = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewTopList.setOnClickListener(null);
    viewTopList = null;
    viewAvatarArea.setOnClickListener(null);
    viewAvatarArea = null;
  }
}
