/*
 * Shared do-nothing confirm callback for single-button dialogs, such as the exit-day notice, where
 * pressing the button needs no further action.
 */
package com.bellenor.live.ui.guild.activity;

import com.hn.library.dialog.CommDialog;

public final class NoOpCallback implements CommDialog.ConfirmListener {

  public NoOpCallback() {
  }

  @Override
  public final void onConfirm() {
  }

  public static final NoOpCallback INSTANCE = new NoOpCallback();
}
