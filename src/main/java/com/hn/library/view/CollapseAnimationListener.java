/*
 * Listener paired with the collapse animation: when the animation ends it sets its ExpandView to
 * GONE, and its start and repeat callbacks only check their argument.
 */
package com.hn.library.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.animation.Animation;

public final class CollapseAnimationListener implements Animation.AnimationListener {
    public final ExpandView expandView;

    public CollapseAnimationListener(ExpandView view) {
        this.expandView = view;
    }

    public void onAnimationStart(Animation animation) {
        // checkNotNullParameter throws if a null animation arrives, which enforces the non-null
        // parameter contract.
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // GONE takes the view out of the layout once the collapse finishes.
        this.expandView.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
