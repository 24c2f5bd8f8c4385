/*
 * The submit button's listener for HnUserSettingPwdSettingActivity. It uses the same tag-time
 * debounce on clickedView and clears any running shake before reading the two password fields and
 * the code field. Checks run in order: first empty, confirm empty, minimum length, match, code
 * empty. Only when all pass does it show progress and call setPassword with the password and code
 * on the activity's user biz.
 */
package com.bellenor.live.ui.setting.activity;

import app.color.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;

import com.hn.library.view.edit.HnEditText;
import com.bellenor.live.R;

import app.util.ToastUtils;

/**
 * Submits the new password together with the SMS code. It repeats the emptiness and match checks
 * but only enforces a minimum length here.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final View clickedView;
    public final long clickInterval;
    public final HnUserSettingPwdSettingActivity activity;

    public SubmitClickListener(View view, long interval, HnUserSettingPwdSettingActivity activity) {
        this.clickedView = view;
        this.clickInterval = interval;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With a 1000 ms interval, taps at t=0 and t=400 submit once; a tap at t=1200 submits
        // again.
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the interval
        if (currentTimeMillis - ViewExtKt.getTagTime(this.clickedView) > this.clickInterval || (this.clickedView instanceof Checkable)) {
            ViewExtKt.setTagTime(this.clickedView, currentTimeMillis);
            // Running shakes are cleared first, so a new failure starts its animation from the
            // beginning.
            HnEditText pwdInput = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd1);
            if (pwdInput != null) {
                pwdInput.clearAnimation();
            }
            HnEditText confirmInput = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd2);
            if (confirmInput != null) {
                confirmInput.clearAnimation();
            }
            HnEditText pwdText = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd1);
            String password = String.valueOf(pwdText != null ? pwdText.getText() : null);
            HnEditText confirmText = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd2);
            String confirmPassword = String.valueOf(confirmText != null ? confirmText.getText() : null);
            HnEditText authCodeText = (HnEditText) this.activity._$_findCachedViewById(R.id.etAuthCode);
            // The code is read up front, but it is checked only after the password rules. A short
            // password is therefore reported even when the code is empty too.
            String authCode = String.valueOf(authCodeText != null ? authCodeText.getText() : null);
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast("请输入密码");
                HnEditText shakeTarget = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd1);
                if (shakeTarget != null) {
                    shakeTarget.startAnimation(this.activity.getShakeAnimation());
                }
                return;
            }
            if (TextUtils.isEmpty(confirmPassword)) {
                ToastUtils.showToast("请再次输入密码");
                HnEditText shakeTarget = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd2);
                if (shakeTarget != null) {
                    shakeTarget.startAnimation(this.activity.getShakeAnimation());
                }
                return;
            }
            // Only a minimum of 6 applies on submit, and the authentication code is checked last.
            // For example, a 25-character pair passes this step even though sending a code would
            // have rejected it.
            if (password.length() < 6 || confirmPassword.length() < 6) {
                // Toast only, with no shake. The if/else chain then ends, so nothing is sent.
                ToastUtils.showToast("密码最少输入6位");
            } else if (!Intrinsics.areEqual(password, confirmPassword)) {
                // Unlike the send-code listener, a mismatch here shakes neither field.
                ToastUtils.showToast("密码不一致");
            } else {
                // An empty code is the only failure on this path that returns without any shake.
                if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                this.activity.showDoing("", null);
                // The password and code go to setPassword exactly as typed, with no trimming.
                this.activity.getUserBiz().setPassword(password, authCode);
            }
        }
    }
}
