/*
 * Binds the dialog's views by id for ButterKnife. The constructor finds each required view, casts
 * it into the dialog's fields, and wires the buy row's click to onViewClicked. unbind clears those
 * fields and the click listener. It throws if called a second time.
 */
package com.bellenor.live.ui.mall.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.edit.HnSkinTextView;
import com.teamgame.top.R;

public class HnPersonalityBubbleDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a repeated unbind be detected.
   */
  public HnPersonalityBubbleDialog target;

  public View buyView;

  public HnPersonalityBubbleDialog_ViewBinding(final HnPersonalityBubbleDialog dialog, View source) {
    this.target = dialog;

    dialog.mTvPriceAndDay = Utils.findRequiredViewAsType(source, R.id.mTvPriceAndDay, "field 'mTvPriceAndDay'", HnSkinTextView.class);
    dialog.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    // Kept in a field so unbind can detach its listener later.
    buyView = Utils.findRequiredView(source, R.id.mLlBuy, "field 'mLlBuy' and method 'onViewClicked'");
    dialog.mLlBuy = Utils.castView(buyView, R.id.mLlBuy, "field 'mLlBuy'", LinearLayout.class);
    // The debouncing listener drops clicks that arrive in quick succession, which helps prevent
    // duplicate buy requests.
    buyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HnPersonalityBubbleDialog dialog = this.target;
    // A second unbind throws because target was already cleared.
    if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

    dialog.mTvPriceAndDay = null;
    dialog.mRecycler = null;
    dialog.mLlBuy = null;

    // Detaching the listener stops the view from holding a reference to the dialog.
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
