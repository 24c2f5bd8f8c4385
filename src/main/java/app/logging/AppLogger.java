/*
 * Every call writes to logcat through android.util.Log. The two-argument warn and error also pass
 * the line to the file sink, app.log2.AppLogger's singleton, and info and the four-argument warn
 * do so only when asked to persist. The static forms take the receiver as their first argument,
 * and their mask decides which arguments to drop before they call the instance methods.
 * detectImageFormat only forwards to the file sink.
 */
package app.logging;

import android.util.Log;

import java.io.File;

/**
 * Tagged logging for the offline cache and the avatar upload: each line goes to logcat and to
 * app.log2.AppLogger's file sink. The static forms with a mask fill in the arguments that the
 * callers leave out (bit 4: the flag, bit 8 or 4: the throwable).
 */
public final class AppLogger {

    public static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public final void info(String tag, String msg) {
        // Without the flag, the line reaches logcat only.
        info(tag, msg, false);
    }

    /** persist: also written to the file sink (app.log2.AppLogger). */
    public final void info(String tag, String msg, boolean persist) {
        Log.i(tag, msg);
        if (persist) {
            app.log2.AppLogger.INSTANCE.logInfo(tag, msg);
        }
    }

    public final void warn(String tag, String msg) {
        Log.w(tag, msg);
        // This form always persists, unlike the four-argument warn.
        app.log2.AppLogger.INSTANCE.logWarning(tag, msg);
    }

    /** persist: also written to the file sink (app.log2.AppLogger). */
    public final void warn(String tag, String msg, Throwable throwable, boolean persist) {
        Log.w(tag, msg, throwable);
        if (persist) {
            app.log2.AppLogger.INSTANCE.logWarning(tag, msg);
        }
    }

    public final void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
        app.log2.AppLogger.INSTANCE.logError(tag, msg, throwable);
    }

    /** The image type read from the file's first bytes (png, jpeg, gif, webp, heic), else by name. */
    public final String detectImageFormat(File file) {
        return app.log2.AppLogger.INSTANCE.detectFileType(file);
    }

    public static void info(AppLogger logger, String tag, String msg, boolean persist, int mask, Object unused) {
        // Bit 4 forces persist off: mask 4 with persist true logs to logcat only, while mask 0
        // keeps persist as given.
        logger.info(tag, msg, (mask & 4) == 0 && persist);
    }

    public static void error(AppLogger logger, String tag, String msg, Throwable throwable, boolean persist, int mask,
                             Object unused) {
        // Bit 4 drops the throwable, e.g. mask 4 logs the message with no stack trace; error
        // writes to the file sink either way, so persist changes nothing here.
        logger.error(tag, msg, (mask & 4) != 0 ? null : throwable);
    }

    public static void error$default(AppLogger logger, String tag, String msg, Throwable throwable, int mask,
                                     Object unused) {
        // Same mapping as the form above, for callers that pass no persist flag.
        logger.error(tag, msg, (mask & 4) != 0 ? null : throwable);
    }
}
