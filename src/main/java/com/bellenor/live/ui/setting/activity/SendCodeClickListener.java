/*
 * The send-code button's listener for HnUserSettingPwdSettingActivity. It reads both password
 * fields through the activity's cached-view lookup and runs the checks in a fixed order: first
 * field empty, confirm empty, first length, confirm length, match. It stops at the first check
 * that fails, with a toast and a shake of the field concerned. Only when all pass and no countdown
 * runs does it disable the button, show the activity's progress indicator and call sendPwdCode on
 * the activity's user biz.
 */
package com.bellenor.live.ui.setting.activity;

import app.color.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;

import com.hn.library.view.HnSendVerifyCodeButton;
import com.hn.library.view.edit.HnEditText;
import com.bellenor.live.R;

import app.util.ToastUtils;

/**
 * Validates both password fields before requesting an SMS code, so a code is only sent for input
 * that would pass the same checks at submit time.
 */
public final class SendCodeClickListener implements View.OnClickListener {
    /**
     * The view whose tag holds the last accepted click time. The check uses this view, not the one
     * passed to onClick.
     */
    public final View clickedView;
    /**
     * Minimum gap between accepted clicks, in milliseconds.
     */
    public final long clickInterval;
    /**
     * Supplies the input fields, the send button, the shake animation, the progress indicator and
     * the user biz.
     */
    public final HnUserSettingPwdSettingActivity activity;

    public SendCodeClickListener(View view, long interval, HnUserSettingPwdSettingActivity activity) {
        this.clickedView = view;
        this.clickInterval = interval;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A second click within clickInterval ms of the last accepted one is dropped. Checkable
        // views always pass. For example, with a 1000 ms interval, clicks at t=0 and t=600 run
        // only once.
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the interval
        if (currentTimeMillis - ViewExtKt.getTagTime(this.clickedView) > this.clickInterval || (this.clickedView instanceof Checkable)) {
            ViewExtKt.setTagTime(this.clickedView, currentTimeMillis);
            // Stops any shake still running from an earlier failed attempt before validating
            // again.
            HnEditText pwdInput = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd1);
            if (pwdInput != null) {
                pwdInput.clearAnimation();
            }
            HnEditText confirmInput = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd2);
            if (confirmInput != null) {
                confirmInput.clearAnimation();
            }
            // Fields are looked up again at each step. The cached lookup returns null for an id
            // the layout lacks, so each use is null-checked.
            HnEditText pwdText = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd1);
            // A missing field gives the text "null" from String.valueOf. That is not empty, so it
            // reaches the length checks as four characters.
            String password = String.valueOf(pwdText != null ? pwdText.getText() : null);
            HnEditText confirmText = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd2);
            String confirmPassword = String.valueOf(confirmText != null ? confirmText.getText() : null);
            // Emptiness is checked before length, so an empty field gets the "enter password"
            // toast rather than the length toast.
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast("请输入密码");
                HnEditText shakeTarget = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd1);
                if (shakeTarget != null) {
                    shakeTarget.startAnimation(this.activity.getShakeAnimation());
                }
                return;
            }
            // Reached only when the first field is filled. With both fields empty, only the first
            // shakes.
            if (TextUtils.isEmpty(confirmPassword)) {
                ToastUtils.showToast("请再次输入密码");
                HnEditText shakeTarget = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd2);
                if (shakeTarget != null) {
                    shakeTarget.startAnimation(this.activity.getShakeAnimation());
                }
                return;
            }
            // Both fields must be 6 to 20 characters long. A length of 5 or 21 is rejected, and
            // only the offending field shakes.
            if (password.length() < 6 || password.length() > 20) {
                ToastUtils.showToast("请输入6-20位数字/英文密码");
                HnEditText shakeTarget = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd1);
                if (shakeTarget != null) {
                    shakeTarget.startAnimation(this.activity.getShakeAnimation());
                }
                return;
            }
            // For example, a first field of 6 characters passes, a confirm field of 3 fails here,
            // and only the confirm field shakes.
            if (confirmPassword.length() < 6 || confirmPassword.length() > 20) {
                ToastUtils.showToast("请输入6-20位数字/英文密码");
                HnEditText shakeTarget = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd2);
                if (shakeTarget != null) {
                    shakeTarget.startAnimation(this.activity.getShakeAnimation());
                }
                return;
            }
            // A mismatch shakes both fields and sends nothing.
            if (!Intrinsics.areEqual(password, confirmPassword)) {
                // Intrinsics.areEqual compares the two strings by content, case included, so
                // "Abcdef" and "abcdef" count as a mismatch.
                ToastUtils.showToast("密码不一致");
                HnEditText pwdShakeTarget = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd1);
                if (pwdShakeTarget != null) {
                    pwdShakeTarget.startAnimation(this.activity.getShakeAnimation());
                }
                HnEditText confirmShakeTarget = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd2);
                if (confirmShakeTarget != null) {
                    confirmShakeTarget.startAnimation(this.activity.getShakeAnimation());
                }
            } else {
                // No new code is requested while a countdown is running. The button is disabled
                // until the request result re-enables it.
                if (((HnSendVerifyCodeButton) this.activity._$_findCachedViewById(R.id.mBtnSendCode)).getIsStart()) {
                    // The click time is already stamped, so a tap during the countdown still
                    // starts a new debounce interval.
                    return;
                }
                ((HnSendVerifyCodeButton) this.activity._$_findCachedViewById(R.id.mBtnSendCode)).setEnble(false);
                this.activity.showDoing("", null);
                // The activity's user biz sends the request; no result is handled in this
                // listener.
                this.activity.getUserBiz().sendPwdCode();
            }
        }
    }
}
