/*
 * Immutable value carrying one received message: its id, session, type string, parsed JSON
 * payload, the raw JSON text and its metadata. Equality, hashing and toString cover all six
 * fields. The payload has no getter and is read through its public field. Nothing here checks that
 * messageId agrees with meta.messageId or that rawJson matches payload.
 */
package im;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class ImEnvelope {
    public final String messageId;

    public final ImSessionRef session;

    public final String type;

    public final JSONObject payload;

    public final String rawJson;

    public final ImMessageMeta meta;

    /**
     * Every argument must be non-null; a null one throws before any field is assigned.
     */
    public ImEnvelope(String messageId, ImSessionRef session, String type,
                      JSONObject payload, String rawJson, ImMessageMeta meta) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(payload, "payload");
        Intrinsics.checkNotNullParameter(rawJson, "rawJson");
        Intrinsics.checkNotNullParameter(meta, "meta");
        this.messageId = messageId;
        this.session = session;
        this.type = type;
        this.payload = payload;
        this.rawJson = rawJson;
        this.meta = meta;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final ImSessionRef getSession() {
        return this.session;
    }

    public final String getType() {
        return this.type;
    }

    public final String getRawJson() {
        return this.rawJson;
    }

    public final ImMessageMeta getMeta() {
        return this.meta;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImEnvelope)) {
            return false;
        }
        ImEnvelope other = (ImEnvelope) o;
        // Fields are compared in declaration order and the first difference returns false; the
        // payload is compared with JSONObject's own equals.
        if (!Intrinsics.areEqual(messageId, other.messageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(session, other.session)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(payload, other.payload)) {
            return false;
        }
        if (!Intrinsics.areEqual(rawJson, other.rawJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(meta, other.meta)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six field hashes with multiplier 31 in the same order equals uses, so equal
        // envelopes hash alike.
        return ((((messageId.hashCode() * 31 + session.hashCode()) * 31 + type.hashCode()) * 31 + payload.hashCode()) * 31
                + rawJson.hashCode()) * 31 + meta.hashCode();
    }

    @Override
    public String toString() {
        // Prints payload and rawJson in full, so the text grows with the message body.
        return "ImEnvelope(messageId=" + messageId + ", session=" + session + ", type=" + type + ", payload=" + payload
                + ", rawJson=" + rawJson + ", meta=" + meta + ")";
    }
}
