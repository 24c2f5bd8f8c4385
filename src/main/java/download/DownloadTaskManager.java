/*
 * Holds the single, lazily created registry of download tasks, keyed by string, together with the
 * target folder and a dispatcher whose events report when every task has ended. The instance is
 * built on the first getInstance call through the holder class. Its constructor creates the
 * default folder and resets stored records of unfinished downloads, because no task is running in
 * a freshly started process. getOrCreateTask reuses the registered task for a key and creates one
 * only when none exists.
 */
package download;

import android.os.Environment;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.IOUtils;

import downloader.DownloadDispatcher;
import downloader.DownloadTask;

import events.DownloadEvents;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager {
    /**
     * Concurrent map so tasks can be looked up and added from different threads.
     */
    public ConcurrentHashMap<String, DownloadTask> tasks;
    public String folder;
    public DownloadDispatcher taskDispatcher;

    public DownloadTaskManager() {
        // Defaults to a "download" directory under external storage; setFolder only reassigns the
        // path and does not create the directory.
        folder = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
        IOUtils.createFolder(folder);

        taskDispatcher = new DownloadDispatcher();
        tasks = new ConcurrentHashMap<>();

        //整理数据库中所有正在下载的任务
        List<Progress> progresses = DownloadManager.getInstance().getDownloading();
        for (Progress progress : progresses) {
            // Waiting, loading and paused records are set to NONE so they are not shown as active;
            // finished or failed records keep their status.
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING || progress.status == Progress.PAUSE) {
                progress.status = Progress.NONE;
            }
        }
        // Writes the adjusted statuses back to the download database.
        DownloadManager.getInstance().replace(progresses);
    }

    public static DownloadTaskManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * For a key that already has a task, the existing task is returned and the given request is
     * not used.
     */
    public static DownloadTask getOrCreateTask(String key, Request<File, ? extends Request> request) {
        Map<String, DownloadTask> taskMap = DownloadTaskManager.getInstance().getTasks();
        DownloadTask task = taskMap.get(key);
        if (task == null) {
            //原来未添加过，就添加新任务
            task = new DownloadTask(key, request);
            taskMap.put(key, task);
        }
        return task;
    }

    public String getFolder() {
        return folder;
    }

    public void addOnAllTaskEndListener(DownloadEvents.AllTaskEndListener listener) {
        getTaskDispatcher().getEvents().addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(DownloadEvents.AllTaskEndListener listener) {
        getTaskDispatcher().getEvents().removeOnAllTaskEndListener(listener);
    }

    public DownloadTask getTask(String key) {
        return tasks.get(key);
    }

    public Map<String, DownloadTask> getTasks() {
        return tasks;
    }

    public DownloadDispatcher getTaskDispatcher() {
        return taskDispatcher;
    }

    public DownloadTaskManager setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    /**
     * The JVM initializes this holder class only on first access, and class initialization is
     * thread-safe, so one manager is built lazily.
     */
    public static class SingletonHolder {
        public static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

        public static DownloadTaskManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

}
