/*
 * A shared empty result: an empty id, a time of 0 and no payload.
 */
package message;

import im.transport.SendResult;

/** The send result a message carries before it has been sent or received. */
public final class SendResults {
    public static final SendResult DEFAULT = new SendResult("", 0L);

    private SendResults() {
    }
}
