/*
 * A RecyclerView whose scrolling can be switched off at run time with setNoScroll. The flag is
 * read on every call, so a change applies from the next event or check.
 */
package com.bellenor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoScrollRecyclerView extends RecyclerView {

    public boolean noScroll = false;

    public NoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reporting no scroll lets parents and nested-scroll logic treat the list as fixed in both
        // directions.
        return noScroll ? false : super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return noScroll ? false : super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Not intercepting lets taps keep reaching the item views, while returning false from
        // onTouchEvent leaves unhandled touches to the parent.
        return noScroll ? false : super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return noScroll ? false : super.onTouchEvent(e);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
