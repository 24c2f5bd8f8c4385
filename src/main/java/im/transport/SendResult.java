/*
 * An immutable send outcome; RawMessage extends it so that received messages can carry the same
 * fields.
 */
package im.transport;

/** A message the vendor accepted: its id, its time in seconds and, where known, the bytes it carried. */
public class SendResult {
    private final String msgId;
    private final long timestampSec;
    private final byte[] payload;

    /**
     * This constructor leaves payload null, so getPayload returns null for results made this way.
     */
    public SendResult(String msgId, long timestampSec) {
        this(msgId, timestampSec, null);
    }

    public SendResult(String msgId, long timestampSec, byte[] payload) {
        this.msgId = msgId;
        this.timestampSec = timestampSec;
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Returns seconds even though the name doesn't say so.
     */
    public long getTimestamp() {
        return timestampSec;
    }
}
