/*
 * Routes AppLogger output into LogFacade, tagging each line as game API traffic or web content.
 * installFileSink registers a callback that turns AppLogger's (level, tag, msg) into
 * LogSink.write(module, level, msg). write then picks the tag through resolveTag and the LogFacade
 * method from the level.
 */
package app.game.log;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.log.LogFacade;

import app.log2.AppLogger;

import kotlin.text.StringsKt;

public final class GameLog {

    public static final GameLog INSTANCE = new GameLog();

    public static final void installFileSink() {
        // Returns early when a sink is already set, so repeated calls keep the first one.
        if (AppLogger.fileSink != null) return;
        AppLogger.fileSink = (level, tag, msg) -> LogSink.INSTANCE.write(tag, level, msg);
    }

    public final String resolveTag(String module, String msg) {
        // Lowercasing makes the prefix checks case-insensitive. For example, module "X" with
        // "H5->Native ready" becomes "h5->native ready" and gets "[Game]-api".
        String v = msg.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(v, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        if (Intrinsics.areEqual(module, "PM")
                || StringsKt.startsWith(v, "h5->native", false)
                || StringsKt.startsWith(v, "native->h5", false)) {
            return "[Game]-api";
        }
        return "[Game]-web";
    }

    public static final class LogSink extends Lambda implements Function3 {
        public static final LogSink INSTANCE = new LogSink();
        public LogSink() { super(3); }
        public final void write(String module, String level, String msg) {
            Intrinsics.checkNotNullParameter(module, "module");
            Intrinsics.checkNotNullParameter(level, "level");
            Intrinsics.checkNotNullParameter(msg, "msg");
            String tag = GameLog.INSTANCE.resolveTag(module, msg);
            // Warnings and errors go to logDebug; every other level goes to logInfo.
            if (Intrinsics.areEqual(level, "W") || Intrinsics.areEqual(level, "E")) {
                LogFacade.logDebug(tag, msg);
            } else {
                LogFacade.logInfo(tag, msg);
            }
        }
        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            write(
                    (String) p1,
                    (String) p2,
                    (String) p3);
            return Unit.INSTANCE;
        }
    }
}
