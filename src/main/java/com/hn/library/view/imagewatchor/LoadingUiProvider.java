/*
 * Builds a spinner for a viewer page and hides it once that page's image has something to draw.
 * create returns the spinner for the caller to place; a pre-draw listener on the image checks
 * every frame until a drawable appears, then hides the spinner and removes itself.
 */
package com.hn.library.view.imagewatchor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/** The spinner a viewer page shows until its image has arrived. */
public class LoadingUiProvider {

    public View create(Context context, final ImageView image) {
        final ProgressBar progress = new ProgressBar(context);
        // Gravity.CENTER takes effect when the caller adds the spinner to a FrameLayout.
        progress.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        image.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Drawable drawable = image.getDrawable();
                if (drawable != null) {
                    progress.setVisibility(View.GONE);
                    // Once removed, later changes to the image never bring the spinner back.
                    image.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                // Returning true lets the frame draw; false would cancel it.
                return true;
            }
        });
        return progress;
    }
}
