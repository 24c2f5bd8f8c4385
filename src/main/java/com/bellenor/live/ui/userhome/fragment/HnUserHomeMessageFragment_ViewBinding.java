/*
 * Fills HnUserHomeMessageFragment's view fields from the given root. Each field's id is looked up
 * under source, cast to the field's declared type (RecyclerView, ScrollView, RoundButton,
 * TextView, FrescoImageView or LinearLayout) and assigned on the target; no click listeners are
 * attached. unbind nulls the same eleven fields and clears the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.roundbutton.RoundButton;
import com.teamgame.top.R;

public class HnUserHomeMessageFragment_ViewBinding implements Unbinder {
  public HnUserHomeMessageFragment target;

  public HnUserHomeMessageFragment_ViewBinding(HnUserHomeMessageFragment target, View source) {
    this.target = target;

    // Every id is required: a missing view, or a view of the wrong type, makes the constructor
    // throw with the field named in the message.
    target.mRecyclerVoice = Utils.findRequiredViewAsType(source, R.id.mRecyclerVoice, "field 'mRecyclerVoice'", RecyclerView.class);
    target.mRecyclerImage = Utils.findRequiredViewAsType(source, R.id.mRecyclerImage, "field 'mRecyclerImage'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvUserAge = Utils.findRequiredViewAsType(source, R.id.mTvUserAge, "field 'mTvUserAge'", RoundButton.class);
    target.mTvUserStar = Utils.findRequiredViewAsType(source, R.id.mTvUserStar, "field 'mTvUserStar'", RoundButton.class);
    target.mTvUserJob = Utils.findRequiredViewAsType(source, R.id.mTvUserJob, "field 'mTvUserJob'", RoundButton.class);
    target.mTvUserLove = Utils.findRequiredViewAsType(source, R.id.mTvUserLove, "field 'mTvUserLove'", RoundButton.class);
    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.mTvImage, "field 'mTvImage'", TextView.class);
    target.mTvVoice = Utils.findRequiredViewAsType(source, R.id.mTvVoice, "field 'mTvVoice'", TextView.class);
    target.empty_img = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty_img'", FrescoImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.mTvEmpty, "field 'mTvEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local lets its fields be cleared after this.target has already been
    // set to null.
    HnUserHomeMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerVoice = null;
    target.mRecyclerImage = null;
    target.mScrollView = null;
    target.mTvUserAge = null;
    target.mTvUserStar = null;
    target.mTvUserJob = null;
    target.mTvUserLove = null;
    target.mTvImage = null;
    target.mTvVoice = null;
    target.empty_img = null;
    target.mTvEmpty = null;
  }
}
