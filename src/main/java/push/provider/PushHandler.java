/*
 * Per-vendor push contract: build text for a request and scenario, and handle upload
 * configuration.
 */
package push.provider;

import app.upload.UploadConfig;
import app.upload.UploadRequest;
import push.PushOptions;

public interface PushHandler {
    String resolveText(UploadRequest request, String scenario, PushOptions options);
    void handle(UploadConfig config);
}
