/*
 * Animator listener that tracks a target view through a weak reference, so it never keeps the view
 * alive.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class TargetViewListener extends AnimatorListenerAdapter {
    public WeakReference<View> targetRef;

    /**
     * Returns null both when no view is set and once the view has been collected.
     */
    public View getView() {
        return this.targetRef != null ? (View)this.targetRef.get() : null;
    }

    public TargetViewListener setView(View view) {
        if (view != null) {
            this.targetRef = new WeakReference(view);
        } else {
            this.targetRef = null;
        }

        return this;
    }

    public TargetViewListener() {
    }

    /**
     * Takes an ObjectAnimator's View target only if no view is set yet, so a view given through
     * setView wins.
     */
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        if (animator instanceof ObjectAnimator) {
            Object target = ((ObjectAnimator)animator).getTarget();
            if (target instanceof View && this.getView() == null) {
                this.setView((View)target);
            }
        }

    }
}
