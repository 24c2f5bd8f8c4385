/*
 * Turns each trace event into one log line and sends it through ImLog under the step that matches
 * the event's stage. Events with a negative code go out at warn level and all others at debug.
 * Example: session k/b, code -1, message "failed" and extras {seq=7} give "session=k/b code=-1
 * failed | seq=7" at warn.
 */
package torvania;

import androidx.annotation.NonNull;

import java.util.Map;

import kotlin.text.StringsKt;

/**
 * 默认日志轨迹观察者。
 */
public final class LogTraceObserver implements TraceObserver {
    @Override
    public void onEvent(@NonNull TorvaNiaEvent event) {
        ImStep step = ImStep.Companion.convert(event.getStage());
        // A missing session is written as "-", so the session field is always present.
        String sessionText = event.getSession() == null
                ? "-"
                : (event.getSession().getKind() + "/" + event.getSession().getBusinessKey());

        StringBuilder line = new StringBuilder();
        line.append("session=").append(sessionText);
        String type = event.getType();
        // Blank types are left out, as StringsKt.isBlank is also used for the blank check in PayloadFormatter.
        if (type != null && !StringsKt.isBlank(type)) {
            line.append(" type=").append(event.getType());
        }
        if (event.getCode() != null) {
            line.append(" code=").append(event.getCode());
        }
        line.append(' ').append(event.getMessage());
        // Extras appear after a " |" separator, in the map's own iteration order.
        if (!event.getExtras().isEmpty()) {
            line.append(" |");
            for (Map.Entry<String, String> entry : event.getExtras().entrySet()) {
                line.append(" ").append(entry.getKey()).append("=").append(entry.getValue());
            }
        }

        String text = line.toString();
        // Zero and absent codes log at debug and so pass the gate only when verbose is on;
        // negative codes log at warn, which always passes.
        if (event.getCode() != null && event.getCode() < 0) {
            ImLog.warn(step, text, null);
        } else {
            ImLog.debug(step, text);
        }
    }
}
