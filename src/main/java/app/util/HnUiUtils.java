/*
 * Reads strings, resources and manifest meta-data through the context kept in AppContextHolder.
 * Callers need no Context of their own, but must run after that holder has been set.
 */
package app.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.hn.library.base.AppContextHolder;

/**
 * Resource look-ups from the application context, for code that has no Context at hand.
 */
public final class HnUiUtils {
    private HnUiUtils() {
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getStringById(int resId) {
        return getString(resId);
    }

    public static Resources getResources() {
        // With no context set yet, this throws NullPointerException.
        return AppContextHolder.getContext().getResources();
    }

    /** The channel the build was published on (manifest meta-data MTA_CHANNEL), or null. */
    public static String getAppMetaData() {
        try {
            ApplicationInfo info = AppContextHolder.getContext().getPackageManager().getApplicationInfo(
                    AppContextHolder.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // Null when the manifest has no meta-data at all or has no MTA_CHANNEL entry.
            return info.metaData == null ? null : info.metaData.getString("MTA_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
