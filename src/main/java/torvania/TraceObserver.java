/*
 * Callback for trace events, invoked by TraceDispatcher once per observer for each event.
 */
package torvania;

import androidx.annotation.NonNull;

/**
 * IM 轨迹观察者。
 */
public interface TraceObserver {
    void onEvent(@NonNull TorvaNiaEvent event);
}
