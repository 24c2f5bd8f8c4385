/*
 * Runs a daemon loop that posts ticker to the main looper whenever tick is 0, adds the interval to
 * tick and sleeps; if the main thread has not run ticker by then, tick stays nonzero and the
 * listener gets one AnrError. The volatile tick and reported are shared between this thread and
 * the main thread, where ticker resets both. Setters return this for chaining.
 */
package watchdog;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the main thread from a daemon thread: every interval it posts a tick to the main
 * looper; when the tick has not run by the next check, the listener gets an AnrError (once per
 * stall).
 */
public class AnrWatchdog extends Thread {

    public interface Listener {
        void onAppNotResponding(AnrError error);
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final int timeoutMillis;
    public volatile long tick = 0;
    public volatile boolean reported = false;
    public boolean ignoreDebugger = false;
    public boolean reportMainThreadOnly = false;
    /**
     * By default the error is thrown on the watchdog thread, which ends that thread.
     */
    public Listener listener = error -> {
        throw error;
    };

    public final Runnable ticker = () -> {
        tick = 0;
        reported = false;
    };

    public AnrWatchdog(int timeoutMillis) {
        super("|ANR-WatchDog|");
        this.timeoutMillis = timeoutMillis;
        setDaemon(true);
    }

    public AnrWatchdog setIgnoreDebugger(boolean ignoreDebugger) {
        this.ignoreDebugger = ignoreDebugger;
        return this;
    }

    public AnrWatchdog setReportInMainThread() {
        this.reportMainThreadOnly = true;
        return this;
    }

    public AnrWatchdog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        long interval = timeoutMillis;
        while (!isInterrupted()) {
            // Posts only once the last ticker has run, so at most one ticker is pending; while the
            // main thread stays blocked, tick keeps growing.
            boolean needPost = tick == 0;
            tick += interval;
            if (needPost) {
                mainHandler.post(ticker);
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the loop and the thread.
                return;
            }
            // With a 5000 ms timeout, the first pass posts and sets tick to 5000; if main is still
            // blocked after the sleep the listener gets 5000 ms, and the next pass reaches 10000
            // without a second report.
            if (tick != 0 && !reported) {
                // With a debugger attached or awaited, the stall is marked reported without
                // calling the listener, unless ignoreDebugger is set.
                if (!ignoreDebugger && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
                    reported = true;
                    continue;
                }
                listener.onAppNotResponding(AnrError.mainThreadOnly(tick));
                reported = true;
            }
        }
    }
}
