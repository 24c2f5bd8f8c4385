package permission;

import com.yanzhenjie.permission.bridge.a_2;
import com.yanzhenjie.permission.bridge.d_2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * <p>Task executor.</p>
 */
public class TaskExecutor {

    public static TaskExecutor instance;

    /**
     * Lazily creates the shared executor; the second null check inside the lock keeps two racing
     * callers from each building one.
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
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Each request runs on the cached pool, which reuses idle threads and starts new ones without
     * limit.
     */
    public void execute(a_2 request) {
        executor.execute(new d_2(request));
    }

}
