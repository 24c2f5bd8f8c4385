package com.hn.library.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.animation.Animation;

public final class CollapseAnimationListener implements Animation.AnimationListener {
    public final ExpandView expandView;

    public CollapseAnimationListener(ExpandView view) {
        this.expandView = view;
    }

    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The value 8 is View.GONE, so the view leaves the layout once the collapse finishes.
        this.expandView.setVisibility(8);
    }

    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
