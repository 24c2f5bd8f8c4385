/*
 * Counts a task in active when it is queued, not when it starts, and decrements the count in a
 * finally block, so a task that throws still counts as ended. When the count returns to zero,
 * notifyAllTaskEnd is posted to the main looper. Overlapping tasks give one notice between them,
 * while tasks that each finish before the next is queued give one notice each.
 */
package downloader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import events.DownloadEvents;

/**
 * Runs download tasks on a small pool (three at a time) and tells the events' listeners, on the
 * main thread, when the last running task has ended.
 */
public class DownloadDispatcher {

    public static final int POOL_SIZE = 3;

    public final ExecutorService executor = Executors.newFixedThreadPool(POOL_SIZE, r -> {
        Thread t = new Thread(r, "download");
        // Daemon threads do not keep the process from exiting.
        t.setDaemon(true);
        return t;
    });

    public final DownloadEvents events = new DownloadEvents();

    public final AtomicInteger active = new AtomicInteger();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadEvents getEvents() {
        return events;
    }

    public void execute(Runnable task) {
        active.incrementAndGet();
        executor.execute(() -> {
            try {
                task.run();
            } finally {
                if (active.decrementAndGet() == 0) {
                    mainHandler.post(events::notifyAllTaskEnd);
                }
            }
        });
    }
}
