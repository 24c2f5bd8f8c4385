package io.agora.chat;

import io.agora.chat.adapter.EMASilentModeTime;

/**
 * Class of the silent mode time.
 */
public class SilentModeTime extends EMBase<EMASilentModeTime>{
    /**
     * Builds a new native time from the given hour and minute; no range check is done here.
     */
    public SilentModeTime(int hour, int minute) {
        emaObject = new EMASilentModeTime(hour, minute);
    }

    public SilentModeTime(EMASilentModeTime emaObject) {
        this.emaObject = emaObject;
    }

    /**
     * Gets the hour of the time.
     * @return The hour of the time.
     */
    public int getHour() {
        // A null wrapped object reads as hour 0 instead of throwing, matching getMinute.
        return emaObject != null ? emaObject.getHour() : 0;
    }

    /**
     * Sets the hours of a time.
     * @param hour The hour of the time.
     */
    public void setHour(int hour) {
        // Unlike the getters, the setters have no null check and throw NullPointerException when
        // the wrapped object is null.
        emaObject.setHour(hour);
    }

    /**
     * Gets the minute of the time.
     * @return The minute of the time.
     */
    public int getMinute() {
        return emaObject != null ? emaObject.getMinute() : 0;
    }

    /**
     * Sets the minutes of a time.
     * @param minute The minute of the time.
     */
    public void setMinute(int minute) {
        emaObject.setMinute(minute);
    }
}
