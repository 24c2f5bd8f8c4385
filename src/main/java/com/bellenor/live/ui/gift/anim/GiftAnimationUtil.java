/*
 * Builds the property animators of the gift combo frame: a horizontal fly-in, a slide-out that
 * fades, and a pop of the combo number. Each factory only configures an ObjectAnimator and returns
 * it. startAnimation chains them with playSequentially, and the caller starts the set.
 */
package com.bellenor.live.ui.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/** The animators of the small gift combo frame (GiftFrameLayout). */
public final class GiftAnimationUtil {

    private GiftAnimationUtil() {
    }

    /** Moves the view horizontally from {@code start} to {@code end}. */
    public static ObjectAnimator createFlyFromLtoR(View target, float start, float end, int duration, TimeInterpolator interpolator) {
        // translationX is an offset from the view's laid-out position, so start and end are
        // relative: -300 to 0 brings the view in from 300 px left of its place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", start, end);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    /** Slides the view left to {@code distance} (negative) while it fades out. */
    public static ObjectAnimator createSlideOutToLeft(View target, float distance, int duration, TimeInterpolator interpolator) {
        // The slide always starts from translation 0 and alpha 1, whatever the view's current
        // values.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("translationX", 0f, distance),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    /** One pop of the combo number: scales it up and back. */
    public static ObjectAnimator scaleGiftNum(View target, int repeatCount) {
        // Starts enlarged at 1.7, dips to 0.8 and ends at 1, with the overshoot interpolator
        // carrying it slightly past the end before settling. Alpha stays at 1, so the number is
        // fully visible for the whole 400 ms.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", 1.7f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.7f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 1f));
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(400);
        return animator;
    }

    /** Plays the animators one after the other and returns their set, not started. */
    public static AnimatorSet startAnimation(Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animators);
        return set;
    }
}
