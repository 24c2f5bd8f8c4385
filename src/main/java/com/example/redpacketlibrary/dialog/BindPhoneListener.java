/*
 * Button handler for a two-button dialog: the right button routes through ARouter to the
 * phone-binding screen in the "app" group, and the left button does nothing.
 */
package com.example.redpacketlibrary.dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.dialog.CommDialog;

public final class BindPhoneListener implements CommDialog.ButtonClickListener {
    @Override public void rightClick() {
        ARouter.getInstance()
                .build("/main/HnBindPhoneActivity", "app")
                .navigation();
    }

    @Override public void leftClick() {

    }
}
