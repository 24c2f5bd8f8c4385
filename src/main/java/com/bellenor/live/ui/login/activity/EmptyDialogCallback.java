/*
 * Confirm listener with an empty body, for dialogs whose button needs no follow-up.
 */
package com.bellenor.live.ui.login.activity;

import com.hn.library.dialog.CommDialog;

public final class EmptyDialogCallback implements CommDialog.ConfirmListener {
    @Override
    public void onConfirm() {
    }
}
