/*
 * Process-wide registry that hands out one UpdateTask per trimmed URL and creates it on first
 * request, so repeated calls share one task and its downloading flag. When a task for the URL
 * already exists, getTask ignores fileBaseName. A null URL is used as the map key null, while the
 * task itself stores it as empty. The map has no synchronization.
 */
package app.update;

import java.util.HashMap;
import java.util.Map;

public class UpdateManager {
    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static UpdateManager instance = new UpdateManager();

    public Map<String, UpdateTask> tasks;

    public UpdateManager() {
        this.tasks = new HashMap<>();
    }

    public static UpdateManager getInstance() {
        return instance;
    }

    public UpdateTask getTask(String fileBaseName, String url) {
        if (url != null) {
            url = url.trim();
        }
        UpdateTask task = tasks.get(url);
        if (task == null) {
            task = new UpdateTask(fileBaseName, url);
            tasks.put(url, task);
        }
        return task;
    }
}
