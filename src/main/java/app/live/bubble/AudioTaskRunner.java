/*
 * Wraps a single-thread executor in a process-wide singleton, so tasks passed to submit run one at
 * a time, in the order they were submitted.
 */
package app.live.bubble;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;

/**
 * One background thread for the chat's blocking device and file work (probing the camera,
 * making media folders). A task runs after the ones submitted before it.
 */
public final class AudioTaskRunner {
    private static final AudioTaskRunner INSTANCE = new AudioTaskRunner();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AudioTaskRunner() {
    }

    public static AudioTaskRunner getInstance() {
        return INSTANCE;
    }

    /** The task's future, or null when the runner takes no more work. */
    public <T> FutureTask<T> submit(Callable<T> callable) {
        // Wrapping the task in a FutureTask lets the caller wait on it or cancel it; any exception
        // from the callable is kept in the future instead of reaching the worker thread.
        FutureTask<T> task = new FutureTask<>(callable);
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        return task;
    }
}
