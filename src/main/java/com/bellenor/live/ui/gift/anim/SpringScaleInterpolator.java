/*
 * Damped spring curve: 2^(-10t)·sin((t − factor/4)·2π/factor) + 1 gives 0 at t = 0, then
 * oscillates and settles toward 1; factor sets the period.
 */
package com.bellenor.live.ui.gift.anim;

import android.view.animation.Interpolator;

public class SpringScaleInterpolator implements Interpolator {
    private float factor;

    /**
     * 通过构造函数传入因子值
     */
    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2.0D, (float) (-10.0F * input)) * Math.sin(
                (double) ((float) (input - this.factor / 4.0F)) * 6.283185307179586D / (double) this.factor) + 1.0D);
    }
}
