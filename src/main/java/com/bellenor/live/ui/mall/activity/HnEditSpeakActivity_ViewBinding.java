/*
 * Binds HnEditSpeakActivity's recycler, SVGA preview and avatar image from the inflated layout.
 * The constructor fails if any of the three ids is missing or has the wrong type. unbind nulls all
 * three fields and the target, so a second call throws IllegalStateException.
 */
package com.bellenor.live.ui.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

public class HnEditSpeakActivity_ViewBinding implements Unbinder {
  public HnEditSpeakActivity target;

  public HnEditSpeakActivity_ViewBinding(HnEditSpeakActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAImage, "field 'mSVGAImage'", SVGAImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
  }

  @Override
  public void unbind() {
    HnEditSpeakActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSVGAImage = null;
    target.mIvHead = null;
  }
}
