/*
 * Static wrappers that route every level through `FileLogger.log`, so the file does not record the
 * level. `formatThrowable` builds a one-line summary of an exception.
 */
package app.log;

public final class LogFacade {

    public static void logVerbose(String tag, String text) {
        FileLogger.log(tag, text, null);
    }

    public static void logDebug(String tag, String text) {
        FileLogger.log(tag, text, null);
    }

    public static void logInfo(String tag, String text) {
        FileLogger.log(tag, text, null);
    }

    public static void logError(String tag, String text, Throwable e) {
        String msg = text;
        // Only the exception's class name and message are appended here; the stack is not
        // included.
        if (e != null) {
            msg = text + " ex=" + e.getClass().getSimpleName() + ":" + e.getMessage();
        }
        FileLogger.log(tag, msg, e);
    }

    public static String formatThrowable(Throwable e, int maxStackFrames) {
        if (e == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(e.getClass().getSimpleName());
        String message = e.getMessage();
        if (message != null && !message.isEmpty()) {
            sb.append(": ").append(message);
        }

        StackTraceElement[] stackTrace = e.getStackTrace();
        if (stackTrace != null) {
            // Negative limits act as zero; e.g. a limit of 2 with 5 frames gives "Name: msg | f0 |
            // f1 | ...(+3)".
            int safeMax = Math.max(maxStackFrames, 0);
            int count = Math.min(stackTrace.length, safeMax);
            for (int i = 0; i < count; i++) {
                sb.append(" | ").append(stackTrace[i].toString());
            }
            if (stackTrace.length > count) {
                sb.append(" | ...(+").append(stackTrace.length - count).append(')');
            }
        }
        return sb.toString();
    }
}
