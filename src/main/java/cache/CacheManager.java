/*
 * Both methods walk the two cache directories recursively. Either directory may be missing, since
 * getExternalCacheDir returns null without shared storage, and a missing one counts as empty.
 */
package cache;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * The app's cache as the settings screen shows and clears it: the internal and external cache
 * directories.
 */
public final class CacheManager {
    private final Context context;

    public CacheManager(Context context) {
        // Keeps the application context so the object can outlive the screen that made it.
        this.context = context.getApplicationContext();
    }

    /** The size of both cache directories, formatted for display (e.g. "1.20 MB"). */
    public String getCacheSize() {
        long bytes = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, bytes);
    }

    /** Deletes what both cache directories hold; the directories themselves stay. */
    public void clearCache() {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles returns null on an I/O error, which counts as zero bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete only removes an empty directory; a
            // failed delete is ignored and the walk goes on.
            clear(child);
            child.delete();
        }
    }
}
