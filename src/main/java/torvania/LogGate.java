/*
 * Shared gate that decides which priorities pass and whether payload text may appear in previews.
 * Both decisions come from two volatile flags that can be read and set from any thread.
 */
package torvania;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.text.StringsKt;

/**
 * 轻量日志门禁：默认屏蔽 DEBUG/INFO，只放行 WARN 及以上。
 * verbose 时放行 DEBUG/INFO 并开启 payload 预览，预览仍会截断过长 payload。
 */
public final class LogGate {
    public static final LogGate instance = new LogGate();

    public static volatile boolean verbose = false;

    public static volatile boolean payloadEnabled = false;

    /**
     * Turning verbose on also enables payloads, but turning it off leaves payloadEnabled as it
     * was.
     */
    public static void setVerbose(boolean enabled) {
        verbose = enabled;
        if (enabled) {
            payloadEnabled = true;
        }
    }

    @NonNull
    public static String preview(@Nullable String input, int maxChars) {
        if (input == null || input.isEmpty()) {
            return "";
        }
        if (!payloadEnabled) {
            return "len=" + input.length();
        }
        String trimmed = StringsKt.trim(input).toString();
        // The limit never drops below 96: maxChars 50 yields 96, and maxChars 200 yields 200.
        int max = Math.max(maxChars, 96);
        if (trimmed.length() <= max) {
            return trimmed;
        }
        // A 300-character trimmed input with maxChars 200 returns its first 200 characters plus an
        // ellipsis.
        return StringsKt.take(trimmed, max) + "…";
    }

    public boolean isPayloadEnabled() {
        return payloadEnabled;
    }

    /**
     * The result depends only on priority and verbose; the step does not change it.
     */
    public boolean isLoggable(@NonNull ImStep step, int priority) {
        if (priority >= Log.WARN) {
            return true;
        }
        // DEBUG and INFO follow verbose, while any other priority below WARN, such as VERBOSE,
        // passes.
        if (priority == Log.INFO || priority == Log.DEBUG) {
            return verbose;
        }
        return true;
    }
}
