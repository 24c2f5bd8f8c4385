/*
 * Connects the guard activity's layout to HnUserHomeGuardActivity and sends clicks on the back
 * view and the send view to its onViewClicked, following the ButterKnife Unbinder contract. The
 * constructor finds each view inside source by id and stores it in a field of the target. Each
 * findRequired call throws if the view is absent or has the wrong type, and the quoted field or
 * method name is used in that error message. unbind undoes the wiring once: it clears the target
 * and its fields and detaches both click listeners.
 */
package com.bellenor.live.ui.userhome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnUserHomeGuardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here means the bindings were already cleared.
   */
  public HnUserHomeGuardActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  public View viewBack;

  public View viewSend;

  /**
   * source is the root view that holds every id below; the constructor must run after the
   * activity's layout is set.
   */
  public HnUserHomeGuardActivity_ViewBinding(final HnUserHomeGuardActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
    target.mTvMyRankNum = Utils.findRequiredViewAsType(source, R.id.mTvMyRankNum, "field 'mTvMyRankNum'", TextView.class);
    target.mIvMyHead = Utils.findRequiredViewAsType(source, R.id.mIvMyHead, "field 'mIvMyHead'", FrescoImageView.class);
    target.mTvMyName = Utils.findRequiredViewAsType(source, R.id.mTvMyName, "field 'mTvMyName'", TextView.class);
    target.mIvMobileNumber = Utils.findRequiredViewAsType(source, R.id.mIvMobileNumber, "field 'mIvMobileNumber'", ImageView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.mIvMedal, "field 'mIvMedal'", FrescoImageView.class);
    target.mIvRichLv = Utils.findRequiredViewAsType(source, R.id.mIvRichLv, "field 'mIvRichLv'", ImageView.class);
    target.mIvCharmLv = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv, "field 'mIvCharmLv'", ImageView.class);
    target.mRlMine = Utils.findRequiredViewAsType(source, R.id.mRlMine, "field 'mRlMine'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
    viewBack = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSend, "method 'onViewClicked'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HnUserHomeGuardActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewTop = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
    target.mTvMyRankNum = null;
    target.mIvMyHead = null;
    target.mTvMyName = null;
    target.mIvMobileNumber = null;
    target.mIvMedal = null;
    target.mIvRichLv = null;
    target.mIvCharmLv = null;
    target.mRlMine = null;

    // Removing the listeners drops the anonymous classes, each of which captures target, so the
    // views stop referencing the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
