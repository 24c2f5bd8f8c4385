/*
 * Connects HnRoomSoundEffectDialog's llRoot and mRecycler fields to views in the inflated layout
 * and sends clicks on mSpace to its onViewClicked; unbind undoes both.
 */
package com.bellenor.live.room.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teamgame.top.R;

public class HnRoomSoundEffectDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; a null value marks the bindings as cleared.
   */
  private HnRoomSoundEffectDialog target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewMSpace;

  @UiThread
  public HnRoomSoundEffectDialog_ViewBinding(HnRoomSoundEffectDialog target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    // Throws if mSpace is missing; the text names the method that needed it.
    viewMSpace = Utils.findRequiredView(source, R.id.mSpace, "method 'onViewClicked'");
    viewMSpace.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRoomSoundEffectDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.mRecycler = null;

    viewMSpace.setOnClickListener(null);
    viewMSpace = null;
  }
}
