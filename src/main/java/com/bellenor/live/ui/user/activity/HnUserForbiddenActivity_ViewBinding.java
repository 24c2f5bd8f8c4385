/*
 * Binds the ban screen's duration and image recyclers, reason field, submit button and the device
 * and IP radio groups from a root view into HnUserForbiddenActivity, and releases them on unbind.
 */
package com.bellenor.live.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HnUserForbiddenActivity_ViewBinding implements Unbinder {
  public HnUserForbiddenActivity target;

  /**
   * Every field is filled by a required lookup, which throws if the id is missing or has a
   * different view type; the activity's init methods dereference these fields, so they must be
   * bound before those run.
   */
  public HnUserForbiddenActivity_ViewBinding(HnUserForbiddenActivity target, View source) {
    this.target = target;

    target.mTypeRecycler = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.mTypeRecycler, "field 'mTypeRecycler'", RecyclerView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.mEtReason, "field 'mEtReason'", EditText.class);
    target.mImageRecycler = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.mImageRecycler, "field 'mImageRecycler'", RecyclerView.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.mTvCommit, "field 'mTvCommit'", TextView.class);
    target.mRgDeviceModel = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.mRgDeviceModel, "field 'mRgDeviceModel'", RadioGroup.class);
    target.mRbDeviceYes = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.mRbDeviceYes, "field 'mRbDeviceYes'", RadioButton.class);
    target.mRbDeviceNo = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.mRbDeviceNo, "field 'mRbDeviceNo'", RadioButton.class);
    target.mRgIpModel = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.mRgIpModel, "field 'mRgIpModel'", RadioGroup.class);
    target.mRbIpYes = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.mRbIpYes, "field 'mRbIpYes'", RadioButton.class);
    target.mRbIpNo = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.mRbIpNo, "field 'mRbIpNo'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // target is taken and nulled up front, so a second call throws; afterwards the activity's
    // fields are null, which the success callback in HnUserForbiddenActivity checks through
    // mRgDeviceModel.
    HnUserForbiddenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten views are cleared so the activity no longer holds the inflated layout.
    target.mTypeRecycler = null;
    target.mEtReason = null;
    target.mImageRecycler = null;
    target.mTvCommit = null;
    target.mRgDeviceModel = null;
    target.mRbDeviceYes = null;
    target.mRbDeviceNo = null;
    target.mRgIpModel = null;
    target.mRbIpYes = null;
    target.mRbIpNo = null;
  }
}
