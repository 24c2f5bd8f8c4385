/*
 * Binds each view of HnMyRichActivity from the inflated layout. The constructor looks up every
 * view by id and stores it in the matching public field of target. unbind then nulls those same
 * fields and clears target, so the fragment stops holding the view tree. The target reference
 * doubles as the bound flag: a second unbind finds it null and throws instead of clearing again.
 */
package com.bellenor.live.ui.level.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;

public class HnMyRichActivity_ViewBinding implements Unbinder {
  public HnMyRichActivity target;

  public HnMyRichActivity_ViewBinding(HnMyRichActivity target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or has another type, and the quoted field name is
    // used in that error message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mIvLvLeft = Utils.findRequiredViewAsType(source, R.id.mIvLvLeft, "field 'mIvLvLeft'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", SeekBar.class);
    target.mIvLvRight = Utils.findRequiredViewAsType(source, R.id.mIvLvRight, "field 'mIvLvRight'", ImageView.class);
    target.mTvNeed = Utils.findRequiredViewAsType(source, R.id.mTvNeed, "field 'mTvNeed'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", HnLoadingLayout.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.mIvLevel, "field 'mIvLevel'", ImageView.class);
    // These two are kept as plain View, so no type check is made.
    target.layoutLevelCard = Utils.findRequiredView(source, R.id.layoutLevelCard, "field 'layoutLevelCard'");
    target.layoutProfileHeader = Utils.findRequiredView(source, R.id.layoutProfileHeader, "field 'layoutProfileHeader'");
  }

  @Override
  public void unbind() {
    HnMyRichActivity target = this.target;
    // target is nulled on the first call, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvLvLeft = null;
    target.mSeekBar = null;
    target.mIvLvRight = null;
    target.mTvNeed = null;
    target.mIvImg = null;
    target.mRecycler = null;
    target.mLoading = null;
    target.mIvLevel = null;
    target.layoutLevelCard = null;
    target.layoutProfileHeader = null;
  }
}
