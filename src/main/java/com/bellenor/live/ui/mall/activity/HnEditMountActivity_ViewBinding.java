/*
 * Binds HnEditMountActivity's recycler and SVGA views from the inflated layout and clears them on
 * unbind. The constructor fails if either id is missing or has the wrong type. unbind nulls both
 * fields and the target, so a second call throws.
 */
package com.bellenor.live.ui.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

public class HnEditMountActivity_ViewBinding implements Unbinder {
  public HnEditMountActivity target;

  public HnEditMountActivity_ViewBinding(HnEditMountActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAImage, "field 'mSVGAImage'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    HnEditMountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSVGAImage = null;
  }
}
