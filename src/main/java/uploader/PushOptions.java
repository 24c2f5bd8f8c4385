/*
 * Callbacks for one upload, all made on UploadManager's upload thread: onProgress possibly several
 * times, then one of onSuccess or onError.
 */
package uploader;

import app.upload.UploadError;
import app.upload.UploadResult;

/** Told how one upload of UploadManager goes: its progress, then its result or its error. */
public interface PushOptions {
    void onSuccess(UploadResult result);

    void onError(UploadError error);

    void onProgress(int percent);
}
