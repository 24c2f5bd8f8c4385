/*
 * FrameLayout that holds a single content view and keeps expand and collapse animations, created
 * lazily through ExpandAnimationHolder and CollapseAnimationHolder. The listeners on those
 * animations switch this view between VISIBLE and GONE when each animation ends. The two-argument
 * constructor goes through the default-argument bridge into the three-argument constructor, which
 * sets up both lazies.
 */
package com.hn.library.view;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ExpandView extends FrameLayout {
    public final Lazy expandAnimationLazy;
    public final Lazy collapseAnimationLazy;

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        new LinkedHashMap<>();
        // Both holders receive this view, so the listeners they create later change this view's
        // visibility.
        this.expandAnimationLazy = LazyKt.lazy(new ExpandAnimationHolder(context, this));
        this.collapseAnimationLazy = LazyKt.lazy(new CollapseAnimationHolder(context, this));
    }

    // Default-argument bridge: bit 2 drops attrs, bit 4 drops defStyleAttr
    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * The first access runs ExpandAnimationHolder.invoke and caches the result, and every later
     * call returns that same Animation.
     */
    private final Animation getMExpandAnimation() {
        Lazy delegate = this.expandAnimationLazy;
        return (Animation) delegate.getValue();
    }

    private final Animation getMCollapseAnimation() {
        Lazy delegate = this.collapseAnimationLazy;
        return (Animation) delegate.getValue();
    }

    public final void setExpand(boolean expand) {
    }

    public final void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removing all children first keeps exactly one child, so repeated calls replace the
        // content instead of stacking views.
        this.removeAllViews();
        this.addView(view);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        // Mask 4 makes the bridge replace defStyleAttr with 0 while attrs is passed through
        // unchanged.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
