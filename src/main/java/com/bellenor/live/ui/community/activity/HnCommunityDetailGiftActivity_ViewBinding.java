/*
 * Connects HnCommunityDetailGiftActivity to its inflated layout: the constructor looks up each
 * view by id, stores it in the activity's matching field, and wires the send button and close icon
 * to the activity's onViewClicked. unbind undoes this once, clearing the fields and both click
 * listeners.
 */
package com.bellenor.live.ui.community.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnCommunityDetailGiftActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public HnCommunityDetailGiftActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  public View sendView;

  public View finishView;

  public HnCommunityDetailGiftActivity_ViewBinding(final HnCommunityDetailGiftActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView calls throw if the id is absent from the layout, with the quoted text
    // naming the field in the error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mTvMyRankNum = Utils.findRequiredViewAsType(source, R.id.mTvMyRankNum, "field 'mTvMyRankNum'", TextView.class);
    target.mIvMyHead = Utils.findRequiredViewAsType(source, R.id.mIvMyHead, "field 'mIvMyHead'", FrescoImageView.class);
    target.mTvMyName = Utils.findRequiredViewAsType(source, R.id.mTvMyName, "field 'mTvMyName'", TextView.class);
    target.mTvMyContribute = Utils.findRequiredViewAsType(source, R.id.mTvMyContribute, "field 'mTvMyContribute'", TextView.class);
    // One lookup serves both the mTvSend field and the click handler, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.mTvSend, "field 'mTvSend'", TextView.class);
    sendView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens the gift dialog
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No field holds the close icon; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.mIvFinish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HnCommunityDetailGiftActivity target = this.target;
    // Calling unbind twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoading = null;
    target.mViewTop = null;
    target.mTvNum = null;
    target.mTvMyRankNum = null;
    target.mIvMyHead = null;
    target.mTvMyName = null;
    target.mTvMyContribute = null;
    target.mTvSend = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    sendView.setOnClickListener(null);
    sendView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
