/*
 * A Dialog base that is also its own key listener, consuming the back key whenever
 * dialogConfig.outCancel is false.
 */
package com.bellenor.live.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import app.dialog.DialogBuilder;

public class BaseDialog extends Dialog implements DialogInterface.OnKeyListener {

    public DialogBuilder dialogConfig;

    protected BaseDialog(Context context) {
        super(context);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // dialogConfig must be set before a back key arrives; any other key falls through as
            // unhandled.
            if (!dialogConfig.outCancel) {
                return true;
            }
        }
        return false;
    }
}
