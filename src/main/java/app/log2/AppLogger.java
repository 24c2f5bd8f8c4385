/*
 * Logging helpers that route info, warning and error lines through one optional, swappable sink,
 * plus builders of short diagnostic strings for files and upload settings. Level letters I, W and
 * E go to writeToSink, which drops the line when no sink is set and swallows any failure. Debug
 * lines bypass the sink and go straight to Android's Log. describeFile combines the name, the size
 * and a type found by header sniffing with an extension fallback, and describeConfig masks the
 * credential id.
 */
package app.log2;

import android.util.Log;

import app.upload.UploadConfig;
import app.upload.UploadCredentials;

import java.io.File;
import java.io.FileInputStream;


import kotlin.text.StringsKt;

import kotlin.io.FilesKt;

/**
 * 日志与诊断工具。
 */
public final class AppLogger {

    /**
     * Volatile so that a sink installed on one thread is seen by loggers on others. writeToSink
     * reads it once into a local, so a concurrent reset to null between check and use cannot
     * throw.
     */
    public static volatile LogSink fileSink;
    public static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public final void logInfo(String tag, String msg) {
        writeToSink("I", tag, msg);
    }

    /**
     * Unlike the other levels, this never reaches fileSink and returns the result of Log.d.
     */
    public final int logDebug(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public final void logWarning(String tag, String msg) {
        writeToSink("W", tag, msg);
    }

    /**
     * The throwable is flattened into the text as its simple class name and message, e.g. "
     * ex=IOException:timeout". No stack trace is written.
     */
    public final void logError(String tag, String msg, Throwable throwable) {
        if (throwable != null) {
            msg = msg + " ex=" + throwable.getClass().getSimpleName()
                    + ":" + throwable.getMessage();
        }
        writeToSink("E", tag, msg);
    }

    public final String describeFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.getName() + " (" + file.length() + " bytes, " + detectFileType(file) + ")";
        }
        return path + " (missing)";
    }

    public final String describeConfig(UploadConfig config) {
        return "vendor=" + config.getVendor()
                + ", region=" + config.getRegion()
                + ", bucket=" + config.getBucketName()
                + ", cdn=" + config.getCdnBaseUrl()
                + ", cred=" + describeCredentials(config.getCredentials());
    }

    public final String describeCredentials(UploadCredentials credentials) {
        if (credentials == null) {
            return "none";
        }
        String id = credentials.getSecretId();
        // Keeps at most the first four characters: an id "abcdefgh" becomes "abcd****", while an
        // id of four or fewer characters shows only "****".
        String keyPart = id.length() > 4 ? StringsKt.take(id, 4) + "****" : "****";
        String session = credentials.getSessionToken();
        // Reports only whether a non-blank session token exists, never its value.
        boolean hasSession = !(session == null || StringsKt.isBlank(session));
        return "id=" + keyPart + ", sessionToken=" + hasSession;
    }

    public final void writeToSink(String level, String tag, String msg) {
        try {
            LogSink sink = fileSink;
            if (sink != null) {
                sink.write(level, tag, msg);
            }
        } catch (Throwable ignored) {
            // Avoid crashing app if logging fails
        }
    }

    /**
     * Best-effort detection using simple magic-number checks.
     * Falls back to extension-based heuristics when available.
     */
    public final String detectFileType(File file) {
        if (!file.exists()) {
            return "unknown";
        }
        String typeFromMagic = sniffImageType(file);
        if (typeFromMagic != null) {
            return typeFromMagic;
        }
        // Reached when the header matches no known image signature or cannot be read. A file
        // "clip.MP4" yields "mp4", and a file without an extension yields "unknown".
        String ext = FilesKt.getExtension(file).toLowerCase(java.util.Locale.US);
        return StringsKt.isBlank(ext) ? "unknown" : ext;
    }

    public final String sniffImageType(File file) {
        try {
            try (FileInputStream fis = new FileInputStream(file)) {
                byte[] head = new byte[12];
                int read = fis.read(head);
                // Fewer than three bytes cannot be matched. The PNG, GIF and WebP/HEIC checks also
                // require 8, 6 and 12 bytes read, so the unread slots of head, which stay zero,
                // are never compared.
                if (read < 3) return null;
                // PNG
                if (read >= 8 && head[0] == (byte) 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
                    return "png";
                }
                // JPEG
                if (head[0] == (byte) 0xFF && head[1] == (byte) 0xD8) {
                    return "jpeg";
                }
                // GIF
                if (read >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
                    return "gif";
                }
                // WebP (RIFF....WEBP)
                if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                        && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
                    return "webp";
                }
                // HEIC (ftypheic)
                if (read >= 12 && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p'
                        && head[8] == 'h' && head[9] == 'e' && head[10] == 'i' && head[11] == 'c') {
                    return "heic";
                }
            }
        } catch (Exception ignored) {}
        // Any I/O error, e.g. a permission failure, also ends here with null, so detectFileType
        // falls back to the extension.
        return null;
    }

    /**
     * Log sink for file persistence.
     */
    public interface LogSink {
        void write(String level, String tag, String msg);
    }

}
