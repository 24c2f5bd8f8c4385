/*
 * Handles taps on the fragment's send button. Repeated taps are throttled first. It then checks
 * the account state, the amount against the fragment's limits, the balance, and the count against
 * its limits, and shows a toast or dialog for the first check that fails. Only when all checks
 * pass does it call sendRedpack with the amount, count and remark texts. The limits come from the
 * fragment's getters, so they follow the mode that fetchData set.
 */
package com.example.redpacketlibrary.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;

import app.color.ViewExtKt;
import app.util.AppUtils;
import app.util.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.coorchice.library.SuperTextView;
import com.example.redpacketlibrary.R;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;

public final class SendClickListener implements View.OnClickListener {
    /**
     * The clicked view. Its tag holds the time of the last handled tap, and it is expected to be a
     * SuperTextView.
     */
    public final View view;
    public final long delayMillis;
    public final LyRedpackSendFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within delayMillis of the last handled one
        if (currentTimeMillis - ViewExtKt.getTagTime(this.view) > this.delayMillis || (this.view instanceof Checkable)) {
            ViewExtKt.setTagTime(this.view, currentTimeMillis);
            SuperTextView it = (SuperTextView) this.view;
            // When account login is disabled, the user is sent to phone binding and nothing is
            // sent.
            if (HnUserControl.getInstance().isAccountLoginDisabled()) {
                ARouter.getInstance().build("/main/HnBindPhoneActivity", "app").navigation();
            } else if (TextUtils.isEmpty(((EditText) this.fragment._$_findCachedViewById(R.id.mEtCoin)).getText().toString()) || Integer.parseInt(((EditText) this.fragment._$_findCachedViewById(R.id.mEtCoin)).getText().toString()) < this.fragment.getMinCoin()) {
                ToastUtils.displayToast("钻石金额最小为" + this.fragment.getMinCoin());
            } else if (Integer.parseInt(((EditText) this.fragment._$_findCachedViewById(R.id.mEtCoin)).getText().toString()) > this.fragment.getMaxCoin()) {
                ToastUtils.displayToast("钻石金额最大为" + this.fragment.getMaxCoin());
            } else if (!HnUserControl.getInstance().canAffordCoin(((EditText) this.fragment._$_findCachedViewById(R.id.mEtCoin)).getText().toString())) {
                // A low balance opens a dialog whose right button leads to recharge (see
                // RechargeDialogListener), instead of showing a toast.
                CommDialog.create(this.fragment.mActivity).setDoubleButtonListener(new RechargeDialogListener()).setMessage(AppUtils.getStringById(R.string.user_coin_not_enough)).showIfNotShowing();
            } else if (TextUtils.isEmpty(((EditText) this.fragment._$_findCachedViewById(R.id.mEtNum)).getText().toString()) || Integer.parseInt(((EditText) this.fragment._$_findCachedViewById(R.id.mEtNum)).getText().toString()) < this.fragment.getMinCount()) {
                ToastUtils.displayToast("红包个数不得小于" + this.fragment.getMinCount());
            } else if (Integer.parseInt(((EditText) this.fragment._$_findCachedViewById(R.id.mEtNum)).getText().toString()) > this.fragment.getMaxCount()) {
                ToastUtils.displayToast("红包个数最大为" + this.fragment.getMaxCount());
            } else {
                LyRedpackSendFragment lyRedpackSendFragment = this.fragment;
                // An empty remark is passed through, and sendRedpack replaces it with its default
                // text.
                lyRedpackSendFragment.sendRedpack(((EditText) lyRedpackSendFragment._$_findCachedViewById(R.id.mEtCoin)).getText().toString(), ((EditText) this.fragment._$_findCachedViewById(R.id.mEtNum)).getText().toString(), ((EditText) this.fragment._$_findCachedViewById(R.id.mEtRemark)).getText().toString());
            }
        }
    }

    /**
     * The fragment passes its send button, a 1000 ms delay and itself.
     */
    public SendClickListener(View view, long delayMillis, LyRedpackSendFragment fragment) {
        this.view = view;
        this.delayMillis = delayMillis;
        this.fragment = fragment;
    }
}
