/*
 * An Error whose cause is a Throwable carrying the main thread's name, state and current stack.
 */
package watchdog;

/**
 * Reported by AnrWatchdog when the main thread has not answered within the timeout; its cause
 * carries the main thread's stack at that moment.
 */
public class AnrError extends Error {

    public AnrError(String message, Throwable cause) {
        super(message, cause);
    }

    public static AnrError mainThreadOnly(long duration) {
        Thread main = android.os.Looper.getMainLooper().getThread();
        Throwable stack = new Throwable(main.getName() + " (state = " + main.getState() + ")");
        // Replaces the new Throwable's own trace, which points at the calling watchdog thread,
        // with the main thread's, so the report shows where the main thread was stuck.
        stack.setStackTrace(main.getStackTrace());
        return new AnrError("Application Not Responding for at least " + duration + " ms.", stack);
    }
}
