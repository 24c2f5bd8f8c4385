/*
 * Holds one selectable time entry: a display string, a flag for whether it is today, and a long
 * timestamp.
 */
package com.seldarel.bean;

public class HnOrderTimeSelectBean {

    private String time;
    private boolean today;
    /**
     * A primitive long, so a bean from the no-argument constructor reports 0 here and false for
     * today until the setters run. The class never checks that time, today and timestamp agree.
     */
    private long timestamp;

    public HnOrderTimeSelectBean() {
    }

    public String getTime() {
        return time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isToday() {
        return today;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public HnOrderTimeSelectBean(String time, boolean today,long timestamp) {
        this.time = time;
        this.today = today;
        this.timestamp=timestamp;
    }
}
