// Stand-in for OkGo's download task (com.lzy.okserver, not served): writes the response body of its
// request to folder/fileName on a worker thread, keeping its Progress (fraction, sizes, status) and
// telling the registered listeners on the main looper. Only the members that the app calls.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    public final Progress progress = new Progress();
    private final Request<File, ? extends Request> request;
    private final List<DownloadListener> listeners = new ArrayList<>();

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.status = Progress.NONE;
    }

    public DownloadTask priority(int priority) {
        // This stub only stores the priority, because each task gets its own thread, while
        // OkDownload queues tasks in a shared pool and orders them by priority.
        progress.priority = priority;
        return this;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Keeps the task's record in the download table. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.add(listener);
        return this;
    }

    public void start() {
        progress.status = Progress.WAITING;
        // This stub starts one daemon thread per start call and always fetches the whole file from
        // byte zero, while OkDownload runs the task in its pool and resumes from currentSize with
        // a Range header.
        Thread worker = new Thread(this::run, "okserver-" + progress.tag);
        worker.setDaemon(true);
        worker.start();
    }

    private void run() {
        progress.status = Progress.LOADING;
        post(l -> l.onStart(progress));
        String name = progress.fileName != null ? progress.fileName
                : progress.url.substring(progress.url.lastIndexOf('/') + 1);
        File file = new File(progress.folder, name);
        progress.filePath = file.getAbsolutePath();
        try (Response response = request.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            progress.totalSize = body.contentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    progress.currentSize += n;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
                    // This stub reports progress after every read of up to 8192 bytes and never
                    // updates DownloadManager, while OkDownload limits how often it reports and
                    // keeps the stored record up to date.
                    post(l -> l.onProgress(progress));
                }
            }
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            post(l -> l.onFinish(file, progress));
        } catch (IOException | RuntimeException e) {
            progress.exception = e;
            progress.status = Progress.ERROR;
            post(l -> l.onError(progress));
        }
    }

    private interface Call {
        void on(DownloadListener listener);
    }

    private void post(Call call) {
        OkGo.getInstance().runOnMain(() -> {
            for (DownloadListener l : new ArrayList<>(listeners)) call.on(l);
        });
    }
}
