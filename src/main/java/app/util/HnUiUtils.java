package app.util;

import android.content.res.Resources;

/**
 * Resource look-ups from the application context, for code that has no Context at hand.
 */
public final class HnUiUtils {
    private HnUiUtils() {
    }

    public static String getString(int resId) {
        return AppUtils.getStringById(resId);
    }

    public static String getStringById(int resId) {
        return AppUtils.getStringById(resId);
    }

    public static Resources getResources() {
        return AppUtils.getAppResources();
    }

    /** The channel the build was published on (manifest meta-data), or null. */
    public static String getAppMetaData() {
        return AppUtils.readMetaData("MTA_CHANNEL");
    }
}
