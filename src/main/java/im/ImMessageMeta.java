/*
 * Immutable metadata for one message: id, sender id, timestampSec, ChatType and peerOrGroupId. The
 * four reference fields are null-checked in the constructor; timestampSec is a primitive and needs
 * no check. Equality and hashing use all five fields.
 */
package im;

import kotlin.jvm.internal.Intrinsics;

public final class ImMessageMeta {
    public final String messageId;
    public final String senderId;
    public final long timestampSec;
    public final ChatType chatType;
    public final String peerOrGroupId;

    public ImMessageMeta(String messageId, String senderId, long timestampSec, ChatType chatType, String peerOrGroupId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(senderId, "senderId");
        Intrinsics.checkNotNullParameter(chatType, "chatType");
        Intrinsics.checkNotNullParameter(peerOrGroupId, "peerOrGroupId");
        this.messageId = messageId;
        this.senderId = senderId;
        this.timestampSec = timestampSec;
        this.chatType = chatType;
        this.peerOrGroupId = peerOrGroupId;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final long getTimestampSec() {
        return this.timestampSec;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImMessageMeta)) {
            return false;
        }
        ImMessageMeta other = (ImMessageMeta) o;
        if (!Intrinsics.areEqual(messageId, other.messageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(senderId, other.senderId)) {
            return false;
        }
        // The primitive long and the enum are compared with != directly, since enum constants are
        // singletons and no boxing is involved.
        if (timestampSec != other.timestampSec) {
            return false;
        }
        if (chatType != other.chatType) {
            return false;
        }
        if (!Intrinsics.areEqual(peerOrGroupId, other.peerOrGroupId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits, so a timestampSec of 4294967296 (1
        // shifted left by 32) contributes 1, the same as a value of 1.
        return (((messageId.hashCode() * 31 + senderId.hashCode()) * 31 + Long.hashCode(timestampSec)) * 31
                + chatType.hashCode()) * 31 + peerOrGroupId.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field by name, with chatType printed as its enum constant name.
        return "ImMessageMeta(messageId=" + messageId + ", senderId=" + senderId + ", timestampSec=" + timestampSec
                + ", chatType=" + chatType + ", peerOrGroupId=" + peerOrGroupId + ")";
    }
}
