/*
 * Two static helpers for views that are animated again and again: reset undoes every transform an
 * animator may have left, and release detaches and stops the view's ViewPropertyAnimator.
 */
package anim;

import android.view.View;

/**
 * Puts a view back in its resting state after (or instead of) an entrance or slide animation: what
 * the animators change, and the view's own animator.
 */
public final class AnimSupport {
    private AnimSupport() {
    }

    public static void reset(View v) {
        v.setAlpha(1f);
        v.setScaleY(1f);
        v.setScaleX(1f);
        v.setTranslationY(0f);
        v.setTranslationX(0f);
        v.setRotation(0f);
        v.setRotationY(0f);
        v.setRotationX(0f);
        // The pivot returns to the centre of the measured size, so a view not yet measured gets
        // its pivot at 0,0.
        v.setPivotY(v.getMeasuredHeight() / 2f);
        v.setPivotX(v.getMeasuredWidth() / 2f);
        // The view reuses one animator, so clearing the interpolator and delay keeps the next
        // animate() call from inheriting them.
        v.animate().setInterpolator(null).setStartDelay(0);
    }

    /** Drops what the view's animator still holds (its listener and any running animation). */
    public static void release(View v) {
        v.animate().setListener(null).cancel();
    }
}
