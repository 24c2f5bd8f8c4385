/*
 * Looks up the one-key send dialog's views by id, assigns them to its fields and routes clicks on
 * the back, select-all and send views to onBindClick. It keeps the three clicked views so unbind
 * can detach their listeners, and unbind clears every field it set.
 */
package com.bellenor.live.ui.gift.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;

public class HnGiftOneKeySendDialog_ViewBinding implements Unbinder {
  private HnGiftOneKeySendDialog target;

  private View ivBackView;

  private View tvSelectAllView;

  private View tvSendView;

  /**
   * Each required lookup fails if its id is absent from the layout or the view has another type,
   * so the layout must hold all ten ids.
   */
  public HnGiftOneKeySendDialog_ViewBinding(final HnGiftOneKeySendDialog target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    // The description names both the field and the click method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onBindClick'");
    target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener collapses rapid repeat clicks before they reach onBindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSelectAll, "field 'mTvSelectAll' and method 'onBindClick'");
    target.mTvSelectAll = Utils.castView(view, R.id.mTvSelectAll, "field 'mTvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onBindClick'");
    target.mTvSend = Utils.castView(view, R.id.mTvSend, "field 'mTvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.mLoadLayout, "field 'mLoadLayout'", HnLoadingLayout.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.mIvUserHead, "field 'mIvUserHead'", FrescoImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
    target.mLlSend = Utils.findRequiredViewAsType(source, R.id.mLlSend, "field 'mLlSend'", LinearLayout.class);
    target.mLlUser = Utils.findRequiredViewAsType(source, R.id.mLlUser, "field 'mLlUser'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HnGiftOneKeySendDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these nulls the dialog's views are gone, which is what its null check on mLoadLayout
    // in showBackpackEmpty relies on.
    target.mRecycler = null;
    target.mIvBack = null;
    target.mTvSelectAll = null;
    target.mTvTitle = null;
    target.mTvSend = null;
    target.mLoadLayout = null;
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mLlSend = null;
    target.mLlUser = null;

    // Listeners are removed from the kept views so they no longer hold the dialog.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
