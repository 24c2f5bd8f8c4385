/*
 * Lazy initializer for ExpandView's expand animation. Invoking it loads the expand animation
 * resource and attaches a listener that makes the owning ExpandView VISIBLE once the animation
 * ends.
 */
package com.hn.library.view;

import com.hn.library.R;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;


import kotlin.jvm.functions.Function0;

public final class ExpandAnimationHolder extends Lambda<Animation> implements Function0<Animation> {
    public final Context context;
    public final ExpandView expandView;

    public ExpandAnimationHolder(Context context, ExpandView view) {
        super(0);
        this.context = context;
        this.expandView = view;
    }

    /**
     * Each call returns a fresh Animation; ExpandView's lazy delegate keeps the first one it gets.
     */
    public final Animation invoke() {
        Animation an = AnimationUtils.loadAnimation(this.context, R.anim.anim_expand);
        an.setAnimationListener(new ExpandAnimationListener(this.expandView));
        return an;
    }
}
