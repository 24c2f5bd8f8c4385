/*
 * Connects the header-row views of the rank fragment's ViewHolder to their layout ids, and later
 * clears them. ButterKnife.bind(this, view) in the ViewHolder constructor finds this class by its
 * name and calls the constructor. The constructor then looks up each id in the inflated header and
 * stores the view in the matching public field. The fields must be bound before updateTopThree or
 * updateEmptyState touch them. unbind drops every reference and allows only one call.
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

public class HnRankPartyHourFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null here marks the bindings as already cleared.
   */
  public HnRankPartyHourFragment.ViewHolder target;

  /**
   * Each lookup is required: a missing id or a view of another class fails at bind time with an
   * exception naming the field, not later with a null dereference.
   */
  public HnRankPartyHourFragment$ViewHolder_ViewBinding(HnRankPartyHourFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvImgTwo = Utils.findRequiredViewAsType(source, R.id.mIvImgTwo, "field 'mIvImgTwo'", FrescoImageView.class);
    target.mTvNameTwo = Utils.findRequiredViewAsType(source, R.id.mTvNameTwo, "field 'mTvNameTwo'", TextView.class);
    target.mTvGoTwo = Utils.findRequiredViewAsType(source, R.id.mTvGoTwo, "field 'mTvGoTwo'", TextView.class);
    target.mIvImgOne = Utils.findRequiredViewAsType(source, R.id.mIvImgOne, "field 'mIvImgOne'", FrescoImageView.class);
    target.mTvNameOne = Utils.findRequiredViewAsType(source, R.id.mTvNameOne, "field 'mTvNameOne'", TextView.class);
    target.mTvGoOne = Utils.findRequiredViewAsType(source, R.id.mTvGoOne, "field 'mTvGoOne'", TextView.class);
    target.mIvGIFOne = Utils.findRequiredViewAsType(source, R.id.mIvGIFOne, "field 'mIvGIFOne'", FrescoImageView.class);
    target.mIvGIFTwo = Utils.findRequiredViewAsType(source, R.id.mIvGIFTwo, "field 'mIvGIFTwo'", FrescoImageView.class);
    target.mIvGIFThree = Utils.findRequiredViewAsType(source, R.id.mIvGIFThree, "field 'mIvGIFThree'", FrescoImageView.class);
    target.mLlGIFOne = Utils.findRequiredViewAsType(source, R.id.mLlGIFOne, "field 'mLlGIFOne'", LinearLayout.class);
    target.mLlGIFTwo = Utils.findRequiredViewAsType(source, R.id.mLlGIFTwo, "field 'mLlGIFTwo'", LinearLayout.class);
    target.mLlGIFThree = Utils.findRequiredViewAsType(source, R.id.mLlGIFThree, "field 'mLlGIFThree'", LinearLayout.class);
    target.mIvImgThree = Utils.findRequiredViewAsType(source, R.id.mIvImgThree, "field 'mIvImgThree'", FrescoImageView.class);
    target.mTvNameThree = Utils.findRequiredViewAsType(source, R.id.mTvNameThree, "field 'mTvNameThree'", TextView.class);
    target.mTvGoThree = Utils.findRequiredViewAsType(source, R.id.mTvGoThree, "field 'mTvGoThree'", TextView.class);
    target.mTvNumTwo = Utils.findRequiredViewAsType(source, R.id.mTvNumTwo, "field 'mTvNumTwo'", HnSkinTextView.class);
    target.mTvNumOne = Utils.findRequiredViewAsType(source, R.id.mTvNumOne, "field 'mTvNumOne'", HnSkinTextView.class);
    target.mTvNumThree = Utils.findRequiredViewAsType(source, R.id.mTvNumThree, "field 'mTvNumThree'", HnSkinTextView.class);
    target.mLlRankTwo = Utils.findRequiredViewAsType(source, R.id.mLlRankTwo, "field 'mLlRankTwo'", LinearLayout.class);
    target.mLlRankOne = Utils.findRequiredViewAsType(source, R.id.mLlRankOne, "field 'mLlRankOne'", LinearLayout.class);
    target.mLlRankThree = Utils.findRequiredViewAsType(source, R.id.mLlRankThree, "field 'mLlRankThree'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.mTvEmpty, "field 'mTvEmpty'", TextView.class);
    // mViewLine is a plain View field, so no cast type is passed.
    target.mViewLine = Utils.findRequiredView(source, R.id.mViewLine, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    HnRankPartyHourFragment.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before the fields, so any later unbind call hits the check
    // above.
    this.target = null;

    target.mIvImgTwo = null;
    target.mTvNameTwo = null;
    target.mTvGoTwo = null;
    target.mIvImgOne = null;
    target.mTvNameOne = null;
    target.mTvGoOne = null;
    target.mIvGIFOne = null;
    target.mIvGIFTwo = null;
    target.mIvGIFThree = null;
    target.mLlGIFOne = null;
    target.mLlGIFTwo = null;
    target.mLlGIFThree = null;
    target.mIvImgThree = null;
    target.mTvNameThree = null;
    target.mTvGoThree = null;
    target.mTvNumTwo = null;
    target.mTvNumOne = null;
    target.mTvNumThree = null;
    target.mLlRankTwo = null;
    target.mLlRankOne = null;
    target.mLlRankThree = null;
    target.mTvEmpty = null;
    target.mViewLine = null;
  }
}
