package app.ui.anim;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the animated view visible when the animation starts, so a view hidden beforehand appears
 * as soon as it begins animating.
 */
public class ShowOnStartListener extends TargetViewListener {
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        View view = this.getView();
        // The check skips a redundant setVisibility call when the view is already shown.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

    }
}
