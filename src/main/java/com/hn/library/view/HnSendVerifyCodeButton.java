/*
 * Counts down 60 seconds with one tick per second, replacing the text with the seconds left, then
 * restores the text saved at the start once the timer finishes; isStart keeps a second timer from
 * starting.
 */
package com.hn.library.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Send code" button: after a code is sent it counts down 60 seconds, showing the seconds left,
 * then shows its own text again.
 */
public class HnSendVerifyCodeButton extends AppCompatTextView {
    private static final long COUNT_DOWN_MILLIS = 60_000L;
    private CountDownTimer timer;
    private CharSequence idleText;
    private boolean isStart;

    public HnSendVerifyCodeButton(Context context) {
        super(context);
    }

    public HnSendVerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True while the countdown runs. */
    public boolean getIsStart() {
        return isStart;
    }

    public void setEnble(boolean enable) {
        setEnabled(enable);
    }

    public void startCountDown() {
        // A call made while counting is ignored, so the saved idle text is never a countdown
        // string.
        if (isStart) return;
        isStart = true;
        idleText = getText();
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up, so 59,980 ms left shows "60s" and 1,200 ms shows "2s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                isStart = false;
                setText(idleText);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks once the view leaves the window, so the timer no longer sets its text.
        if (timer != null) timer.cancel();
    }
}
