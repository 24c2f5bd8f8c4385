/*
 * Shares one main-thread Handler, plus one lazily started background HandlerThread and its
 * Handler, across callers.
 */
package app.ui.anim;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final HandlerThread workerThread = new HandlerThread("handlehread");
    public static Handler workHandler;
    public static boolean workerStarted = false;

    public static final Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Also starts the worker thread if it is not yet running, because getWorkHandler is called
     * here.
     */
    public static final void cancelCallback(Runnable runnable) {
        if (runnable != null) {
            getMainHandler().removeCallbacks(runnable);
            getWorkHandler().removeCallbacks(runnable);
        }

    }

    /**
     * Starts the worker thread at most once under the class lock. The Handler is built only after
     * start, because the thread's looper exists only once the thread runs.
     */
    public static final void ensureWorkerStarted() {
        synchronized(HandlerHolder.class) {
            if (!workerStarted) {
                workerThread.start();
                workHandler = new Handler(workerThread.getLooper());
                workerStarted = true;
            }

        }
    }

    public static final Handler getWorkHandler() {
        ensureWorkerStarted();
        return workHandler;
    }
}
