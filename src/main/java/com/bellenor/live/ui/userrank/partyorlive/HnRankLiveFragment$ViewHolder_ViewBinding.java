/*
 * Fills the public view fields of a HnRankLiveFragment.ViewHolder from a header view, and clears
 * them again later. The constructor looks up each field's view id in the source view through
 * ButterKnife's Utils.findRequiredViewAsType. unbind sets every one of those fields back to null
 * and drops the held target. The two methods list the same fields, so a field added to or removed
 * from the holder must be changed in both places.
 */
package com.bellenor.live.ui.userrank.partyorlive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.teamgame.top.R;

/**
 * Implements Unbinder so that code holding this binding can release the header views through
 * unbind.
 */
public class HnRankLiveFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; after that it is null, which marks the binding as
   * cleared.
   */
  public HnRankLiveFragment.ViewHolder target;

  /**
   * Each lookup requires the view id to exist in source with the named type. A missing or wrongly
   * typed view makes the lookup throw instead of leaving the field null, and the quoted field text
   * names the field in that error.
   */
  public HnRankLiveFragment$ViewHolder_ViewBinding(HnRankLiveFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvImgTwo = Utils.findRequiredViewAsType(source, R.id.mIvImgTwo, "field 'mIvImgTwo'", FrescoImageView.class);
    target.mTvNameTwo = Utils.findRequiredViewAsType(source, R.id.mTvNameTwo, "field 'mTvNameTwo'", TextView.class);
    target.mTvGoTwo = Utils.findRequiredViewAsType(source, R.id.mTvGoTwo, "field 'mTvGoTwo'", TextView.class);
    target.mIvImgOne = Utils.findRequiredViewAsType(source, R.id.mIvImgOne, "field 'mIvImgOne'", FrescoImageView.class);
    target.mTvNameOne = Utils.findRequiredViewAsType(source, R.id.mTvNameOne, "field 'mTvNameOne'", TextView.class);
    target.mTvGoOne = Utils.findRequiredViewAsType(source, R.id.mTvGoOne, "field 'mTvGoOne'", TextView.class);
    target.mIvImgThree = Utils.findRequiredViewAsType(source, R.id.mIvImgThree, "field 'mIvImgThree'", FrescoImageView.class);
    target.mTvNameThree = Utils.findRequiredViewAsType(source, R.id.mTvNameThree, "field 'mTvNameThree'", TextView.class);
    target.mTvGoThree = Utils.findRequiredViewAsType(source, R.id.mTvGoThree, "field 'mTvGoThree'", TextView.class);
    // The three score fields are typed as HnSkinTextView, so the layout's views for these ids must
    // be of that type.
    target.mTvNumTwo = Utils.findRequiredViewAsType(source, R.id.mTvNumTwo, "field 'mTvNumTwo'", HnSkinTextView.class);
    target.mTvNumOne = Utils.findRequiredViewAsType(source, R.id.mTvNumOne, "field 'mTvNumOne'", HnSkinTextView.class);
    target.mTvNumThree = Utils.findRequiredViewAsType(source, R.id.mTvNumThree, "field 'mTvNumThree'", HnSkinTextView.class);
    target.mLlRankTwo = Utils.findRequiredViewAsType(source, R.id.mLlRankTwo, "field 'mLlRankTwo'", LinearLayout.class);
    target.mLlRankOne = Utils.findRequiredViewAsType(source, R.id.mLlRankOne, "field 'mLlRankOne'", LinearLayout.class);
    target.mLlRankThree = Utils.findRequiredViewAsType(source, R.id.mLlRankThree, "field 'mLlRankThree'", LinearLayout.class);
    target.mLlGIFOne = Utils.findRequiredViewAsType(source, R.id.mLlGIFOne, "field 'mLlGIFOne'", LinearLayout.class);
    target.mLlGIFTwo = Utils.findRequiredViewAsType(source, R.id.mLlGIFTwo, "field 'mLlGIFTwo'", LinearLayout.class);
    target.mLlGIFThree = Utils.findRequiredViewAsType(source, R.id.mLlGIFThree, "field 'mLlGIFThree'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.mTvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mIvGIFOne = Utils.findRequiredViewAsType(source, R.id.mIvGIFOne, "field 'mIvGIFOne'", FrescoImageView.class);
    target.mIvGIFTwo = Utils.findRequiredViewAsType(source, R.id.mIvGIFTwo, "field 'mIvGIFTwo'", FrescoImageView.class);
    target.mIvGIFThree = Utils.findRequiredViewAsType(source, R.id.mIvGIFThree, "field 'mIvGIFThree'", FrescoImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local so the instance field can be cleared before the holder's fields
    // are nulled.
    HnRankLiveFragment.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor assigned, so the holder keeps no reference to the
    // header views.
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
    target.mLlGIFOne = null;
    target.mLlGIFTwo = null;
    target.mLlGIFThree = null;
    target.mTvEmpty = null;
    target.mIvGIFOne = null;
    target.mIvGIFTwo = null;
    target.mIvGIFThree = null;
  }
}
