/*
 * Click listener that opens the forgot-password screen from the password-update activity,
 * accepting a click only if more than clickInterval milliseconds have passed since the last
 * accepted one, with that time stored on the clicked view through ViewExtKt.
 */
package com.bellenor.live.ui.setting.activity;

import app.color.ViewExtKt;

import android.view.View;
import android.widget.Checkable;

public final class ForgetPwdClickListener implements View.OnClickListener {
    public final View clickedView;
    public final long clickInterval;
    public final HnUserSettingPwdUpdateActivity activity;

    public ForgetPwdClickListener(View view, long interval, HnUserSettingPwdUpdateActivity activity) {
        this.clickedView = view;
        this.clickInterval = interval;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the interval
        if (currentTimeMillis - ViewExtKt.getTagTime(this.clickedView) > this.clickInterval || (this.clickedView instanceof Checkable)) {
            // The stored time is updated only on an accepted click, so the window counts from the
            // last accepted click, not from the last tap.
            ViewExtKt.setTagTime(this.clickedView, currentTimeMillis);
            HnUserSettingPwdForgetActivity.Companion.start(this.activity);
        }
    }
}
