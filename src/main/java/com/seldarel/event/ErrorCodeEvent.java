/*
 * Immutable pair of a code and a message. Subscribers read it straight from the public final
 * fields.
 */
package com.seldarel.event;

/**
 * Posted on the EventBus when the server answers with an error code that the app reacts to
 * (e.g. 21) and its message.
 */
public class ErrorCodeEvent {
    public final int code;
    public final String msg;

    public ErrorCodeEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
