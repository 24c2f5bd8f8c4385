/*
 * Thin Dialog subclass whose constructor hands the caller's theme resource straight to Dialog.
 */
package com.hn.library.dialog;

import android.app.Dialog;
import android.content.Context;

public class HnLoadingDialog extends Dialog {

    public HnLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setLoadingMessage(String content) {

    }
}
