/*
 * Lays a view out at a fixed size so that list views measure and place their rows without a
 * window.
 */
package start;

import android.view.View;

/** Test helper: lays a view out by hand, as a screen would, so that lists make and place their rows. */
public final class Screens {
    private Screens() {
    }

    /** Lays the view out at a phone's size (1080 x 1920). */
    public static void layOut(View view) {
        layOut(view, 1080, 1920);
    }

    /** Measures the view at exactly this size and lays it out there. */
    public static void layOut(View view, int width, int height) {
        // EXACTLY specs force the root to this size whatever its layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }
}
