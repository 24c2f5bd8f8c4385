// Stand-in for the Agora Chat SDK's io.agora.chat.adapter.EMASilentModeTime (native in the SDK; here plain Java).
package io.agora.chat.adapter;

/** An hour and minute of the day. */
public class EMASilentModeTime extends EMABase {
    private int hour;
    private int minute;

    public EMASilentModeTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
