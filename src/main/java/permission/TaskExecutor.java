/*
 * Lazily created process-wide singleton that owns a cached thread pool. execute queues a
 * permission bridge request with RequestManager.get().
 */
package permission;

import com.yanzhenjie.permission.bridge.BridgeRequest;
import com.yanzhenjie.permission.bridge.RequestManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * <p>Task executor.</p>
 */
public class TaskExecutor {

    public static TaskExecutor instance;

    /**
     * Checks for null, then checks again while holding the class lock before creating the
     * instance.
     */
    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null)
                    instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public final Executor executor;

    public TaskExecutor() {
        // The cached pool creates threads on demand and reuses idle ones.
        executor = Executors.newCachedThreadPool();
    }

    public void execute(BridgeRequest request) {
        // Hands the request to the shared RequestManager, which owns its processing.
        RequestManager.get().add(request);
    }

}
