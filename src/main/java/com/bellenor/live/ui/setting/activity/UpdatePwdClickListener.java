/*
 * Checks the three password fields of the update screen in a fixed order and, once they pass,
 * sends the old and new password through the activity's user business object. The listener holds
 * the clicked view, the debounce interval and the activity. It keeps no state of its own: the last
 * click time is stored as a tag on the view, and the fields are looked up on every click.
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
 * Validates the old password, the new password and its confirmation, then requests the update.
 */
public final class UpdatePwdClickListener implements View.OnClickListener {
    /**
     * The view whose tag stores the last accepted click time. It is shared with any other code
     * that uses ViewExtKt's tag time on the same view.
     */
    public final View clickedView;
    public final long clickInterval;
    public final HnUserSettingPwdUpdateActivity activity;

    public UpdatePwdClickListener(View view, long interval, HnUserSettingPwdUpdateActivity activity) {
        this.clickedView = view;
        this.clickInterval = interval;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the interval
        if (currentTimeMillis - ViewExtKt.getTagTime(this.clickedView) > this.clickInterval || (this.clickedView instanceof Checkable)) {
            // The time is stored before any check runs, so a click that fails validation still
            // restarts the interval.
            ViewExtKt.setTagTime(this.clickedView, currentTimeMillis);
            HnEditText oldPwdText = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd1);
            String oldPassword = String.valueOf(oldPwdText != null ? oldPwdText.getText() : null);
            HnEditText newPwdText = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd2);
            String newPassword = String.valueOf(newPwdText != null ? newPwdText.getText() : null);
            HnEditText confirmText = (HnEditText) this.activity._$_findCachedViewById(R.id.etPwd3);
            String confirmPassword = String.valueOf(confirmText != null ? confirmText.getText() : null);
            // An empty old password is reported first. Any other field problem is reported only
            // after this check passes.
            if (TextUtils.isEmpty(oldPassword)) {
                ToastUtils.showToast("请输入原密码");
                return;
            }
            // This length check comes before the emptiness checks for the new and confirm fields.
            // An empty new or confirm field therefore gets the minimum-length message, and the two
            // checks that follow can never fire.
            if (oldPassword.length() < 6 || newPassword.length() < 6 || confirmPassword.length() < 6) {
                ToastUtils.showToast("密码最少输入6位");
                return;
            }
            if (TextUtils.isEmpty(newPassword)) {
                ToastUtils.showToast("请输入新密码");
                return;
            }
            if (TextUtils.isEmpty(confirmPassword)) {
                ToastUtils.showToast("请再次输入新密码");
                return;
            }
            // Only the new password and its confirmation are compared. The old password is sent as
            // typed.
            if (!Intrinsics.areEqual(newPassword, confirmPassword)) {
                ToastUtils.showToast("密码不一致");
            } else {
                // The busy state goes up before the request starts. This listener never takes it
                // down; that happens wherever the update result is handled.
                this.activity.showDoing("", null);
                this.activity.getUserBiz().updatePassword(oldPassword, newPassword);
            }
        }
    }
}
