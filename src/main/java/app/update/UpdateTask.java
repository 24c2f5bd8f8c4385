package app.update;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.hn.library.R;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util.AppUtils;

/**
 * Runs at most one download at a time for a URL and relays its progress to an UpdateListener.
 * startDownload picks a directory and suffix, creates the directory through StorageUtils, and
 * submits a FileDownloadTask to a lazily created pool. The inner DownloadListener forwards
 * progress, maps success and failure to onSuccess and onFailure, and calls reset so another
 * download can start; onFinished clears the downloading flag.
 */
public class UpdateTask {
    public static String fileSuffix = ".mp3";
    public static String fileDirName = "music";
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Pool size is the CPU count plus one, e.g. 5 threads on a 4-core device.
     */
    public static final int poolSize = cpuCount + 1;
    public String url;
    public String fileBaseName;
    public UpdateListener downloadTask;
    /**
     * Blocks overlapping downloads; startDownload sets it, and reset and onFinished clear it.
     */
    public boolean downloading;
    public FixedThreadPoolExecutor executor;

    public UpdateTask(String fileBaseName, String url) {
        this.fileBaseName = fileBaseName;
        this.url = url == null ? "" : url.trim();
        downloading = false;
    }

    public synchronized ThreadPoolExecutor getExecutor() {
        // A shut-down pool is replaced; synchronized so two callers can't each build a new pool.
        if (executor == null || executor.isShutdown()) {
            executor = new FixedThreadPoolExecutor(poolSize);
        }
        return executor;
    }

    public void startDownload(final UpdateListener downloadTask) {
        // A null listener, an empty URL or a download already running makes the call a silent
        // no-op.
        if (downloadTask != null && !TextUtils.isEmpty(url) && !downloading) {
            this.downloadTask = downloadTask;
            downloading = true;
            // Reports 0 at once so the caller sees activity before the worker thread starts.
            downloadTask.onProgress(0);

            final DownloadListener listener = new DownloadListener() {
                @Override
                public void onDownloaded(File file) {
                    // Called from FileDownloadTask.run, so this and the other callbacks run on a
                    // pool thread.
                    UpdateTask.this.downloadTask.onSuccess(file.getPath());
                    reset();
                }

                @Override
                public void onError(File file, Exception ex) {
                    // The file and exception are discarded; the caller gets only a localized
                    // message.
                    UpdateTask.this.downloadTask.onFailure(AppUtils.getStringById(R.string.upgrade_download_failed));
                    reset();
                }

                @Override
                public void onProgress(int progress) {
                    UpdateTask.this.downloadTask.onProgress(progress);
                }

                @Override
                public void onFinished() {
                    UpdateTask.this.downloading = false;
                }
            };

            String dirName = fileDirName;
            String suffix = fileSuffix;
            // .apk URLs are saved as <fileBaseName>.apk in yuyinUpdata; all others as
            // <fileBaseName> plus fileSuffix in fileDirName.
            if (url.endsWith(".apk")) {
                dirName = "yuyinUpdata";
                suffix = ".apk";
            }

            // without usable external storage the directory path begins with "null"
            File directory = StorageUtils.createDownloadDir(ContextUtils.getContext(), dirName);
            // The null prefix is how createDownloadDir signals that external storage was
            // unavailable or short of space.
            if (directory == null || directory.getPath().startsWith("null")) {
                this.downloadTask.onFailure(AppUtils.getStringById(R.string.upgrade_insufficient_storage));
                reset();
                return ;
            }

            if (!directory.exists()) {
                // createDownloadDir already attempted mkdirs and ignored failures, so creation is
                // tried once more here.
                directory.mkdirs();
            }
            FileDownloadTask downloadTask2 = new FileDownloadTask(url, directory.getPath(),
                    fileBaseName + suffix, listener, true);
            // showProgress is true, so the worker checks free space and reports whole-percent
            // progress.
            getExecutor().execute(downloadTask2);
        }
    }

    public void reset() {
        this.downloadTask = null;
        this.downloading = false;
    }

    public static class FixedThreadPoolExecutor extends ThreadPoolExecutor {
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        public FixedThreadPoolExecutor(int fixedPoolSize) {
            // Core and maximum size are both fixedPoolSize, with an unbounded queue, so the thread
            // count stays fixed; tasks are rejected only after shutdown, when DiscardOldestPolicy
            // drops them silently.
            super(fixedPoolSize, fixedPoolSize, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingDeque<Runnable>(), Executors.defaultThreadFactory(),
                    new DiscardOldestPolicy());
        }
    }

    /**
     * Caller-facing callbacks, invoked on the pool thread apart from the initial onProgress(0) and
     * the storage failure in startDownload.
     */
    public interface UpdateListener {

        void onProgress(int progress);

        void onSuccess(String filePath);

        void onFailure(String message);
    }
}
