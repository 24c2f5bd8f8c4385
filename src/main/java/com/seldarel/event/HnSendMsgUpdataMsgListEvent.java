/*
 * Plain mutable holder for an avatar, name, time, content and target user id, plus a boolean flag
 * and a string flag, with no serialization or validation beyond getters and setters.
 */
package com.seldarel.event;

public class HnSendMsgUpdataMsgListEvent {
    private String avater;
    private String name;
    private long time;
    private String content;
    private String toUserId;
    private boolean is_forbidden;
    private String is_stranger;

    public HnSendMsgUpdataMsgListEvent() {
    }

    /**
     * Sets five fields only: is_forbidden stays false and is_stranger stays null until their
     * setters run, and time is stored as given without any conversion.
     */
    public HnSendMsgUpdataMsgListEvent(String avater, String name, long time, String content, String toUserId) {
        this.avater = avater;
        this.name = name;
        this.time = time;
        this.content = content;
        this.toUserId = toUserId;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * Unlike is_stranger, which is a string, this flag is a primitive boolean and so can never be
     * null.
     */
    public boolean getIs_forbidden() {
        return is_forbidden;
    }

    public void setIs_forbidden(boolean is_forbidden) {
        this.is_forbidden = is_forbidden;
    }

    public String getIs_stranger() {
        return is_stranger;
    }

    public void setIs_stranger(String is_stranger) {
        this.is_stranger = is_stranger;
    }
}
