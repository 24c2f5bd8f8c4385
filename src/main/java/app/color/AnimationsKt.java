/*
 * Builds a RotateAnimation that turns a view one full circle about its own centre and repeats. The
 * `$default` bridge fills in omitted arguments from a bitmask before it delegates to
 * createSpinAnimation.
 */
package app.color;

import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationsKt {
    
    /**
     * 创建一个无限循环的旋转动画，默认时长 5000 毫秒、线性插值
     */
    public static /* synthetic */ RotateAnimation createSpinAnimation$default(
        long durationMillis, Interpolator interpolator, int mask, Object obj) {
        // Bit 1 marks durationMillis as omitted, so it becomes 5000 ms, which is one full turn
        // every five seconds.
        if ((mask & 1) != 0) {
            durationMillis = 5000;
        }

        // Bit 2 marks the interpolator as omitted; a linear one keeps the angular speed constant,
        // with no easing at the start or end of each loop.
        if ((mask & 2) != 0) {
            interpolator = new LinearInterpolator();
        }
        return createSpinAnimation(durationMillis, interpolator);
    }

    public static final RotateAnimation createSpinAnimation(long durationMillis, Interpolator interpolator) {
        Intrinsics.checkNotNullParameter(interpolator, "i");
        // RELATIVE_TO_SELF with 0.5 on both axes rotates about the view's own centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(durationMillis);
        // Repeats without end; the caller must cancel it.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(interpolator);
        // Keeps the last rotation applied to the view after the animation ends, instead of
        // snapping back to 0 degrees.
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }

}
