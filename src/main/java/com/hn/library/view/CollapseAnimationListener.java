package com.hn.library.view;

import am.Intrinsics;

import android.view.animation.Animation;

public final class CollapseAnimationListener implements Animation.AnimationListener {
    public final ExpandView expandView;

    public CollapseAnimationListener(ExpandView view) {
        this.expandView = view;
    }

    public void onAnimationStart(Animation animation) {
        Intrinsics.e(animation, "animation");
    }

    public void onAnimationEnd(Animation animation) {
        Intrinsics.e(animation, "animation");
        // The value 8 is View.GONE, so the view leaves the layout once the collapse finishes.
        this.expandView.setVisibility(8);
    }

    public void onAnimationRepeat(Animation animation) {
        Intrinsics.e(animation, "animation");
    }
}
