/*
 * Derives routing tags from an envelope. Private, hot-chat and room are each true when the message
 * type is in the matching MessageTypes set or the session kind matches. Broadcast is true for
 * broadcast types or when none of the other three matched, so the tags can overlap.
 */
package message2;

import im.ImEnvelope;
import im.ImRouteTags;
import im.MessageTypes;
import im.SessionKind;

import kotlin.jvm.internal.Intrinsics;

public final class ChatFlagResolver {
    public ImRouteTags resolveFlags(ImEnvelope envelope) {
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        String type = envelope.getType();
        boolean isPrivate = MessageTypes.INSTANCE.getPrivateTypes().contains(type) || envelope.getSession().getKind() == SessionKind.C2C;
        boolean isHotChat = MessageTypes.INSTANCE.getPublicChatTypes().contains(type) || envelope.getSession().getKind() == SessionKind.HOT_CHAT;
        boolean isRoom = MessageTypes.INSTANCE.getRoomTypes().contains(type) || envelope.getSession().getKind() == SessionKind.ROOM;
        // The ImRouteTags arguments are in the order private, broadcast, room, hot chat.
        return new ImRouteTags(isPrivate, MessageTypes.INSTANCE.getBroadcastTypes().contains(type) || (!isPrivate && !isHotChat && !isRoom), isRoom, isHotChat);
    }
}
