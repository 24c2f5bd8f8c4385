/*
 * Fans trace events out to a fixed list of observers. emit builds a TorvaNiaEvent with no
 * correlation id, and dispatch calls each observer in list order on the caller's thread.
 * emit$default fills in defaults for omitted arguments from a bit mask before delegating to emit.
 */
package torvania;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import im.ImSessionRef;

/**
 * IM 轨迹分发器。
 */
public final class TraceDispatcher {
    @NonNull
    public final List<TraceObserver> observers;

    public TraceDispatcher(@NonNull List<? extends TraceObserver> observers) {
        // toList copies the given list, so observers added to the caller's list afterwards are not
        // seen.
        this.observers = CollectionsKt.toList(observers);
    }

    public void dispatch(@NonNull TorvaNiaEvent event) {
        // An exception from one observer propagates out and stops the observers after it.
        for (TraceObserver observer : observers) {
            observer.onEvent(event);
        }
    }

    public void emit(@NonNull ImStage stage,
                     @NonNull String message,
                     @Nullable ImSessionRef session,
                     @Nullable String type,
                     @Nullable Integer code,
                     @NonNull Map<String, String> extras) {
        dispatch(new TorvaNiaEvent(stage, message, session, type, code, null, extras));
    }

    /**
     * emit with default arguments: each set bit of mask leaves one out (4 session, 8 type,
     * 16 code: null; 32 extras: empty).
     */
    public static void emit$default(@NonNull TraceDispatcher trace, @NonNull ImStage stage, @NonNull String message,
                                    @Nullable ImSessionRef session, @Nullable String type, @Nullable Integer code,
                                    @Nullable Map<String, String> extras, int mask, @Nullable Object marker) {
        // Example: mask 36 (4 | 32) drops session and extras, passing null and an empty map while
        // keeping type and code. A null extras also becomes an empty map even without bit 32.
        trace.emit(stage, message, (mask & 4) != 0 ? null : session, (mask & 8) != 0 ? null : type,
                (mask & 16) != 0 ? null : code, (mask & 32) != 0 || extras == null ? java.util.Collections.emptyMap() : extras);
    }
}
