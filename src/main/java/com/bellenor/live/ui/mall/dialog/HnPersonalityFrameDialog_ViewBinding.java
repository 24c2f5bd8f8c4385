/*
 * Wires the views of an inflated HnPersonalityFrameDialog layout into that dialog's fields and
 * routes clicks on the buy row to its onViewClicked; unbind undoes both and may run only once.
 */
package com.bellenor.live.ui.mall.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.teamgame.top.R;

public class HnPersonalityFrameDialog_ViewBinding implements Unbinder {
  public HnPersonalityFrameDialog target;

  /**
   * Kept apart from target.mLlBuy so unbind can still detach the listener after the target's
   * fields have been nulled.
   */
  public View buyView;

  public HnPersonalityFrameDialog_ViewBinding(final HnPersonalityFrameDialog target, View source) {
    this.target = target;

    View view;
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
    target.mIvFrame = Utils.findRequiredViewAsType(source, R.id.mIvFrame, "field 'mIvFrame'", FrescoImageView.class);
    target.mTvPriceAndDay = Utils.findRequiredViewAsType(source, R.id.mTvPriceAndDay, "field 'mTvPriceAndDay'", HnSkinTextView.class);
    // Looked up once as a plain View so the same instance serves as both the typed field and the
    // click source; a missing id makes the required lookup fail at bind time.
    view =  Utils.findRequiredView(source, R.id.mLlBuy, "field 'mLlBuy' and method 'onViewClicked'");
    target.mLlBuy = Utils.castView(view,R.id.mLlBuy, "field 'mLlBuy'", LinearLayout.class);
    buyView = view;
    // The debouncing listener drops repeat taps that arrive before it re-arms, so a fast double
    // tap starts only one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HnPersonalityFrameDialog target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mIvFrame = null;
    target.mTvPriceAndDay = null;
    target.mLlBuy = null;

    // Removing the listener drops the anonymous class's reference to the dialog, so the view no
    // longer keeps it reachable.
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
