/*
 * Switches the member list between normal and manage mode from the title-bar subtitle, which
 * requestSuccess wires up only for the guild's organizing user. Each accepted tap, throttled per
 * view, flips the activity's manageMode, swaps the subtitle between the done and manage strings,
 * and pushes the mode into the adapter.
 */
package com.bellenor.live.ui.guild.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

public final class ManageToggleListener implements View.OnClickListener {

  public ManageToggleListener(View clickView, long delayMillis, HnGuildMemberActivity activity, AppCompatTextView appCompatTextView) {
    this.clickView = clickView;
    this.delayMillis = delayMillis;
    this.activity = activity;
    this.subtitle = appCompatTextView;
  }

  @Override
  public final void onClick(View view) {
    long currentTime = System.currentTimeMillis();
    long lastClickTime = ViewExtKt.getTagTime(clickView);
    if (currentTime - lastClickTime > delayMillis || clickView instanceof Checkable) {
      ViewExtKt.setTagTime(clickView, currentTime);
      this.activity.manageMode = !this.activity.manageMode;
      subtitle.setText(this.activity.manageMode ? activity.getString(com.teamgame.top.R.string.guild_member_done) : activity.getString(com.teamgame.top.R.string.guild_member_manage));
      this.activity.getAdapter().setManageMode(this.activity.manageMode);
      // Every row is rebound so that each one picks up the new mode.
      this.activity.getAdapter().notifyDataSetChanged();
    }
  }
  public final View clickView;
  public final long delayMillis;
  public final HnGuildMemberActivity activity;
  public final AppCompatTextView subtitle;
}
