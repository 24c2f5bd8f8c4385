/*
 * Throttles taps on the countdown label of HnVerifyCodeActivity and, once that countdown has
 * ended, asks the activity for a fresh verification code. Each accepted tap stamps the current
 * time on the view through ViewExtKt, so later taps inside the delay window are dropped. The
 * activity then shows its busy indicator and sends either the register request or the bind-phone
 * code request.
 */
package com.bellenor.live.ui.login.activity;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import app.color.ViewExtKt;

public final class DebounceClickListener implements View.OnClickListener {
    public final View timeCountView;
    public final long delay;
    public final HnVerifyCodeActivity activity;

    public DebounceClickListener(View view, long delay, HnVerifyCodeActivity activity) {
        this.timeCountView = view;
        this.delay = delay;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        long currentTimeMillis = System.currentTimeMillis();
        long tagTime = ViewExtKt.getTagTime(this.timeCountView);
        View view = this.timeCountView;
        long delayTime = currentTimeMillis - tagTime;
        long times = this.delay;
        // With delay 1000, a tap 400 ms after the last accepted one gives delayTime 400 and is
        // ignored, while a tap at 1200 ms passes. A view that implements Checkable passes whatever
        // the timing.
        if (delayTime > times || (view instanceof Checkable)) {
            ViewExtKt.setTagTime(view, currentTimeMillis);
            TextView tvTimeCount = (TextView) this.timeCountView;
            // Resend is only allowed once the countdown has run out.
            if (this.activity.countDownSeconds <= 0L) {
                this.activity.showDoing("", null);
                if (this.activity.isThirdPartyRegistration()) {
                    this.activity.sendRegisterCode(this.activity.getPhoneNum());
                    return;
                }
                this.activity.sendBindPhoneCode(this.activity.getPhoneNum());
            }
        }
    }
}
