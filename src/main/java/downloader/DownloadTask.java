/*
 * Couples an OkGo Request with a Progress record and listeners keyed by their tag. start() moves
 * the task to WAITING, saves it and hands it to the dispatcher. run() then streams the response
 * body to folder/fileName and saves Progress again only at finish or error. Each event is posted
 * to the main thread with a snapshot of the listeners, and all events share the one Progress
 * object, so listeners see its state when they run, not when the event was posted.
 */
package downloader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import download.DownloadTaskManager;
import downloadlistener.DownloadCallback;

/**
 * One download (DownloadTaskManager.getOrCreateTask): sends the request on the dispatcher's pool,
 * writes the body into the manager's folder under the URL's file name, keeps its Progress in the
 * download table, and tells the registered callbacks on the main thread (start, progress, then
 * finish with the file, or error).
 */
public class DownloadTask implements Runnable {

    public final Progress progress;
    public final Request<File, ? extends Request> request;
    /**
     * Keyed by the callback's tag, so a later callback with the same tag replaces the earlier one.
     * LinkedHashMap keeps the registration order.
     */
    public final Map<Object, DownloadCallback> listeners = new LinkedHashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        // Read once at construction; folder() can change it before start.
        progress.folder = DownloadTaskManager.getInstance().getFolder();
        progress.fileName = fileNameOf(request.getUrl(), tag);
        progress.status = Progress.NONE;
    }

    public static String fileNameOf(String url, String tag) {
        String path = url;
        // Drops the query, so a URL ending in "/a/b.mp3?x=1" gives "b.mp3". A URL ending in "/"
        // yields an empty name and falls back to the tag, or to "null" when the tag is null too.
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? String.valueOf(tag) : name;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    /** The folder the file is written into (the manager's folder unless set). */
    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    /** The name the file is saved under (by default the URL's last path segment). */
    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Extra data kept with the task's progress (the sound effect download keeps its URL). */
    public DownloadTask extra(java.io.Serializable extra) {
        progress.extra1 = extra;
        return this;
    }

    public DownloadTask save() {
        // Stores the current Progress in OkGo's download table through replace, so repeated saves
        // update one record rather than adding rows.
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadCallback listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    /** Queues the download unless it is already waiting or running. */
    public synchronized void start() {
        // A finished or failed task can be started again, and it restarts from byte 0.
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        save();
        // The status is set and saved before queueing, so a second start() before the pool runs
        // the task is ignored.
        DownloadTaskManager.getInstance().getTaskDispatcher().execute(this);
    }

    @Override
    public void run() {
        progress.status = Progress.LOADING;
        progress.currentSize = 0;
        progress.fraction = 0;
        // onStart is posted before the request is sent.
        post(l -> l.onStart(progress));
        File file = new File(progress.folder, progress.fileName);
        try (okhttp3.Response response = request.execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // An HTTP error reaches the catch below like any other failure.
                throw new IOException("download failed: HTTP " + response.code());
            }
            IOUtils.createFolder(progress.folder);
            // contentLength() is -1 when the size is unknown, and then fraction stays 0 until the
            // download ends.
            progress.totalSize = response.body().contentLength();
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    if (progress.totalSize > 0) {
                        // For example, 4096 of 16384 bytes gives 0.25.
                        progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    }
                    // Posts once per buffer read of up to 8 KB, so a large file sends many
                    // main-thread posts that all carry the same Progress object.
                    post(l -> l.onProgress(progress));
                }
            }
            progress.filePath = file.getAbsolutePath();
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            save();
            post(l -> l.onFinish(file, progress));
        } catch (Exception e) {
            // Removes a partly written file, so no incomplete download is left under the final
            // name.
            file.delete();
            progress.exception = e;
            progress.status = Progress.ERROR;
            save();
            post(l -> l.onError(progress));
        }
    }

    public interface Notify {
        void call(DownloadCallback listener);
    }

    public void post(Notify notify) {
        // Copies the listeners now, so a listener registered later does not receive this event.
        final List<DownloadCallback> targets = new ArrayList<>(listeners.values());
        mainHandler.post(() -> {
            for (DownloadCallback listener : targets) {
                notify.call(listener);
            }
        });
    }
}
