/*
 * Connects HnPermissionSetActivity's mRecycler field to the RecyclerView with id mRecycler inside
 * source, and clears it again on unbind. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.bellenor.live.ui.setting.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teamgame.top.R;

public class HnPermissionSetActivity_ViewBinding implements Unbinder {
  public HnPermissionSetActivity target;

  public HnPermissionSetActivity_ViewBinding(HnPermissionSetActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HnPermissionSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
