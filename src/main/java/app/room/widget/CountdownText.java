/*
 * Drives a countdown display on a TextView through Android's CountDownTimer. Each tick writes the
 * remaining time, formatted from whole seconds, and makes the text visible; on finish it writes
 * "00" and then notifies the optional listener. Ticks begin only after the inherited start() is
 * called.
 */
package app.room.widget;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.util.DateUtils;

public class CountdownText extends CountDownTimer {

    public TextView timeText;
    public OnTimeCountFinishListener listener;

    public CountdownText(long millisInFuture, long countDownInterval, TextView timeText) {
        super(millisInFuture, countDownInterval);
        this.timeText = timeText;
    }

    @Override public void onTick(long millisUntilFinished) {
        if (timeText != null) {
            // Integer division truncates to whole seconds, e.g. 65999 ms remaining becomes 65
            // seconds before formatting.
            timeText.setText(DateUtils.formatMinuteSecond(millisUntilFinished / 1000));
            // Visibility is set on every tick, so a label kept hidden until the timer runs appears
            // with the first tick.
            timeText.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onFinish() {
        if (timeText != null) {
            timeText.setText("00");
        }
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void setOnTimeCountFinishListener(OnTimeCountFinishListener listener) {
        this.listener = listener;
    }

    public interface OnTimeCountFinishListener {
        void onFinish();
    }
}
