/*
 * FrameLayout holding an optional AnimatorSet. It reports whether that set has started and cancels
 * it once the view leaves the window.
 */
package com.hn.library.anim;

import android.animation.AnimatorSet;
import android.widget.FrameLayout;

public class HnLoadingAnimView extends FrameLayout {
    public AnimatorSet animatorSet;

    public boolean getAnimatorStatue() {
        return animatorSet != null && animatorSet.isStarted();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    protected HnLoadingAnimView() {
        super(null);
    }
}
