/*
 * Returns the status bar height in pixels from the platform's status_bar_height dimension, or 0
 * for a null activity.
 */
package app.util;

import android.app.Activity;

public class StatusBarUtils {
    public static int getStatusBarHeight(Activity context) {
        int statusBarHeight = 0;//状态栏高度
        if (context!=null){

            int resourcesId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = context.getResources().getDimensionPixelSize(resourcesId);

        }
        return statusBarHeight;
    }

}
