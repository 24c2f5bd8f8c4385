/*
 * Fluent wrapper around one ObjectAnimator that animates a view's translationX. The constructor
 * binds the target, seeds a placeholder value and adds a ShowOnStartListener. Callers then chain
 * translateFrom, setDuration, an interpolator and listeners, and finish with start. translateFrom
 * turns absolute screen X positions into translation values using the target's current screen
 * location. clone gives the copy its own animator and a listener list holding only a new
 * ShowOnStartListener.
 */
package com.hn.library.anim.danmaku;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.anim.ShowOnStartListener;

public class PopAnimator implements Cloneable {
    public int[] screenLocation;

    public enum AnchorPosition {
        /**
         * anchor
         */
        TopLeft,
        Center
    }


    public ObjectAnimator animator = new ObjectAnimator();


    public PopAnimator(View target) {
        AnchorPosition anchorPosition = AnchorPosition.TopLeft;
        setTarget(target);
        initStartValues();
        addListener(new ShowOnStartListener());

    }




    public static PopAnimator create(View target) {
        return new PopAnimator(target);
    }





    public PopAnimator addListener(Animator.AnimatorListener listener) {
        // Adding the same listener instance twice registers it once; null is ignored.
        if (listener != null && !hasListener(listener)) {
            animator.addListener(listener);
        }
        return this;
    }

    public PopAnimator clearListeners() {
        // getListeners is null until a listener has been added, hence the check.
        if (animator.getListeners() != null) {
            animator.getListeners().clear();
        }
        return this;
    }

    @Override
    public PopAnimator clone() {
        try {
            // super.clone is shallow, so without setAnimator the copy would drive the same
            // ObjectAnimator as the original. The cloned animator carries the original's
            // listeners, which are then replaced.
            PopAnimator clone = (PopAnimator) super.clone();
            clone.setAnimator(this.animator.clone());
            clone.clearListeners();
            clone.addListener(new ShowOnStartListener());
            return clone;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when cloning throws, so callers can receive null.
        return null;
    }

    public void cancel() {
        animator.cancel();
    }

    public final boolean hasListener(Animator.AnimatorListener listener) {
        return animator.getListeners() != null && animator.getListeners().contains(listener);
    }

    public View getTarget() {
        return (View) animator.getTarget();
    }


    /**
     * Translate new position,Absolute position on the screen.
     *
     * @param xValues absolute x positions on the screen
     */
    public PopAnimator translateFrom(float... xValues) {
        // Null or empty input skips the screen conversion and goes straight to setTranslationX.
        if (xValues == null || xValues.length <= 0) {
            return setTranslationX(xValues);
        }

        captureScreenLocation();
        float[] startX = new float[xValues.length];
        for (int index = 0; index < xValues.length; index++) {
            // getLocationOnScreen already includes the current translation, so that translation is
            // added back. Take a view laid out at x 40 with translation 10, so its screen x is 50:
            // a target of 1170 gives 1170 - 50 + 10 = 1130, and 40 + 1130 = 1170.
            startX[index] = xValues[index] - screenLocation[0] + getTarget().getTranslationX();
        }
        return setTranslationX(startX);
    }



    public void setAnimator(ObjectAnimator animator) {
        this.animator = animator;
    }


    /**
     * Initial value of pretreatment animation to assign property
     */
    public final void initStartValues() {
        // A single 0 placeholder is set before any property name. setTranslationX replaces it with
        // the real values.
        animator.setFloatValues(0.0f);
    }










    public PopAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public PopAnimator setInterpolator(TimeInterpolator value) {
        animator.setInterpolator(value);
        return this;
    }

    public PopAnimator useLinearInterpolator() {
        this.setInterpolator(new LinearInterpolator());
        return this;
    }


    public PopAnimator setTarget(View target) {
        animator.setTarget(target);
        return this;
    }

    /**
     * start animation
     */
    public void start() {
        animator.start();
    }

    public PopAnimator setTranslationX(float... values) {
        animator.setPropertyName("translationX");
        animator.setFloatValues(values);
        return this;
    }






    public final void captureScreenLocation() {
        if (getTarget() == null) {
            return;
        }
        if (screenLocation == null) {
            // Allocated on first use and reused, so getLocationOnScreen overwrites both entries on
            // each capture.
            screenLocation = new int[2];
            screenLocation[0] = 0;
            screenLocation[1] = 0;
        }
        getTarget().getLocationOnScreen(screenLocation);
    }




}
