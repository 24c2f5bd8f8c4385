package com.bellenor.live.ui.login.activity;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import app.color.ViewExtKt;

/**
 * Drops clicks on the resend label that come within the interval of the last accepted one. An
 * accepted click asks for a new code only once the countdown reaches zero.
 */
public final class DebounceClickListener implements View.OnClickListener {
    public final View $this_throttle$inlined;
    public final long $times;
    public final HnVerifyCodeActivity $this_throttle;

    public DebounceClickListener(View $this$throttle, long $times2, HnVerifyCodeActivity $this_throttle2) {
        this.$this_throttle$inlined = $this$throttle;
        this.$times = $times2;
        this.$this_throttle = $this_throttle2;
    }

    @Override
    public final void onClick(View it) {
        long currentTimeMillis = System.currentTimeMillis();
        long tagTime = ViewExtKt.getTagTime(this.$this_throttle$inlined);
        View view = this.$this_throttle$inlined;
        long delayTime = currentTimeMillis - tagTime;
        long times = this.$times;
        // A Checkable view bypasses the time check, but the accepted time is still recorded.
        if (delayTime > times || (view instanceof Checkable)) {
            ViewExtKt.setTagTime(view, currentTimeMillis);
            TextView tvTimeCount = (TextView) this.$this_throttle$inlined;
            // Resend is only allowed once the countdown has run out.
            if (this.$this_throttle.countDownSeconds <= 0L) {
                this.$this_throttle.showDoing("", null);
                if (this.$this_throttle.isThirdPartyRegistration()) {
                    HnVerifyCodeActivity hnVerifyCodeActivity = this.$this_throttle;
                    String phoneNum = hnVerifyCodeActivity.getPhoneNum();
                    hnVerifyCodeActivity.sendRegisterCode(phoneNum);
                    return;
                }
                HnVerifyCodeActivity hnVerifyCodeActivity2 = this.$this_throttle;
                String phoneNum2 = hnVerifyCodeActivity2.getPhoneNum();
                hnVerifyCodeActivity2.sendBindPhoneCode(phoneNum2);
            }
        }
    }
}
