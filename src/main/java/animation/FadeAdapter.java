/*
 * Animates each newly bound item by fading its alpha from startAlpha up to fully opaque, following
 * the wrapping and once-only rules of AnimatedItemAdapter.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FadeAdapter extends AnimatedItemAdapter {

    //region Fields

    public final float startAlpha;

    //endregion

    //region Constructors

    public FadeAdapter(RecyclerView.Adapter adapter) {
        // Defaults to starting fully transparent.
        this(adapter, 0.0f);
    }

    public FadeAdapter(RecyclerView.Adapter adapter, float startAlpha) {
        super(adapter);
        this.startAlpha = startAlpha;
    }

    //endregion

    //region Methods

    @Override
    public Animator[] createAnimators(View view) {
        // A fresh animator is built on every call, so each bind gets its own alpha animation; a
        // startAlpha of 0.5 fades from half to full opacity.
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1.0f)
        };
    }

    //endregion
}
