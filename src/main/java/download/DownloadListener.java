/*
 * Callbacks for one download's lifecycle, each receiving OkGo's Progress; onFinish also receives
 * the typed result.
 */
package download;

import com.lzy.okgo.model.Progress;

public interface DownloadListener<T> {
    void onStart(Progress progress);

    void onProgress(Progress progress);

    void onError(Progress progress);

    void onFinish(T t, Progress progress);
}
