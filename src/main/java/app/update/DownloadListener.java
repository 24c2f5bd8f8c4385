/*
 * Download callbacks: progress percentages, the saved file or an error, then onFinished.
 */
package app.update;

import java.io.File;

public interface DownloadListener {

    void onDownloaded(File file);

    void onError(File file, Exception ex);

    void onProgress(int progress);

    void onFinished();
}
