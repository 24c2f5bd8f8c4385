/*
 * Binds the scrawl gift dialog's views by id to its fields and routes clicks from six views to its
 * onViewClicked method. Recharge and send are both fields and click sources. The views with ids
 * mRlMicAll, mTvCancel, mIvCheXiao and mIvDelete are bound only for clicks and kept in private
 * fields for unbind. unbind clears every field it set, detaches all six listeners and may run only
 * once.
 */
package com.bellenor.live.ui.gift.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.indicator.CirclePageIndicator;
import com.teamgame.top.R;
import com.bellenor.live.ui.gift.biganim.scrawl.GraffitiDrawView;

public class HnGiftScrawlDialog_ViewBinding implements Unbinder {
  private HnGiftScrawlDialog target;

  /**
   * rlMicAllView, cancelView, cheXiaoView and deleteView belong to views the dialog has no field
   * for; they are kept only so unbind can remove their listeners.
   */
  private View rlMicAllView;

  private View cancelView;

  private View cheXiaoView;

  private View deleteView;

  /**
   * These two are also assigned to dialog fields, but are kept here as well so unbind still
   * reaches them after the fields are nulled.
   */
  private View toRechargeView;

  private View sendView;

  /**
   * Each lookup fails if its id is absent or the view has another type, so the layout must hold
   * all sixteen field ids and the four click-only ids.
   */
  public HnGiftScrawlDialog_ViewBinding(final HnGiftScrawlDialog target, View source) {
    this.target = target;

    View view;
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.mTvSelectAll, "field 'mTvSelectAll'", TextView.class);
    // mViewSelect is bound as a plain View, with no cast.
    target.mViewSelect = Utils.findRequiredView(source, R.id.mViewSelect, "field 'mViewSelect'");
    target.mRecyclerMic = Utils.findRequiredViewAsType(source, R.id.mRecyclerMic, "field 'mRecyclerMic'", RecyclerView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.mTvCoin, "field 'mTvCoin'", HnSkinTextView.class);
    // The description names both the field and the click method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.mTvToRecharge, "field 'mTvToRecharge' and method 'onViewClicked'");
    target.mTvToRecharge = Utils.castView(view, R.id.mTvToRecharge, "field 'mTvToRecharge'", TextView.class);
    toRechargeView = view;
    // Debounced listeners collapse rapid repeat clicks before they reach onViewClicked, which must
    // tell the six sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.mTvSend, "field 'mTvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlMic = Utils.findRequiredViewAsType(source, R.id.mRlMic, "field 'mRlMic'", RelativeLayout.class);
    target.mLlUser = Utils.findRequiredViewAsType(source, R.id.mLlUser, "field 'mLlUser'", LinearLayout.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.mIvUserHead, "field 'mIvUserHead'", FrescoImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
    // The pager and indicator fields are bound to the ids mVpBackpack and mIndicatorBackpack,
    // whose names differ from the fields.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mVpBackpack, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicatorBackpack, "field 'mIndicator'", CirclePageIndicator.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
    target.mGraffitiDrawView = Utils.findRequiredViewAsType(source, R.id.mGraffitiDrawView, "field 'mGraffitiDrawView'", GraffitiDrawView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mTvNeedNum = Utils.findRequiredViewAsType(source, R.id.mTvNeedNum, "field 'mTvNeedNum'", TextView.class);
    // Click-only binding: the view is looked up and wired, but not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.mRlMicAll, "method 'onViewClicked'");
    rlMicAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvCheXiao, "method 'onViewClicked'");
    cheXiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvDelete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnGiftScrawlDialog target = this.target;
    // Nulling target first means a second call throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, so dialog code running after unbind
    // finds null views.
    target.mTvSelectAll = null;
    target.mViewSelect = null;
    target.mRecyclerMic = null;
    target.mTvCoin = null;
    target.mTvToRecharge = null;
    target.mTvSend = null;
    target.mRlMic = null;
    target.mLlUser = null;
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.mLoadingLayout = null;
    target.mGraffitiDrawView = null;
    target.mTvHint = null;
    target.mTvNeedNum = null;

    // All six listeners are detached, the four click-only views included, so none of them keeps a
    // reference to the dialog.
    toRechargeView.setOnClickListener(null);
    toRechargeView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    rlMicAllView.setOnClickListener(null);
    rlMicAllView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    cheXiaoView.setOnClickListener(null);
    cheXiaoView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
