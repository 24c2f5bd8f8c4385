/*
 * Connects the ranking header's ViewHolder fields to views inside a given root view, and
 * disconnects them again. The constructor fills every field from the layout. unbind() empties the
 * fields and drops the holder, so it can be called once per binding.
 */
package com.bellenor.live.ui.userhome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.teamgame.top.R;

/**
 * ButterKnife.bind, called in the ViewHolder constructor, finds this class by the holder's binary
 * name plus "_ViewBinding". Renaming either class breaks that lookup.
 */
public class HnUserHomeGuardActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind() runs. A null value here means the bindings were already
   * cleared.
   */
  public HnUserHomeGuardActivity.ViewHolder target;

  /**
   * `source` must be the inflated header layout. Each lookup below fails right away if an id is
   * missing or its view has the wrong type, so layout mismatches surface at bind time rather than
   * on first use.
   */
  public HnUserHomeGuardActivity$ViewHolder_ViewBinding(HnUserHomeGuardActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvImgTwo = Utils.findRequiredViewAsType(source, R.id.mIvImgTwo, "field 'mIvImgTwo'", FrescoImageView.class);
    target.mTvNameTwo = Utils.findRequiredViewAsType(source, R.id.mTvNameTwo, "field 'mTvNameTwo'", TextView.class);
    target.mTvNumTwo = Utils.findRequiredViewAsType(source, R.id.mTvNumTwo, "field 'mTvNumTwo'", HnSkinTextView.class);
    target.mIvMedal2 = Utils.findRequiredViewAsType(source, R.id.mIvMedal2, "field 'mIvMedal2'", FrescoImageView.class);
    target.mIvRichLv2 = Utils.findRequiredViewAsType(source, R.id.mIvRichLv2, "field 'mIvRichLv2'", ImageView.class);
    target.mIvCharmLv2 = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv2, "field 'mIvCharmLv2'", ImageView.class);
    target.mLlRankTwo = Utils.findRequiredViewAsType(source, R.id.mLlRankTwo, "field 'mLlRankTwo'", LinearLayout.class);
    target.mIvImgOne = Utils.findRequiredViewAsType(source, R.id.mIvImgOne, "field 'mIvImgOne'", FrescoImageView.class);
    target.mTvNameOne = Utils.findRequiredViewAsType(source, R.id.mTvNameOne, "field 'mTvNameOne'", TextView.class);
    target.mTvNumOne = Utils.findRequiredViewAsType(source, R.id.mTvNumOne, "field 'mTvNumOne'", HnSkinTextView.class);
    target.mIvMedal1 = Utils.findRequiredViewAsType(source, R.id.mIvMedal1, "field 'mIvMedal1'", FrescoImageView.class);
    target.mIvRichLv1 = Utils.findRequiredViewAsType(source, R.id.mIvRichLv1, "field 'mIvRichLv1'", ImageView.class);
    target.mIvCharmLv1 = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv1, "field 'mIvCharmLv1'", ImageView.class);
    target.mLlLv = Utils.findRequiredViewAsType(source, R.id.mLlLv, "field 'mLlLv'", LinearLayout.class);
    target.mLlRankOne = Utils.findRequiredViewAsType(source, R.id.mLlRankOne, "field 'mLlRankOne'", LinearLayout.class);
    target.mIvImgThree = Utils.findRequiredViewAsType(source, R.id.mIvImgThree, "field 'mIvImgThree'", FrescoImageView.class);
    target.mTvNameThree = Utils.findRequiredViewAsType(source, R.id.mTvNameThree, "field 'mTvNameThree'", TextView.class);
    target.mTvNumThree = Utils.findRequiredViewAsType(source, R.id.mTvNumThree, "field 'mTvNumThree'", HnSkinTextView.class);
    target.mIvMedal3 = Utils.findRequiredViewAsType(source, R.id.mIvMedal3, "field 'mIvMedal3'", FrescoImageView.class);
    target.mIvRichLv3 = Utils.findRequiredViewAsType(source, R.id.mIvRichLv3, "field 'mIvRichLv3'", ImageView.class);
    target.mIvCharmLv3 = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv3, "field 'mIvCharmLv3'", ImageView.class);
    target.mLlRankThree = Utils.findRequiredViewAsType(source, R.id.mLlRankThree, "field 'mLlRankThree'", LinearLayout.class);
    // Uses the untyped lookup because the field is declared as a plain View, so no cast check is
    // needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.mViewLine, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    HnUserHomeGuardActivity.ViewHolder target = this.target;
    // A second call to unbind() on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above catches any later call even
    // though the field clearing follows.
    this.target = null;

    // Nulling each field lets the holder stop referencing the header views once the binding is
    // released.
    target.mIvImgTwo = null;
    target.mTvNameTwo = null;
    target.mTvNumTwo = null;
    target.mIvMedal2 = null;
    target.mIvRichLv2 = null;
    target.mIvCharmLv2 = null;
    target.mLlRankTwo = null;
    target.mIvImgOne = null;
    target.mTvNameOne = null;
    target.mTvNumOne = null;
    target.mIvMedal1 = null;
    target.mIvRichLv1 = null;
    target.mIvCharmLv1 = null;
    target.mLlLv = null;
    target.mLlRankOne = null;
    target.mIvImgThree = null;
    target.mTvNameThree = null;
    target.mTvNumThree = null;
    target.mIvMedal3 = null;
    target.mIvRichLv3 = null;
    target.mIvCharmLv3 = null;
    target.mLlRankThree = null;
    target.mViewLine = null;
  }
}
