/*
 * Receiver for a bitmap that also reports whether it is ready.
 */
package app.bitmap;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap b);

    boolean isReady();
}
