/*
 * Immutable event carrying one count, fixed when the event is created.
 */
package com.calnotix.chatui.enity;

/**
 * EventBus event: the stranger messages' unread count changed; -1 means none is left unread.
 */
public class MessageNumModel {
    private final int num;

    public MessageNumModel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
