/*
 * Holds one IM trace event in final fields: a stage, message, optional session, type, code and
 * correlation id, and an extras map. Equality and hashing cover all seven fields, so two
 * separately built events with the same content compare equal. LogTraceObserver reads the event
 * through the getters; correlationId has no getter and is reachable only through its public field.
 */
package torvania;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Objects;

import im.ImSessionRef;

/**
 * IM 统一轨迹事件。
 */
public final class TorvaNiaEvent {
    public final ImStage stage;
    public final String message;
    public final ImSessionRef session;
    public final String type;
    /**
     * Null means no code; LogTraceObserver treats only negative values as warnings.
     */
    public final Integer code;
    /**
     * Null for every event built by TraceDispatcher.emit.
     */
    public final String correlationId;
    public final Map<String, String> extras;

    public TorvaNiaEvent(@NonNull ImStage stage,
                        @NonNull String message,
                        @Nullable ImSessionRef session,
                        @Nullable String type,
                        @Nullable Integer code,
                        @Nullable String correlationId,
                        @NonNull Map<String, String> extras) {
        this.stage = stage;
        this.message = message;
        this.session = session;
        this.type = type;
        this.code = code;
        this.correlationId = correlationId;
        // The map is stored by reference, not copied, so a caller that later changes it changes
        // this event too.
        this.extras = extras;
    }

    @NonNull
    public ImStage getStage() {
        return stage;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @Nullable
    public ImSessionRef getSession() {
        return session;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public Integer getCode() {
        return code;
    }

    @NonNull
    public Map<String, String> getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TorvaNiaEvent)) {
            return false;
        }
        TorvaNiaEvent other = (TorvaNiaEvent) o;
        // The enum stage compares by identity; the other fields use Objects.equals, so a null
        // matches a null.
        return stage == other.stage
                && Objects.equals(message, other.message)
                && Objects.equals(session, other.session)
                && Objects.equals(type, other.type)
                && Objects.equals(code, other.code)
                && Objects.equals(correlationId, other.correlationId)
                && Objects.equals(extras, other.extras);
    }

    @Override
    public int hashCode() {
        int result = stage.hashCode();
        // Calls message.hashCode() and extras.hashCode() directly, so both must be non-null as
        // annotated or hashCode throws NullPointerException.
        result = result * 31 + message.hashCode();
        result = result * 31 + (session == null ? 0 : session.hashCode());
        result = result * 31 + (type == null ? 0 : type.hashCode());
        result = result * 31 + (code == null ? 0 : code.hashCode());
        result = result * 31 + (correlationId == null ? 0 : correlationId.hashCode());
        return result * 31 + extras.hashCode();
    }

    @Override
    public String toString() {
        return "TorvaNiaEvent(stage=" + stage + ", message=" + message + ", session=" + session + ", type=" + type
                + ", code=" + code + ", correlationId=" + correlationId + ", extras=" + extras + ")";
    }
}
