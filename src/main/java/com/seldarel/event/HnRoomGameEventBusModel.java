/*
 * Immutable. data stays the unparsed message text, so each subscriber parses it for itself after
 * checking type.
 */
package com.seldarel.event;

/** A room game event posted on the EventBus: its kind and the raw IM message that brought it. */
public class HnRoomGameEventBusModel {
    private final int type;
    private final String data;

    public HnRoomGameEventBusModel(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
