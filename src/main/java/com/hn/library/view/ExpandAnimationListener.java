package com.hn.library.view;

import am.Intrinsics;

import android.view.animation.Animation;

public final class ExpandAnimationListener implements Animation.AnimationListener {
    public final ExpandView expandView;

    public ExpandAnimationListener(ExpandView view) {
        this.expandView = view;
    }

    public void onAnimationStart(Animation animation) {
        Intrinsics.e(animation, "animation");
    }

    public void onAnimationEnd(Animation animation) {
        Intrinsics.e(animation, "animation");
        // The value 0 is View.VISIBLE.
        this.expandView.setVisibility(0);
    }

    public void onAnimationRepeat(Animation animation) {
        Intrinsics.e(animation, "animation");
    }
}
