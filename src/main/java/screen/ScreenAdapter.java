/*
 * Rewrites one activity's display metrics from the application's screen width and font scale.
 */
package screen;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen adaptation of one activity: its density is set so that the screen is DESIGN_WIDTH_DP
 * wide, the width its layouts were drawn for; text keeps the user's font scale.
 */
public final class ScreenAdapter {
    static final float DESIGN_WIDTH_DP = 375f;

    private ScreenAdapter() {
    }

    public static void apply(Activity activity) {
        DisplayMetrics app = activity.getApplication().getResources().getDisplayMetrics();
        // For example, a screen 1080 px wide gives density 2.88 and densityDpi (int)(160 * 2.88) =
        // 460; a font scale of 1.1 gives scaledDensity 3.168.
        float density = app.widthPixels / DESIGN_WIDTH_DP;
        // Values are read from the application's metrics and widthPixels is never changed, so
        // repeated calls give the same results.
        float fontScale = app.scaledDensity / app.density;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    }
}
