/*
 * Sits in the middle of a nested-scroll chain. As a parent it accepts vertical nested scrolls from
 * views inside its pages, and as a child it passes every step of them on to its own
 * nested-scrolling parent without consuming anything itself. The parent helper records the
 * accepted axes, and the child helper talks to the ancestor. A scroll runs accept, then pre-scroll
 * and scroll steps, optional flings, then stop; this class opens and closes its own upward scroll
 * at accept and stop so the ancestor sees a matching start and end.
 */
package com.bellenor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.NestedScrollingParentHelper;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;

/**
 * 支持嵌套滑动的 ViewPager
 */
public final class NestedViewPager extends ViewPager implements NestedScrollingParent, NestedScrollingChild {
    public final NestedScrollingParentHelper parentHelper;

    public final NestedScrollingChildHelper childHelper;

    /**
     * The helpers must exist before setNestedScrollingEnabled runs, since the override below
     * delegates to childHelper.
     */
    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.parentHelper = new NestedScrollingParentHelper(this);
        this.childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Bit 2 is the vertical axis flag, so horizontal-only nested scrolls are refused and the
        // pager's own horizontal paging is left alone.
        return (axes & 2) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        this.parentHelper.onNestedScrollAccepted(child, target, axes);
        // Starts a vertical nested scroll upward so that later dispatch calls have a parent to
        // reach. If no ancestor accepts, the dispatches return false and nothing is consumed.
        startNestedScroll(2);
    }

    @Override
    public void onStopNestedScroll(View target) {
        this.parentHelper.onStopNestedScroll(target);
        stopNestedScroll();
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // The same consumed array goes up, so whatever the ancestor consumes is reported straight
        // back to the inner child. Offsets in window are not tracked.
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Fling results come from the ancestor, so the inner child gives up its fling only if the
        // ancestor took it.
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public int getNestedScrollAxes() {
        // Returns the axes saved when a scroll was accepted; stop clears them.
        return this.parentHelper.getNestedScrollAxes();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        this.childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return this.childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return this.childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        this.childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return this.childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }
}
