/*
 * Reuses SendResult for the id, the time and the payload, and adds the peer or group id and the
 * conversation type.
 */
package message;

import im.transport.SendResult;

/** A received IM message as it came in: id, peer or group, time in seconds, kind and the raw bytes. */
public final class RawMessage extends SendResult {
    /**
     * Copies the shape of a Kotlin companion, so Java code can call
     * RawMessage.Companion.create(...).
     */
    public static final Companion Companion = new Companion();

    private final String peerOrGroupId;
    private final ConversationType conversationType;

    public RawMessage(String messageId, String peerOrGroupId, long timestampSec, ConversationType conversationType, byte[] payload) {
        super(messageId, timestampSec, payload);
        this.peerOrGroupId = peerOrGroupId;
        this.conversationType = conversationType;
    }

    public String getPeerOrGroupId() {
        return peerOrGroupId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public static final class Companion {
        public RawMessage create(String messageId, String peerOrGroupId, long timestampSec, ConversationType type, byte[] payload) {
            // A null id becomes an empty string; the other arguments are kept exactly as given.
            return new RawMessage(messageId == null ? "" : messageId, peerOrGroupId, timestampSec, type, payload);
        }
    }
}
