/*
 * Storage and network checks used by the download code. hasFreeSpace and
 * isExternalStorageAvailable probe the external storage root with StatFs, availableBytes picks the
 * byte count suited to the API level, and createDownloadDir combines these to choose and create a
 * directory under the app's external files directory. isNetworkConnected asks ConnectivityManager
 * for the active network.
 */
package app.update;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {
    /**
     * Minimum free bytes createDownloadDir requires before it will use external storage.
     */
    private static final long LEAST_SPACE = 52428800L;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long availableBytes(StatFs stat) {
        // Below API 18, available blocks times block size; the cast to long happens before the
        // multiply, so large volumes don't overflow int.
        return ContextUtils.isJellyBeanMr2OrLater()
                ? stat.getAvailableBytes()
                : (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }

    public static File getExternalFilesDir(Context context) {
        File files = context.getExternalFilesDir(null);
        if (files == null) {
            // Fallback when the system returns null: builds the Android/data/<package>/files path
            // under the external storage root.
            String dir = "/Android/data/" + context.getPackageName() + "/files/";
            files = new File(Environment.getExternalStorageDirectory().getPath() + dir);
        }
        return files;
    }

    public static File createDownloadDir(Context context, String dir) {
        String path = null;
        // If either check fails, path stays null, and string concatenation yields the relative
        // path null/dir; UpdateTask tests for that prefix.
        if (isExternalStorageAvailable() && hasFreeSpace(LEAST_SPACE)) {
            path = getExternalFilesDir(context).getPath();
        }
        File downloadPath = new File(path + File.separator + dir);
        try {
            // A regular file sitting at the path is deleted so the directory can be created there.
            if (downloadPath.exists() && downloadPath.isFile()) {
                downloadPath.delete();
            }
            if (!downloadPath.exists()) {
                downloadPath.mkdirs();
            }
        } catch (Exception e) {
        }

        return downloadPath;
    }

    public static boolean isExternalStorageAvailable() {
        // Usable when mounted, or when the storage is built in (not removable) even if it is not
        // reported as mounted.
        boolean downloadDirUnavailable =
                !(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        || !Environment.isExternalStorageRemovable());
        if (downloadDirUnavailable) {
            return false;
        }
        try {
            // Building a StatFs confirms the path can be queried; any exception counts as
            // unavailable.
            new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasFreeSpace(long byteCount) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Strict comparison: free space exactly equal to byteCount counts as too little.
        return availableBytes(stat) > byteCount;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Connected or still connecting both count as online; no active network means offline.
        return info != null && info.isConnectedOrConnecting();
    }
}
