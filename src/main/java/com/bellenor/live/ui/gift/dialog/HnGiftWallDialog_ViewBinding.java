/*
 * Binds the gift-wall dialog's views to fields of HnGiftWallDialog and sends the clicks of five
 * views to its single onViewClicked handler. The constructor looks up each view in the given
 * source view and attaches the listeners. unbind later clears both the fields and the listeners,
 * so it runs once after construction and must not be called again. The five clickable views are
 * also kept here so unbind can detach their listeners, including three that have no field on the
 * dialog.
 */
package com.bellenor.live.ui.gift.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.teamgame.top.R;

public class HnGiftWallDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private HnGiftWallDialog target;

  private View viewTvSend;

  private View viewRlMicAll;

  private View viewTvToRecharge;

  private View viewIvSelectNum;

  private View viewTvCancel;

  /**
   * Each findRequired call throws, naming the quoted field or method, when the id is absent from
   * source, so the layout must contain every id used here.
   */
  public HnGiftWallDialog_ViewBinding(HnGiftWallDialog target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same object is cast into the target field,
    // stored for unbind and given the listener.
    View view;
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.mTvSelectAll, "field 'mTvSelectAll'", TextView.class);
    target.mViewSelect = Utils.findRequiredView(source, R.id.mViewSelect, "field 'mViewSelect'");
    target.mRecyclerMic = Utils.findRequiredViewAsType(source, R.id.mRecyclerMic, "field 'mRecyclerMic'", RecyclerView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.mTvCoin, "field 'mTvCoin'", HnSkinTextView.class);
    view = Utils.findRequiredView(source, R.id.mTvSend, "field 'mTvSend' and method 'onViewClicked'");
    // castView throws if the view under this id is not a TextView, so changing its type in the
    // layout fails here at bind time.
    target.mTvSend = Utils.castView(view, R.id.mTvSend, "field 'mTvSend'", TextView.class);
    viewTvSend = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still pending, so a quick double tap on send reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so the handler tells the views apart by the v
        // passed in.
        target.onViewClicked(v);
      }
    });
    target.mTvSendNum = Utils.findRequiredViewAsType(source, R.id.mTvSendNum, "field 'mTvSendNum'", EditText.class);
    target.mLlPer = Utils.findRequiredViewAsType(source, R.id.mLlPer, "field 'mLlPer'", LinearLayout.class);
    target.mRlMic = Utils.findRequiredViewAsType(source, R.id.mRlMic, "field 'mRlMic'", RelativeLayout.class);
    target.mLlUser = Utils.findRequiredViewAsType(source, R.id.mLlUser, "field 'mLlUser'", LinearLayout.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.mIvUserHead, "field 'mIvUserHead'", FrescoImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRlMicAll, "field 'mRlMicAll' and method 'onViewClicked'");
    target.mRlMicAll = Utils.castView(view, R.id.mRlMicAll, "field 'mRlMicAll'", RelativeLayout.class);
    viewRlMicAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.mTvDay, "field 'mTvDay'", TextView.class);
    target.mTvNeedCoin = Utils.findRequiredViewAsType(source, R.id.mTvNeedCoin, "field 'mTvNeedCoin'", TextView.class);
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.mIvGift, "field 'mIvGift'", FrescoImageView.class);
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.mTvGiftName, "field 'mTvGiftName'", TextView.class);
    target.mTvGiftCoin = Utils.findRequiredViewAsType(source, R.id.mTvGiftCoin, "field 'mTvGiftCoin'", TextView.class);
    target.mTvWall = Utils.findRequiredViewAsType(source, R.id.mTvWall, "field 'mTvWall'", SuperTextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", EditText.class);
    // Bound only for its click; the dialog keeps no field for this view, so viewTvToRecharge holds
    // the only reference made here.
    view = Utils.findRequiredView(source, R.id.mTvToRecharge, "method 'onViewClicked'");
    viewTvToRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSelectNum, "method 'onViewClicked'");
    viewIvSelectNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the rest of the method can still reach the
    // dialog.
    HnGiftWallDialog target = this.target;
    // A second unbind call lands here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectAll = null;
    target.mViewSelect = null;
    target.mRecyclerMic = null;
    target.mTvCoin = null;
    target.mTvSend = null;
    target.mTvSendNum = null;
    target.mLlPer = null;
    target.mRlMic = null;
    target.mLlUser = null;
    target.mIvUserHead = null;
    target.mTvUserName = null;
    target.mRlMicAll = null;
    target.mTvDay = null;
    target.mTvNeedCoin = null;
    target.mIvGift = null;
    target.mTvGiftName = null;
    target.mTvGiftCoin = null;
    target.mTvWall = null;
    target.mEtContent = null;

    // Removing the listeners drops the anonymous classes, which hold the dialog, from the views.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewRlMicAll.setOnClickListener(null);
    viewRlMicAll = null;
    viewTvToRecharge.setOnClickListener(null);
    viewTvToRecharge = null;
    viewIvSelectNum.setOnClickListener(null);
    viewIvSelectNum = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
