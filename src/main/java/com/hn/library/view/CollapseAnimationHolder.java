/*
 * Lazy initializer for ExpandView's collapse animation. Invoking it loads the collapse animation
 * resource and attaches a listener that hides the owning ExpandView once the animation ends.
 */
package com.hn.library.view;

import com.hn.library.R;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;


import kotlin.jvm.functions.Function0;

public final class CollapseAnimationHolder extends Lambda<Animation> implements Function0<Animation> {
    public final Context context;
    public final ExpandView expandView;

    public CollapseAnimationHolder(Context context, ExpandView view) {
        super(0);
        this.context = context;
        this.expandView = view;
    }

    /**
     * Each call builds a new Animation. Wrapped in LazyKt.lazy, it runs on first access only, so
     * the view reuses one collapse animation.
     */
    public final Animation invoke() {
        Animation an = AnimationUtils.loadAnimation(this.context, R.anim.anim_collapse);
        an.setAnimationListener(new CollapseAnimationListener(this.expandView));
        return an;
    }
}
