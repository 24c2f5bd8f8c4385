/*
 * Starts one download per call on a new thread named "FileDownloader". The path is split into its
 * directory and file name for FileDownloadTask. The task's listener is adapted to
 * DownloadCallback, and its progress and finish events are ignored.
 */
package com.hn.library.control;

import java.io.File;

import app.update.DownloadListener;
import app.update.FileDownloadTask;

/** Downloads one URL to a file path on a worker thread and reports the saved path or the error. */
public final class FileDownloader {

    public interface DownloadCallback {
        void onError(int code, String msg);

        void onSuccess(String type, String path);
    }

    private FileDownloader() {
    }

    public static void download(String url, String filePath, DownloadCallback callback) {
        // Used only to split filePath into its parent directory and file name.
        File target = new File(filePath);
        new Thread(new FileDownloadTask(url, target.getParent(), target.getName(), new DownloadListener() {
            @Override
            public void onDownloaded(File file) {
                // Success always carries the type "file" and the absolute path of the written
                // file.
                callback.onSuccess("file", file.getAbsolutePath());
            }

            @Override
            public void onError(File file, Exception ex) {
                // Failures always report code -1; when the exception or its message is missing,
                // "download failed" is sent as the text.
                callback.onError(-1, ex == null || ex.getMessage() == null ? "download failed" : ex.getMessage());
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinished() {
            }
        }, false), "FileDownloader").start();
    }
}
