/*
 * Downloads one URL into directory/fileName over HttpURLConnection on whatever thread runs it, and
 * reports through a DownloadListener. run checks connectivity and its arguments, prepares the
 * directory, recreates the target file, sends a GET, requires status 200, optionally compares
 * Content-Length with free space, then streams the body while reporting each change in whole
 * percent. Every exit calls onFinished. Where a failure has already been reported, listener is set
 * to null, which turns the finally block's reporting into a no-op.
 */
package app.update;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends DownloadRunnable {
    public String url;
    public String directory;
    public String fileName;
    public DownloadListener listener;
    public boolean showProgress;
    public long downloadedBytes;
    public long totalBytes;

    public FileDownloadTask(String url, String directory, String fileName, DownloadListener listener,
                            boolean showProgress) {
        // A null URL becomes empty so that run's isEmpty check rejects it; surrounding whitespace
        // is trimmed.
        this.url = url == null ? "" : url.trim();
        this.directory = directory;
        this.fileName = fileName;
        this.listener = listener;
        this.showProgress = showProgress;
    }

    public final void notifyFailure(Exception ex, int responseCode) {
        if (listener != null) {
            listener.onError(null, ex);
            listener.onFinished();
        }
        // Clearing the listener makes every later report from this task a no-op.
        listener = null;
    }

    @Override
    public void run() {
        // Any failed precondition reports onError(null, null) through notifyFailure; the prefix
        // check admits both http and https.
        if (!StorageUtils.isNetworkConnected(ContextUtils.getContext()) || TextUtils.isEmpty(url)
                || TextUtils.isEmpty(directory) || TextUtils.isEmpty(this.fileName)
                || !url.startsWith("http")) {
            notifyFailure(null, 0);
            return;
        }

        File directoryFile = new File(directory);
        if (!directoryFile.exists()) {
            directoryFile.mkdirs();
        } else if (directoryFile.isFile()) {
            if (listener != null) {
                listener.onError(directoryFile, null);
                listener.onFinished();
            }
            return;
        }

        File localFile = new File(directory + File.separator + fileName);
        HttpURLConnection conn = null;
        FileOutputStream fos = null;
        InputStream is = null;
        boolean responseSuccess = false;
        Exception error = null;
        try {
            if (localFile.exists()) {
                // Any previous copy is removed, so the download starts from an empty file.
                localFile.delete();
            }
            localFile.createNewFile();

            conn = (HttpURLConnection) new URL(url).openConnection();
            // 30-second connect and read timeouts; a timeout throws and lands in the catch below.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            int responseCode = conn.getResponseCode();
            // Only exactly 200 counts as success; any other status, 206 included, throws
            // DownloadException.
            responseSuccess = conn.getResponseCode() == 200;
            if (!responseSuccess) {
                throw new DownloadException("http status got exception. code = " + responseCode);
            }

            if (showProgress) {
                // getContentLength returns an int, and -1 when the server sends no length.
                totalBytes = conn.getContentLength();
                // hasFreeSpace measures the external storage root and needs strictly more bytes
                // available than the content length.
                if (!StorageUtils.hasFreeSpace(totalBytes)) {
                    if (listener != null) {
                        listener.onError(localFile, null);
                        listener.onFinished();
                    }
                    listener = null;
                    return;
                }
            }

            is = conn.getInputStream();
            byte[] buf = new byte[8192];
            fos = new FileOutputStream(localFile);
            int read;
            downloadedBytes = 0;
            while ((read = is.read(buf)) != -1) {
                fos.write(buf, 0, read);
                if (showProgress) {
                    // Percent before and after adding this chunk; the callback fires only when the
                    // whole percent changes, e.g. total 1000, going from 0 to 300 bytes moves 0 to
                    // 30 and reports 30.
                    int prevPercentage = (int) (downloadedBytes * 100 / totalBytes);
                    int curPercentage = (int) ((downloadedBytes += read) * 100
                            / totalBytes);
                    if (prevPercentage != curPercentage && listener != null) {
                        listener.onProgress(curPercentage);
                    }
                }
            }
            fos.flush();

            if (listener != null) {
                // Reports 100 at the end even when showProgress is false.
                listener.onProgress(100);
                listener.onDownloaded(localFile);
            }
        } catch (Exception e) {
            error = e;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }

                if (listener != null) {
                    // A listener still set here after a non-200 status or a thrown exception gets
                    // onError; after success only onFinished fires.
                    if (!responseSuccess || error != null) {
                        listener.onError(localFile, null);
                    }
                    listener.onFinished();
                }
            } catch (IOException e1) {
            }
        }
    }
}
