/*
 * Immutable once built. data is set only by the four-argument constructor and is null otherwise.
 */
package com.seldarel.event;

/**
 * The app's general EventBus event: a position or code, the event type that subscribers switch
 * on, and up to two payloads.
 */
public class EventBusBean {
    private int pos;
    private String type;
    /**
     * obj and data are untyped, so a subscriber must cast them according to type.
     */
    private Object obj;
    private Object data;

    public EventBusBean(int pos, String type, Object obj) {
        this.pos = pos;
        this.type = type;
        this.obj = obj;
    }

    public EventBusBean(int pos, String type, Object obj, Object data) {
        this(pos, type, obj);
        this.data = data;
    }

    public int getPos() {
        return pos;
    }

    public String getType() {
        return type;
    }

    public Object getObj() {
        return obj;
    }

    public Object getData() {
        return data;
    }
}
