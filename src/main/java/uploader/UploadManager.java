/*
 * Queues each upload on a single daemon thread named "upload", where run() checks the file, builds
 * an UploadConfig from the latest remote patch, logs, makes an object key, picks the bucket URL
 * and streams the file there with HTTP PUT. Failures end in onError with ERROR_FILE, ERROR_CONFIG
 * or ERROR_NETWORK and no further callback; success reports the key, the public URL and the
 * vendor. Because there is one thread, uploads run one at a time in the order upload() was called,
 * and every PushOptions call happens on that thread.
 */
package uploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.log2.AppLogger;
import app.upload.CloudVendor;
import app.upload.FileType;
import app.upload.UploadConfig;
import app.upload.UploadConfigPatch;
import app.upload.UploadError;
import app.upload.UploadRequest;
import app.upload.UploadResult;
import config.RemoteConfigRegistry;

/**
 * Uploads one local file to the cloud storage that the upload config (RemoteConfigRegistry, from
 * /app/upload/config) names: the object key is "folder/yyyyMMdd/random.ext", the bytes go by HTTP
 * PUT to the bucket, and the result's public URL is under the CDN (the bucket's URL without one).
 * The bucket's address is the setting "app.storage.url" when set (the storage stand-in), else the
 * vendor's public endpoint. Runs off the main thread; the callback is called on the upload thread.
 */
public final class UploadManager {

    public static final UploadManager INSTANCE = new UploadManager();

    /**
     * Codes in UploadError: 1 when the path is not a regular file, 2 when no config can be built,
     * 3 for any exception from the PUT, including a non-2xx status.
     */
    public static final int ERROR_FILE = 1;
    public static final int ERROR_CONFIG = 2;
    public static final int ERROR_NETWORK = 3;

    private static final long DEFAULT_TIMEOUT_SEC = 60;

    /**
     * One daemon thread: uploads never overlap, and a pending upload doesn't keep the JVM from
     * exiting.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "upload");
        t.setDaemon(true);
        return t;
    });

    private UploadManager() {
    }

    public void upload(String localPath, FileType type, PushOptions callback, String bizTag, String ownerId,
                       Map<String, String> metadata) {
        UploadRequest request = new UploadRequest(localPath, type, bizTag, ownerId, metadata);
        // Only the request is built on the caller's thread; the file check, config and network all
        // run on the upload thread.
        executor.execute(() -> run(request, callback));
    }

    private void run(UploadRequest request, PushOptions callback) {
        File file = new File(request.getLocalPath());
        // isFile() is false for a directory as well as a missing path, so both end as ERROR_FILE.
        if (!file.isFile()) {
            callback.onError(new UploadError(ERROR_FILE, "file not found: " + request.getLocalPath(), null));
            return;
        }
        // Read per upload, so a newer remote patch applies from the next upload on.
        UploadConfig config = currentConfig();
        if (config == null) {
            callback.onError(new UploadError(ERROR_CONFIG, "no upload config", null));
            return;
        }
        AppLogger.INSTANCE.logInfo("Upload", "start " + AppLogger.INSTANCE.describeFile(request.getLocalPath())
                + " " + AppLogger.INSTANCE.describeConfig(config));
        String key = objectKey(request);
        String bucketUrl = bucketUrl(config);
        try {
            put(bucketUrl + "/" + key, file, config, callback);
        } catch (Exception e) {
            AppLogger.INSTANCE.logWarning("Upload", "fail key=" + key + ": " + e);
            // getMessage() may be null; String.valueOf turns it into the text "null" rather than
            // passing null on.
            callback.onError(new UploadError(ERROR_NETWORK, String.valueOf(e.getMessage()), e));
            return;
        }
        // With no CDN base the public URL falls back to the bucket URL; one trailing slash is
        // dropped so base, "/" and key join with a single separator.
        String base = config.getCdnBaseUrl().isEmpty() ? bucketUrl : config.getCdnBaseUrl();
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        callback.onSuccess(new UploadResult(key, base + "/" + key, config.getVendor()));
    }

    /** The config from the last remote patch; null while region or bucket are unknown. */
    public UploadConfig currentConfig() {
        UploadConfigPatch patch = RemoteConfigRegistry.INSTANCE.getUploadPatch();
        // Region and bucket are required; the vendor defaults to AWS_S3, the CDN base to empty and
        // the timeout to 60 s.
        if (patch == null || patch.getRegion() == null || patch.getBucketName() == null) return null;
        return new UploadConfig(
                patch.getVendor() != null ? patch.getVendor() : CloudVendor.AWS_S3,
                patch.getRegion(),
                patch.getBucketName(),
                patch.getCdnBaseUrl() != null ? patch.getCdnBaseUrl() : "",
                patch.getTimeoutSec() != null ? patch.getTimeoutSec() : DEFAULT_TIMEOUT_SEC,
                patch.getCredentials());
    }

    public static String objectKey(UploadRequest request) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe and objectKey is
        // public; the day follows the default time zone, and Locale.US keeps the digits ASCII.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String ext = request.getFileExtension();
        String name = UUID.randomUUID().toString().replace("-", "");
        // The name is a UUID with its four dashes removed, 32 hex characters; an empty extension
        // leaves no trailing dot, so folder f without extension gives f, the day and the name
        // joined by slashes.
        return request.getType().getFolder() + "/" + day + "/" + name + (ext.isEmpty() ? "" : "." + ext);
    }

    private static String bucketUrl(UploadConfig config) {
        // A JVM system property, not a stored setting; when set, the bucket becomes a path segment
        // under it, after one trailing slash is removed.
        String storage = System.getProperty("app.storage.url");
        if (storage != null && !storage.isEmpty()) {
            return (storage.endsWith("/") ? storage.substring(0, storage.length() - 1) : storage)
                    + "/" + config.getBucketName();
        }
        // Any vendor but TENCENT_COS and ALIYUN_OSS, AWS_S3 included, gets the S3 host form.
        switch (config.getVendor()) {
            case TENCENT_COS:
                return "https://" + config.getBucketName() + ".cos." + config.getRegion() + ".myqcloud.com";
            case ALIYUN_OSS:
                return "https://" + config.getBucketName() + ".oss-" + config.getRegion() + ".aliyuncs.com";
            default:
                return "https://" + config.getBucketName() + ".s3." + config.getRegion() + ".amazonaws.com";
        }
    }

    private static void put(String url, File file, UploadConfig config, PushOptions callback) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Seconds to milliseconds, capped at Integer.MAX_VALUE before the int cast; the 60 s
        // default gives 60000 ms for both connect and read.
        int timeoutMs = (int) Math.min(Integer.MAX_VALUE, config.getTimeoutSec() * 1000);
        conn.setConnectTimeout(timeoutMs);
        conn.setReadTimeout(timeoutMs);
        conn.setRequestMethod("PUT");
        conn.setDoOutput(true);
        // Fixed-length streaming sends a Content-Length and writes the body straight out instead
        // of buffering the whole file.
        conn.setFixedLengthStreamingMode(file.length());
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        if (config.getCredentials() != null && config.getCredentials().getSessionToken() != null) {
            conn.setRequestProperty("x-amz-security-token", config.getCredentials().getSessionToken());
        }
        // At least 1 so an empty file can't divide by zero; an empty file sends no chunk and
        // reports no progress.
        long total = Math.max(1, file.length());
        long sent = 0;
        int reported = -1;
        try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                sent += n;
                // A 10000-byte file goes out as 8192 then 1808 bytes, giving 81 then 100; only
                // changed values are reported.
                int percent = (int) (sent * 100 / total);
                if (percent != reported) {
                    reported = percent;
                    callback.onProgress(percent);
                }
            }
        }
        // Read after try-with-resources has closed the output stream, which ends the request body;
        // this waits for the storage's answer.
        int status = conn.getResponseCode();
        conn.disconnect();
        // Any status outside 200 to 299 becomes an IOException, which run() reports as
        // ERROR_NETWORK.
        if (status / 100 != 2) throw new java.io.IOException("storage answered HTTP " + status);
    }
}
