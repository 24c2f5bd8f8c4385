/*
 * An immutable holder for the vendor's id, sender and time of each received message.
 */
package im.transport;

/** The vendor's data about an inbound message: its id, its sender and its time in milliseconds. */
public final class MessageMeta {
    private final String messageId;
    private final String senderId;
    /**
     * This value is in milliseconds, while SendResult and RawMessage keep seconds; to move a time
     * between them, divide by 1000, so 5000 ms becomes 5 s.
     */
    private final long timestampMs;

    public MessageMeta(String messageId, String senderId, long timestampMs) {
        this.messageId = messageId;
        this.senderId = senderId;
        this.timestampMs = timestampMs;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSenderId() {
        return senderId;
    }

    public long getTimestampMs() {
        return timestampMs;
    }
}
