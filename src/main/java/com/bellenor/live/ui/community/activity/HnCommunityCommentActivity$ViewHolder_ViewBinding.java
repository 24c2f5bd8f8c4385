/*
 * Finds each header view of the comment detail screen by id inside a source view and stores it in
 * the matching field of a HnCommunityCommentActivity.ViewHolder. Utils.findRequiredViewAsType
 * fails at once if a view is absent or has another type, and its text argument names the field in
 * that error. The unbind method later clears the same fields and drops the held holder, so each
 * binding can be undone only once.
 */
package com.bellenor.live.ui.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.hn.library.view.edit.HnSkinTextView;
import com.teamgame.top.R;

public class HnCommunityCommentActivity$ViewHolder_ViewBinding implements Unbinder {
  public HnCommunityCommentActivity.ViewHolder target;

  /**
   * Every lookup here is required, so the header layout passed as source must contain all thirteen
   * ids with the listed view types, or construction throws before the holder is usable.
   */
  public HnCommunityCommentActivity$ViewHolder_ViewBinding(HnCommunityCommentActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvImag = Utils.findRequiredViewAsType(source, R.id.mIvImag, "field 'mIvImag'", FrescoImageView.class);
    target.mTvZanNum = Utils.findRequiredViewAsType(source, R.id.mTvZanNum, "field 'mTvZanNum'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvAddressAndTime = Utils.findRequiredViewAsType(source, R.id.mTvAddressAndTime, "field 'mTvAddressAndTime'", HnSkinTextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.mTvEmpty, "field 'mTvEmpty'", LinearLayout.class);
    target.empty_img = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty_img'", FrescoImageView.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.mLlHead, "field 'mLlHead'", LinearLayout.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.mIvVip, "field 'mIvVip'", ImageView.class);
    target.mTvSexAge = Utils.findRequiredViewAsType(source, R.id.mTvSexAge, "field 'mTvSexAge'", HnSkinCenterTextView.class);
    target.mIvRichLv = Utils.findRequiredViewAsType(source, R.id.mIvRichLv, "field 'mIvRichLv'", ImageView.class);
    target.mIvCharmLv = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv, "field 'mIvCharmLv'", ImageView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.mIvMedal, "field 'mIvMedal'", FrescoImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field nulled before the views are cleared, so a
    // second unbind call finds null and throws IllegalStateException instead of clearing twice.
    HnCommunityCommentActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImag = null;
    target.mTvZanNum = null;
    target.mTvName = null;
    target.mTvAddressAndTime = null;
    target.mTvContent = null;
    target.mTvEmpty = null;
    target.empty_img = null;
    target.mLlHead = null;
    target.mIvVip = null;
    target.mTvSexAge = null;
    target.mIvRichLv = null;
    target.mIvCharmLv = null;
    target.mIvMedal = null;
  }
}
