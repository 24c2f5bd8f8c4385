/*
 * Static facade whose dp conversions all forward to DensityUtils and round to whole pixels. It
 * also gives the screen's width and height from the context's current display metrics.
 */
package app.util;

import android.content.Context;

/**
 * dp to pixel conversion (handed on to DensityUtils) and the screen's size.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * Goes to the Context overload, which rounds to an int, not to the float overload that takes
     * Resources.
     */
    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int dp(Context context, float dp) {
        return DensityUtils.dp(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
