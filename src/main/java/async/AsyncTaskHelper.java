/*
 * Work runs on a cached pool, which adds threads as tasks arrive, and results come back through a
 * main-looper Handler.
 */
package async;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task's work on a background thread and hands its result to the main thread. A task stays
 * registered until released; a released task gets no result.
 */
public final class AsyncTaskHelper {

    public interface Task<T> {
        T doInBackground();

        void onResult(T result);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A concurrent set, because execute and release may run on any thread while delivery reads the
     * set on the main thread. Membership follows the task's equals and hashCode.
     */
    private static final Set<Task<?>> RUNNING = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private AsyncTaskHelper() {
    }

    public static <T> void execute(Task<T> task) {
        RUNNING.add(task);
        EXECUTOR.execute(() -> {
            // If this throws, nothing is posted and onResult never runs.
            T result = task.doInBackground();
            MAIN.post(() -> {
                // Checked on the main thread just before delivery, so a release that comes after
                // the post but before it runs still drops the result.
                if (RUNNING.contains(task)) {
                    task.onResult(result);
                }
            });
        });
    }

    public static void release(Task<?> task) {
        RUNNING.remove(task);
    }
}
