package com.hn.library.view;

import kotlin.jvm.internal.Intrinsics;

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
        // The value 0 is View.VISIBLE.
        this.expandView.setVisibility(0);
    }

    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
