/*
 * Click listener that bindClickListeners attaches to the fee popup's confirm and cancel views,
 * using the same per-view tap throttle as the other listeners. Any accepted tap closes the popup.
 * Only when the target is the mTvDetermine view does it go on to a second confirm dialog, whose
 * right button exits the guild.
 */
package com.bellenor.live.ui.guild.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;

import com.hn.library.dialog.CommDialog;

public final class ExitPopupClickListener implements View.OnClickListener {

  public ExitPopupClickListener(View clickView, long delayMillis, HnGuildMemberActivity activity, View targetView) {
    this.clickView = clickView;
    this.delayMillis = delayMillis;
    this.activity = activity;
    this.targetView = targetView;
  }

  @Override
  public final void onClick(View view) {
    long currentTime = System.currentTimeMillis();
    long lastClickTime = ViewExtKt.getTagTime(clickView);
    if (currentTime - lastClickTime > delayMillis || clickView instanceof Checkable) {
      ViewExtKt.setTagTime(clickView, currentTime);
      activity.getPopup().dismiss();
      // bindClickListeners passes the same view as clickView and targetView, so this check is on
      // the tapped view itself, and the cancel view stops after the dismiss.
      if (this.targetView.getId() == com.teamgame.top.R.id.mTvDetermine) {
        CommDialog.create(this.activity).setDoubleButtonListener(new ExitPaidGuildConfirmListener(this.activity)).setMessage(this.activity.getString(com.teamgame.top.R.string.guild_member_confirm_exit_paid)).showIfNotShowing();
      }
    }
  }
  public final View clickView;
  public final long delayMillis;
  public final HnGuildMemberActivity activity;
  public final View targetView;
}
