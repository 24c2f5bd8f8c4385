/*
 * Routes ImLog output into the app's LogFacade once installFileSink has replaced ImLog.fileSink
 * with writeLog. Each line gets a tag chosen first from its content and then from its ImStep. The
 * level string decides which of the two facade calls receives it.
 */
package app.im;

import java.util.Locale;

import torvania.ImLog;
import torvania.ImStep;

import app.log.LogFacade;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ImLogSink {

    private ImLogSink() {
    }

    public static final void installFileSink() {
        ImLog.fileSink = ImLogSink::writeLog;
    }

    public static final void writeLog(ImStep step, String level, String message) {
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(message, "message");
        String tag = instance.tagFor(step, message);
        // Exactly "W" or "E" goes to logDebug; any other level string goes to logInfo. The
        // comparison is case-sensitive.
        if (Intrinsics.areEqual(level, "W") || Intrinsics.areEqual(level, "E")) {
            LogFacade.logDebug(tag, message);
        } else {
            LogFacade.logInfo(tag, message);
        }
    }

    public String tagFor(ImStep step, String message) {
        // Lower-casing with Locale.ROOT keeps the keyword match independent of the device locale.
        // A message such as "HotChat join" or "PUBLIC_TOP update" is tagged [Im]-hot whatever its
        // step.
        String lower = message.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        if (StringsKt.contains(lower, "hotchat", false)
                || StringsKt.contains(lower, "hot_chat", false)
                || StringsKt.contains(lower, "public_top", false)) {
            return "[Im]-hot";
        }
        // Steps not listed here, BRIDGE among them, get the [Im]-bridge tag.
        return switch (step) {
            case INSTALL -> "[Im]-init";
            case CONNECT -> "[Im]-connect";
            case LOGIN -> "[Login]-im";
            case SESSION, JOIN, LEAVE -> "[Im]-session";
            case LIVE -> "[Im]-live";
            default -> "[Im]-bridge";
        };
    }

    public static final ImLogSink instance = new ImLogSink();
}
