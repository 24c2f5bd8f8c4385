/*
 * getContext returns the context held by AppContextHolder, and isJellyBeanMr2OrLater checks that
 * the running API level is at least JELLY_BEAN_MR2 (18).
 */
package app.update;

import android.content.Context;
import android.os.Build;

import com.hn.library.base.AppContextHolder;

public class ContextUtils {
    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static boolean isJellyBeanMr2OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
