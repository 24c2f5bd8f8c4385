/*
 * Handles the bridge's "saveImage" call by turning the request's image payload into bytes and
 * writing it to the device gallery off the main thread. handleSaveImage checks the input and uses
 * the saving flag so only one save runs at a time. It then starts a worker thread that writes a
 * temp file in an app-owned pictures directory. The worker copies that file into the gallery
 * through MediaStore on API 29 and above, or by a direct DCIM copy plus a media scan below that.
 * The worker posts its outcome to the main looper, where saving is cleared and the result reaches
 * JS through notifyResult with the caller's requestId.
 */
package app.bridge;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.belmelix.top.web.game.plugin.PluginManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;

import app.logging.AppLogger;

/** 相册（保存图片到相册）插件。
 * 使用独立后台线程做文件 IO。 */
public final class AlbumPlugin extends BasePlugin {

    /**
     * Fixed to "album"; BasePlugin.notifyResult prefixes it to the method, giving event names such
     * as "album.saveImage".
     */
    public final String name;
    public final PluginManager boundManager;
    /**
     * Worker results are posted here so that saving is reset and notifyResult is called on the
     * main thread.
     */
    public final Handler mainHandler;
    /**
     * True from the moment a save is accepted until the worker's posted result runs; a second
     * request in that window gets failure code 1.
     */
    public boolean saving;

    public static final String TAG = "Album";

    public AlbumPlugin(PluginManager pm, WebView webView) {
        super(pm);
        this.boundManager = pm;
        this.name = "album";
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public PluginManager getPluginManager() {
        return boundManager;
    }

    @Override
    public PluginResult dispatch(String method, Map<String, ?> data) {
        // Only "saveImage" is handled; any other method returns null.
        if (Objects.equals(method, "saveImage")) {
            return handleSaveImage(data);
        }
        return null;
    }

    public final PluginResult handleSaveImage(Map<String, ?> data) {
        final String requestId = getRequestId(data);
        final String pictureName = stringParam(data, "pictureName", "");
        // Without a pictureName the name becomes "IMG_" plus the current epoch milliseconds plus
        // ".jpg"; this name is the MediaStore display name and the "path" reported back, not the
        // temp file's name.
        final String finalName = pictureName.isEmpty() ? "IMG_" + System.currentTimeMillis() + ".jpg" : pictureName;
        byte[] bytes = extractBytes(data);
        // A missing or undecodable payload is reported at once with code 10002, and no thread is
        // started.
        if (bytes == null || bytes.length == 0) {
            notifyResult("saveImage", AsyncResult.Companion.failure(10002, "buffer is required"), requestId);
            return null;
        }
        // Checked after the bytes are extracted, so a bad payload still reports 10002 while
        // another save is running.
        if (saving) {
            notifyResult("saveImage", AsyncResult.Companion.failure(1, "Already saving"), requestId);
            return null;
        }
        // Cleared only inside the runnables the worker posts to mainHandler.
        saving = true;

        new Thread(() -> {
            try {
                // The bytes go to a temp file first because both gallery paths copy from a file.
                File privateFile = saveToPrivateDir(bytes, finalName);
                if (privateFile == null) {
                    mainHandler.post(() -> {
                        saving = false;
                        notifyResult("saveImage", AsyncResult.Companion.failure(20003, "Failed to save to private directory"), requestId);
                    });
                    return;
                }
                AppLogger.INSTANCE.info(TAG, "Saved to private dir: " + privateFile.getAbsolutePath());
                boolean success;
                // On API 29 and above the image is inserted through MediaStore; older versions
                // copy straight into the public DCIM/Camera folder.
                if (Build.VERSION.SDK_INT >= 29) {
                    success = saveToGalleryMediaStore(privateFile, finalName);
                } else {
                    success = saveToGalleryLegacy(privateFile);
                }
                mainHandler.post(() -> {
                    saving = false;
                    if (success) {
                        // The map is serialized by AsyncResult.success, so data arrives as JSON
                        // text such as {"path":"IMG_….jpg"}.
                        notifyResult("saveImage", AsyncResult.Companion.success(MapsKt.mapOf(TuplesKt.to("path", finalName))), requestId);
                    } else {
                        notifyResult("saveImage", AsyncResult.Companion.failure(20003, "Failed to save to gallery"), requestId);
                    }
                });
                // Runs on the worker after the result has been posted, whether the gallery step
                // succeeded or not.
                privateFile.delete();
            } catch (Exception e) {
                AppLogger.INSTANCE.error(TAG, "saveImageFromBase64 error", e);
                mainHandler.post(() -> {
                    saving = false;
                    // Falls back to "Unknown error" when the exception carries no message.
                    notifyResult("saveImage", AsyncResult.Companion.failure(20003, e.getMessage() != null ? e.getMessage() : "Unknown error"), requestId);
                });
            }
        }).start();
        return null; // 异步结果走 notify
    }

    /**
     * Accepts "buffer" as a byte[], an int[] or a List of numbers, or a String holding a JSON
     * array or base64. If buffer is absent, of another type, or a string that fails to decode, it
     * falls back to base64 in "imageData". Returns null when nothing usable is found.
     */
    public final byte[] extractBytes(Map<String, ?> data) {
        Object buffer = data != null ? data.get("buffer") : null;
        if (buffer instanceof byte[]) {
            return (byte[]) buffer;
        }
        if (buffer instanceof int[]) {
            int[] ints = (int[]) buffer;
            byte[] bytes = new byte[ints.length];
            for (int i = 0; i < bytes.length; i++) {
                // Only the low 8 bits are kept, so 255 and -1 both become 0xFF and 300 becomes 44.
                bytes[i] = (byte) (ints[i] & 0xFF);
            }
            return bytes;
        }
        if (buffer instanceof List) {
            List<?> ints = (List<?>) buffer;
            byte[] bytes = new byte[ints.size()];
            int idx = 0;
            for (Object n : ints) {
                Integer v = n instanceof Number ? ((Number) n).intValue() : null;
                // Any element that is not a Number, null included, makes the whole payload null
                // with no imageData fallback.
                if (v == null) return null;
                bytes[idx++] = (byte) (v & 0xFF);
            }
            return bytes;
        }
        if (buffer instanceof String) {
            String s = StringsKt.trim((String) buffer).toString();
            // The JS strings "undefined" and "null" count as missing, and null is returned without
            // trying imageData.
            if (s.isEmpty() || "undefined".equals(s) || "null".equals(s)) return null;
            byte[] b;
            // A leading "[" marks a JSON array of byte values; anything else is treated as base64.
            if (s.startsWith("[")) {
                b = parseJsonBytes(s);
            } else {
                b = decodeBase64(s);
            }
            if (b != null) return b;
        }
        // Reached when buffer is absent, of an unhandled type, or a string whose decoding returned
        // null.
        String base64Data = stringParam(data, "imageData", "");
        if (base64Data.isEmpty()) return null;
        return decodeBase64(base64Data);
    }

    /**
     * Everything up to the first comma is dropped, so a data-URL prefix such as
     * "data:image/png;base64," is removed before decoding. Malformed input is logged and yields
     * null.
     */
    public final byte[] decodeBase64(String s) {
        try {
            String b64 = s;
            if (b64.contains(",")) {
                b64 = b64.substring(b64.indexOf(",") + 1);
            }
            return android.util.Base64.decode(b64, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            AppLogger.INSTANCE.error(TAG, "Base64 decode error", e);
            return null;
        }
    }

    /**
     * Elements that are not numbers become 0 through optInt's default, and each value is masked to
     * its low byte. Invalid JSON is logged and yields null.
     */
    public final byte[] parseJsonBytes(String s) {
        try {
            JSONArray arr = new JSONArray(s);
            byte[] bytes = new byte[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                bytes[i] = (byte) (arr.optInt(i, 0) & 0xFF);
            }
            return bytes;
        } catch (Exception e) {
            AppLogger.INSTANCE.error(TAG, "parseBufferJson error", e);
            return null;
        }
    }

    /**
     * Writes to the app-specific external Pictures directory, or to the internal files directory
     * when getExternalFilesDir returns null. The file is named "temp_" plus millis plus ".jpg",
     * and the final name is applied only by the gallery step. Any IO exception yields null, which
     * the caller reports as 20003.
     */
    public final File saveToPrivateDir(byte[] bytes, String fileName) {
        try {
            File dir = getPluginManager().getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = getPluginManager().getActivity().getFilesDir();
            }
            // If the directory cannot be created, opening the stream throws and the method returns
            // null.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File tempFile = new File(dir, "temp_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                fos.write(bytes);
            }
            return tempFile;
        } catch (Exception e) {
            AppLogger.INSTANCE.error(TAG, "saveToPrivateDir error", e);
            return null;
        }
    }

    /**
     * Inserts a pending JPEG entry under DCIM/Camera, streams the temp file into it, then clears
     * IS_PENDING so the image becomes visible. Returns false when the insert yields no Uri or any
     * step throws.
     */
    public final boolean saveToGalleryMediaStore(File file, String fileName) {
        ContentResolver resolver = getPluginManager().getActivity().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        // While pending, the entry is hidden from other apps until the bytes are written.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        try {
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return false;
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // 输出流为空时跳过复制，仍继续更新 pending 状态
                if (out != null) {
                    try (FileInputStream in = new FileInputStream(file)) {
                        // Copies in 8192-byte chunks.
                        ByteStreamsKt.copyTo(in, out, 8192);
                    }
                }
            }
            // Cleared so the update writes only IS_PENDING and does not resend the name, MIME type
            // or path.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            AppLogger.INSTANCE.info(TAG, "saveToGalleryMediaStore success: " + uri);
            return true;
        } catch (Exception e) {
            AppLogger.INSTANCE.error(TAG, "saveToGalleryMediaStore error", e);
            return false;
        }
    }

    /**
     * Copies the temp file into public DCIM/Camera under the temp file's own name, replacing any
     * file with that name, then asks the media scanner to index it. Returns true once the scan is
     * requested; the scan's completion is only logged later by the callback.
     */
    public final boolean saveToGalleryLegacy(File file) {
        try {
            File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File dir = new File(dcim, "Camera");
            if (!dir.exists()) dir.mkdirs();
            File dest = new File(dir, file.getName());
            FilesKt.copyTo(file, dest, /* overwrite= */ true, 8192);
            // scanFile takes an array of paths, so the single destination is wrapped in one.
            final String[] pathHolder = new String[]{dest.getAbsolutePath()};
            MediaScannerConnection.scanFile(getPluginManager().getActivity(),
                pathHolder,
                new String[]{"image/jpeg"},
                (path, uri) -> AppLogger.INSTANCE.info(TAG, "MediaScanner scan completed: path=" + path + ", uri=" + uri));
            AppLogger.INSTANCE.info(TAG, "saveToGalleryMediaScanner success: " + dest.getAbsolutePath());
            return true;
        } catch (Exception e) {
            AppLogger.INSTANCE.error(TAG, "saveToGalleryMediaScanner error", e);
        }
        return false;
    }
}
