/*
 * Button listener for the paid-exit confirm dialog opened from the fee popup: the left button does
 * nothing, and the right button calls exitGuild on the activity's HnGuildBiz, the same request as
 * a free exit.
 */
package com.bellenor.live.ui.guild.activity;

import com.hn.library.dialog.CommDialog;

public final class ExitPaidGuildConfirmListener implements CommDialog.ButtonClickListener {

  public ExitPaidGuildConfirmListener(HnGuildMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void leftClick() {
  }

  @Override
  public void rightClick() {
    this.activity.getBiz().exitGuild();
  }
  public final HnGuildMemberActivity activity;
}
