/*
 * Contract for a local camera preview: initialize with a context, start into a container, stop,
 * and switch cameras.
 */
package com.bellenor.live.newcore.ui.startlive;

import android.content.Context;
import android.widget.FrameLayout;

public interface RtcPreviewController {
    boolean initialize(Context context);

    void startPreview(FrameLayout container);

    void stopPreview();

    void switchCamera();
}
