/*
 * Turns an inbound transport frame plus its business JSON bytes into an ImEnvelope, or null when
 * the bytes are blank or not a JSON object. Decoding, parsing, reading the type and data,
 * resolving the target session and building the metadata happen in that order within
 * parseEnvelope. Target resolution tries, in turn, a C2C peer, the registry's mapping of the
 * frame's peer or group ID, a room_id in the payload, and finally a hot-chat or broadcast
 * fallback.
 */
package message2;

import im.ChatType;
import im.ImEnvelope;
import im.ImMessageMeta;
import im.ImSessionRef;
import im.MessageTypes;
import im.SessionKind;
import im.transport.ImTransportInboundFrame;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import registry.ChatRegistry;

public final class MessageParser {
    public final ChatRegistry registry;

    public MessageParser(ChatRegistry registry) {
        Intrinsics.checkNotNullParameter(registry, "registry");
        this.registry = registry;
    }

    public ImEnvelope parseEnvelope(ImTransportInboundFrame frame, byte[] businessJson) {
        Intrinsics.checkNotNullParameter(frame, "frame");
        Intrinsics.checkNotNullParameter(businessJson, "businessJson");
        String json;
        try {
            json = new String(businessJson, Charsets.UTF_8);
        } catch (Throwable e) {
            return null;
        }
        // Empty or whitespace-only payloads yield null instead of an envelope.
        if (StringsKt.isBlank(json)) {
            return null;
        }
        JSONObject root;
        try {
            // JSONObject throws for malformed text or a top-level array, and either case yields
            // null.
            root = new JSONObject(json);
        } catch (Throwable e) {
            return null;
        }
        // The type is trimmed, and a missing or blank type becomes "unknown", so later set lookups
        // never see an empty string.
        String type = StringsKt.trim(root.optString("type")).toString();
        if (type.length() == 0) {
            type = "unknown";
        }
        // A missing or non-object data field becomes an empty object, so later lookups need no
        // null checks.
        JSONObject data = root.optJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
        ImSessionRef target = resolveTarget(frame, data, type);
        String messageId0 = frame.getVendorMeta().getMessageId();
        String senderId0 = frame.getVendorMeta().getSenderId();
        // When the transport gives no sender, data.fromUser.user_id is used; optString returns ""
        // for a missing key, so the sender ends as an empty string, never null.
        if (senderId0.length() == 0) {
            JSONObject fromUser = data.optJSONObject("fromUser");
            senderId0 = fromUser != null ? fromUser.optString("user_id") : null;
            if (senderId0 == null) {
                senderId0 = "";
            }
        }
        // Milliseconds are converted to seconds by integer division, for example 1700000000123
        // becomes 1700000000; a non-positive vendor time is replaced by the current time.
        long timestampSec = (frame.getVendorMeta().getTimestampMs() > 0 ? frame.getVendorMeta().getTimestampMs() : System.currentTimeMillis()) / 1000;
        ChatType chatType = frame.getChatType();
        String peerOrGroupId = frame.getPeerOrGroupId();
        ImMessageMeta meta = new ImMessageMeta(messageId0, senderId0, timestampSec, chatType, peerOrGroupId);
        String messageId = meta.getMessageId();
        // The envelope keeps a re-serialized copy of the whole parsed root, not the original
        // bytes.
        String rawJson = root.toString();
        Intrinsics.checkNotNullExpressionValue(rawJson, "root.toString()");
        return new ImEnvelope(messageId, target, type, data, rawJson, meta);
    }

    /**
     * Public chat types map to HOT_CHAT; room types and every other type map to ROOM.
     */
    public final SessionKind resolveRoomType(String type) {
        if (MessageTypes.INSTANCE.getPublicChatTypes().contains(type)) {
            return SessionKind.HOT_CHAT;
        }
        if (MessageTypes.INSTANCE.getRoomTypes().contains(type)) {
            return SessionKind.ROOM;
        }
        return SessionKind.ROOM;
    }

    public final ImSessionRef resolveTarget(ImTransportInboundFrame frame, JSONObject payload, String type) {
        // Direct chats target the peer with kind C2C and carry no group ID.
        if (frame.getChatType() == ChatType.C2C) {
            return new ImSessionRef(SessionKind.C2C, frame.getPeerOrGroupId(), null);
        }
        // A registry mapping for the frame's ID takes precedence over any room_id in the payload.
        ImSessionRef mapped = this.registry.findSession(frame.getPeerOrGroupId());
        if (mapped != null) {
            return mapped;
        }
        String roomId = StringsKt.trim(payload.optString("room_id")).toString();
        SessionKind kind = resolveRoomType(type);
        // A non-blank room_id becomes the target, with its kind taken from the type and the
        // frame's ID kept as the group ID.
        if (roomId.length() > 0) {
            return new ImSessionRef(kind, roomId, frame.getPeerOrGroupId());
        }
        // Without a room_id, public chat types fall back to HOT_CHAT and all others to BROADCAST,
        // with the frame's ID used as both target and group.
        SessionKind fallbackKind = MessageTypes.INSTANCE.getPublicChatTypes().contains(type) ? SessionKind.HOT_CHAT : SessionKind.BROADCAST;
        return new ImSessionRef(fallbackKind, frame.getPeerOrGroupId(), frame.getPeerOrGroupId());
    }
}
