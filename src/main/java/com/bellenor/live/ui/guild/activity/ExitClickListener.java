/*
 * Handles taps on the exit-guild view and picks one of three exit flows from the exit state the
 * activity loaded with the guild detail. A tap that comes within delayMillis of the last accepted
 * tap on the same view is dropped, unless that view is Checkable.
 */
package com.bellenor.live.ui.guild.activity;

import app.color.ViewExtKt;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;

import com.hn.library.dialog.CommDialog;

public final class ExitClickListener implements View.OnClickListener {

  public ExitClickListener(View clickView, long delayMillis, HnGuildMemberActivity activity) {
    this.clickView = clickView;
    this.delayMillis = delayMillis;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    long currentTime = System.currentTimeMillis();
    long lastClickTime = ViewExtKt.getTagTime(clickView);
    // Throttle check: with delayMillis 1000 and the last accepted tap at 5000 ms, a tap at 5800
    // gives 800, which is not over 1000, so nothing happens. A tap at 6100 passes and becomes the
    // new reference time.
    if (currentTime - lastClickTime > delayMillis || clickView instanceof Checkable) {
      ViewExtKt.setTagTime(clickView, currentTime);
      // A non-empty exit-day text wins and is only shown as a notice. Otherwise a positive exit
      // fee opens the fee popup, and only a free exit goes straight to the confirm dialog.
      if (!TextUtils.isEmpty(activity.exitDayDesc)) {
        CommDialog.create(activity).setMessage(activity.exitDayDesc).showSingleButton(NoOpCallback.INSTANCE).showIfNotShowing();
      } else if (activity.exitPayCoin > 0) {
        // Shown at the bottom, matching the popup's bottom animation.
        activity.getPopup().showAtLocation(activity.getExitGuildTextView(), Gravity.BOTTOM, 0, 0);
      } else {
        CommDialog.create(activity).setMessage(activity.getString(com.teamgame.top.R.string.guild_member_confirm_exit)).setDoubleButtonListener(new ExitGuildConfirmListener(activity)).showIfNotShowing();
      }
    }
  }
  public final View clickView;
  public final long delayMillis;
  public final HnGuildMemberActivity activity;
}
