/*
 * Button listener for the free-exit confirm dialog: the left button does nothing, and the right
 * button asks the activity's HnGuildBiz to leave the guild, with the result handled in
 * requestSuccess under exitTag.
 */
package com.bellenor.live.ui.guild.activity;

import com.hn.library.dialog.CommDialog;

public final class ExitGuildConfirmListener implements CommDialog.ButtonClickListener {
  public ExitGuildConfirmListener(HnGuildMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void leftClick() {}

  @Override
  public void rightClick() {
    this.activity.getBiz().exitGuild();
  }
  public final HnGuildMemberActivity activity;
}
