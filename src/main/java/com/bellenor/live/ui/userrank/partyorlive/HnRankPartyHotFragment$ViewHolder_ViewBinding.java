/*
 * Fills the nineteen view fields of a HnRankPartyHotFragment.ViewHolder from one header view, and
 * nulls them all on unbind. Each of the suffixes One, Two and Three has an image, a name, a
 * number, a go button, a layout and an animated icon. The last field is an empty prompt. The
 * fragment fills the One, Two and Three groups from the first, second and third ranked rooms.
 */
package com.bellenor.live.ui.userrank.partyorlive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.teamgame.top.R;

public class HnRankPartyHotFragment$ViewHolder_ViewBinding implements Unbinder {
  public HnRankPartyHotFragment.ViewHolder target;

  /**
   * source must contain every id. The three number views must be HnSkinTextView and the three GIF
   * views FrescoImageView, or the lookup throws naming the field.
   */
  public HnRankPartyHotFragment$ViewHolder_ViewBinding(HnRankPartyHotFragment.ViewHolder target,
      View source) {
    this.target = target;

    // The lookups run in sequence, so if one throws, every field bound above it keeps its view and
    // every field below stays unset.
    target.mIvImgTwo = Utils.findRequiredViewAsType(source, R.id.mIvImgTwo, "field 'mIvImgTwo'", ImageView.class);
    target.mTvNameTwo = Utils.findRequiredViewAsType(source, R.id.mTvNameTwo, "field 'mTvNameTwo'", TextView.class);
    target.mTvGoTwo = Utils.findRequiredViewAsType(source, R.id.mTvGoTwo, "field 'mTvGoTwo'", TextView.class);
    target.mIvImgOne = Utils.findRequiredViewAsType(source, R.id.mIvImgOne, "field 'mIvImgOne'", ImageView.class);
    target.mTvNameOne = Utils.findRequiredViewAsType(source, R.id.mTvNameOne, "field 'mTvNameOne'", TextView.class);
    target.mTvGoOne = Utils.findRequiredViewAsType(source, R.id.mTvGoOne, "field 'mTvGoOne'", TextView.class);
    target.mIvImgThree = Utils.findRequiredViewAsType(source, R.id.mIvImgThree, "field 'mIvImgThree'", ImageView.class);
    target.mTvNameThree = Utils.findRequiredViewAsType(source, R.id.mTvNameThree, "field 'mTvNameThree'", TextView.class);
    target.mTvGoThree = Utils.findRequiredViewAsType(source, R.id.mTvGoThree, "field 'mTvGoThree'", TextView.class);
    target.mTvNumTwo = Utils.findRequiredViewAsType(source, R.id.mTvNumTwo, "field 'mTvNumTwo'", HnSkinTextView.class);
    target.mTvNumOne = Utils.findRequiredViewAsType(source, R.id.mTvNumOne, "field 'mTvNumOne'", HnSkinTextView.class);
    target.mTvNumThree = Utils.findRequiredViewAsType(source, R.id.mTvNumThree, "field 'mTvNumThree'", HnSkinTextView.class);
    target.mLlRankTwo = Utils.findRequiredViewAsType(source, R.id.mLlRankTwo, "field 'mLlRankTwo'", LinearLayout.class);
    target.mLlRankOne = Utils.findRequiredViewAsType(source, R.id.mLlRankOne, "field 'mLlRankOne'", LinearLayout.class);
    target.mLlRankThree = Utils.findRequiredViewAsType(source, R.id.mLlRankThree, "field 'mLlRankThree'", LinearLayout.class);
    target.mIvGIFOne = Utils.findRequiredViewAsType(source, R.id.mIvGIFOne, "field 'mIvGIFOne'", FrescoImageView.class);
    target.mIvGIFTwo = Utils.findRequiredViewAsType(source, R.id.mIvGIFTwo, "field 'mIvGIFTwo'", FrescoImageView.class);
    target.mIvGIFThree = Utils.findRequiredViewAsType(source, R.id.mIvGIFThree, "field 'mIvGIFThree'", FrescoImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.mTvEmpty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is taken into a local and this.target is cleared first, so a repeated unbind
    // fails with IllegalStateException rather than clearing twice.
    HnRankPartyHotFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgTwo = null;
    target.mTvNameTwo = null;
    target.mTvGoTwo = null;
    target.mIvImgOne = null;
    target.mTvNameOne = null;
    target.mTvGoOne = null;
    target.mIvImgThree = null;
    target.mTvNameThree = null;
    target.mTvGoThree = null;
    target.mTvNumTwo = null;
    target.mTvNumOne = null;
    target.mTvNumThree = null;
    target.mLlRankTwo = null;
    target.mLlRankOne = null;
    target.mLlRankThree = null;
    target.mIvGIFOne = null;
    target.mIvGIFTwo = null;
    target.mIvGIFThree = null;
    target.mTvEmpty = null;
  }
}
