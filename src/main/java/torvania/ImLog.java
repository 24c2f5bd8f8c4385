/*
 * Logging front end for IM steps. Each level method folds an optional throwable into the message
 * and hands it to the file sink, and only then asks LogGate whether the level passes, so the file
 * sink also receives debug and info lines that the gate blocks. logChunked and logPayload consult
 * only the gate and never reach the file sink. The static methods share the single instance and
 * the volatile fileSink.
 */
package torvania;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.text.StringsKt;

/**
 * 统一日志门面：按 step/level 经 LogGate 判断，并把日志额外写入文件
 * （RECV/PARSE/TRANSPORT/CODEC/ROUTE 除外）。
 */
public final class ImLog {
    public interface FileSink {
        void write(ImStep step, String level, String message);
    }

    public static final ImLog instance = new ImLog();

    /**
     * Null disables file output; volatile so that a sink installed on one thread is seen by
     * loggers on other threads.
     */
    public static volatile FileSink fileSink;

    public static void debug(@NonNull ImStep step, @NonNull String message) {
        // Sink dispatch comes before the gate check, so the line reaches the file sink even when
        // LogGate blocks DEBUG.
        instance.dispatchToSink(step, "D", message);
        if (!LogGate.instance.isLoggable(step, Log.DEBUG)) {
            return;
        }
        step.getTag();
    }

    public static void warn(@NonNull ImStep step, @NonNull String message) {
        warn(step, message, null);
    }

    public static void warn(@NonNull ImStep step, @NonNull String message, @Nullable Throwable tr) {
        // Example: message "send failed" with an IOException whose message is "timeout" becomes
        // "send failed ex=IOException:timeout"; a throwable without a message gives "send failed
        // ex=IOException:null".
        String msg = tr == null
                ? message
                : (message + " ex=" + tr.getClass().getSimpleName() + ":" + tr.getMessage());
        instance.dispatchToSink(step, "W", msg);
        // WARN always passes LogGate.isLoggable, so this early return is not taken with the
        // current gate.
        if (!LogGate.instance.isLoggable(step, Log.WARN)) {
            return;
        }
        step.getTag();
    }

    public static void info(@NonNull ImStep step, @NonNull String message, @Nullable Throwable tr) {
        String msg = tr == null
                ? message
                : (message + " ex=" + tr.getClass().getSimpleName() + ":" + tr.getMessage());
        instance.dispatchToSink(step, "I", msg);
        if (!LogGate.instance.isLoggable(step, Log.INFO)) {
            return;
        }
        step.getTag();
    }

    public static void error(@NonNull ImStep step, @NonNull String message) {
        error(step, message, null);
    }

    public static void error(@NonNull ImStep step, @NonNull String message, @Nullable Throwable tr) {
        String msg = tr == null
                ? message
                : (message + " ex=" + tr.getClass().getSimpleName() + ":" + tr.getMessage());
        instance.dispatchToSink(step, "E", msg);
        if (!LogGate.instance.isLoggable(step, Log.ERROR)) {
            return;
        }
        step.getTag();
    }

    /**
     * 长日志按 3000 字符分段（level/gate 逻辑同 debug）。
     */
    public static void logChunked(@NonNull ImStep step, @NonNull String tagLabel, @NonNull String text) {
        if (!LogGate.instance.isLoggable(step, Log.DEBUG)) {
            return;
        }
        int maxLen = 3000;
        // Text of exactly 3000 characters still takes the single-part path, with no [n/m] marker.
        if (text.length() <= maxLen) {
            step.getTag();
            new StringBuilder().append(tagLabel).append(": ").append(text);
            return;
        }
        // Ceiling division: a 7000-character text gives 3 parts covering indexes 0–3000, 3000–6000
        // and 6000–7000, and the last chunk is the shorter one.
        int parts = (text.length() + maxLen - 1) / maxLen;
        int part = 1;
        for (int i = 0; i < text.length(); i += maxLen) {
            int end = Math.min(i + maxLen, text.length());
            step.getTag();
            new StringBuilder().append(tagLabel).append(" [").append(part).append('/').append(parts).append("]: ")
                    .append(text.substring(i, end));
            part++;
        }
    }

    public static void logPayload(@NonNull ImStep step, @NonNull String tagLabel, @Nullable String payload) {
        if (!LogGate.instance.isLoggable(step, Log.DEBUG)) {
            return;
        }
        // Null and empty payloads are reported as <empty> whatever the payload switch says.
        if (payload == null || payload.isEmpty()) {
            step.getTag();
            new StringBuilder().append(tagLabel).append(": <empty>");
            return;
        }
        // With payload previews off, only the length is recorded and the content stays out.
        if (!LogGate.instance.isPayloadEnabled()) {
            step.getTag();
            new StringBuilder().append(tagLabel).append(": len=").append(payload.length());
            return;
        }
        // Trims before chunking, so a whitespace-only payload ends up as an empty single-part
        // text.
        logChunked(step, tagLabel, StringsKt.trim(payload).toString());
    }

    public void dispatchToSink(@NonNull ImStep step, @NonNull String level, @NonNull String message) {
        // These five steps never reach the file sink, whatever the level.
        switch (step) {
            case RECV:
            case PARSE:
            case TRANSPORT:
            case CODEC:
            case ROUTE:
                return;
        }
        // Sink failures of any kind are swallowed, so file logging never throws into the caller.
        try {
            if (fileSink != null) {
                fileSink.write(step, level, message);
            }
        } catch (Throwable ignored) {
            // file logging failures are ignored
        }
    }
}
