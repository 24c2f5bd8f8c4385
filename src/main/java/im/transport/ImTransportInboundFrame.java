/*
 * An immutable record of one received frame: its chat type, the peer or group id, the payload
 * bytes and the vendor's MessageMeta. SessionStarter reads the payload and the id from it.
 */
package im.transport;

import im.ChatType;

/**
 * One inbound frame: C2C frames are keyed by the sender, GROUP frames by the group or room id;
 * the payload is the UTF-8 JSON the transport built from the vendor message.
 */
public final class ImTransportInboundFrame {
    private final ChatType chatType;
    private final String peerOrGroupId;
    /**
     * Stored and returned as the same array, so a caller that changes it also changes the frame.
     */
    private final byte[] payload;
    private final MessageMeta vendorMeta;

    public ImTransportInboundFrame(ChatType chatType, String peerOrGroupId, byte[] payload, MessageMeta vendorMeta) {
        this.chatType = chatType;
        this.peerOrGroupId = peerOrGroupId;
        this.payload = payload;
        this.vendorMeta = vendorMeta;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getPeerOrGroupId() {
        return peerOrGroupId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public MessageMeta getVendorMeta() {
        return vendorMeta;
    }
}
