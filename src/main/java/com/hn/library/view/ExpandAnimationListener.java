/*
 * Listener paired with the expand animation: when the animation ends it sets the ExpandView to
 * VISIBLE, the counterpart of the collapse listener setting it GONE.
 */
package com.hn.library.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.animation.Animation;

public final class ExpandAnimationListener implements Animation.AnimationListener {
    public final ExpandView expandView;

    public ExpandAnimationListener(ExpandView view) {
        this.expandView = view;
    }

    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Visibility changes only after the animation has finished, not when it starts.
        this.expandView.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
