/*
 * Handles the two buttons of the low-balance dialog shown by SendClickListener: the left button
 * does nothing, and the right one opens the coin recharge screen through ARouter.
 */
package com.example.redpacketlibrary.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.dialog.CommDialog;

public final class RechargeDialogListener implements CommDialog.ButtonClickListener {
    @Override // com.hn.library.dialog.CommDialog.ButtonClickListener
    public void leftClick() {
    }

    @Override // com.hn.library.dialog.CommDialog.ButtonClickListener
    public void rightClick() {
        ARouter.getInstance().build("/main/HnRechargeCoinActivity", "app").navigation();
    }
}
