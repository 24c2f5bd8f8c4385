/*
 * Binds the report screen's five views into the activity's fields and later releases them. The
 * one-argument constructor looks the views up under the window's decor view. unbind may run only
 * once, and it leaves all five fields null.
 */
package com.bellenor.live.room.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teamgame.top.R;

public class HnRoomReportActivity_ViewBinding implements Unbinder {
  private HnRoomReportActivity target;

  public HnRoomReportActivity_ViewBinding(HnRoomReportActivity target) {
    // The whole window's decor view is the lookup root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public HnRoomReportActivity_ViewBinding(HnRoomReportActivity target, View source) {
    this.target = target;

    target.mTypeRecycler = Utils.findRequiredViewAsType(source, R.id.mTypeRecycler, "field 'mTypeRecycler'", RecyclerView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.mEtReason, "field 'mEtReason'", EditText.class);
    target.mImageRecycler = Utils.findRequiredViewAsType(source, R.id.mImageRecycler, "field 'mImageRecycler'", RecyclerView.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.mTvCommit, "field 'mTvCommit'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    HnRoomReportActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeRecycler = null;
    target.mEtReason = null;
    target.mImageRecycler = null;
    target.mTvCommit = null;
    target.mTvName = null;
  }
}
