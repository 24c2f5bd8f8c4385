/*
 * Makes a window draw edge to edge under a transparent status bar and picks the colour of the
 * bar's icons. The other entry points all forward to setStatusBar.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/** Status bar of a screen drawn behind a transparent status bar. */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    /**
     * The screen's content goes under a transparent status bar; with darkIcons the bar's icons are
     * dark (for a light screen), else light.
     */
    public static void setStatusBar(Activity activity, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // With system window fitting off, the content starts at the top edge of the screen, so
        // layouts must add the status bar's inset themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Passing true asks for dark icons; the bar itself is clear and shows whatever screen lies
        // behind it.
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(darkIcons);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        // Here "light" means a light bar, so true gives dark icons.
        setStatusBar(activity, light);
    }

    public static void setup(Activity activity, boolean darkIcons) {
        setStatusBar(activity, darkIcons);
    }

    /** Content under a transparent bar with light icons, as on the dark home screen. */
    public static void applyImmersion(Activity activity) {
        setStatusBar(activity, false);
    }
}
