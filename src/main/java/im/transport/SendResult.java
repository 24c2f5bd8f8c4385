package im.transport;

/** A message the vendor accepted: its id and its time in seconds. */
public final class SendResult {
    private final String msgId;
    private final long timestampSec;

    public SendResult(String msgId, long timestampSec) {
        this.msgId = msgId;
        this.timestampSec = timestampSec;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getTimestamp() {
        return timestampSec;
    }
}
