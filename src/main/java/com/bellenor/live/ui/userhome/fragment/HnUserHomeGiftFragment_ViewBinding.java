/*
 * Binds the gift fragment's grid (rvGet) and its loading layout (mLoadLayout) from the source view
 * by id, throwing if either one is missing; unbind nulls both fields and throws if it is called
 * again.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;

public class HnUserHomeGiftFragment_ViewBinding implements Unbinder {
  public HnUserHomeGiftFragment target;

  public HnUserHomeGiftFragment_ViewBinding(HnUserHomeGiftFragment target, View source) {
    this.target = target;

    target.rvGet = Utils.findRequiredViewAsType(source, R.id.rvGet, "field 'rvGet'", RecyclerView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.mLoadLayout, "field 'mLoadLayout'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    HnUserHomeGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fields, which is what makes a second unbind call throw.
    this.target = null;

    target.rvGet = null;
    target.mLoadLayout = null;
  }
}
