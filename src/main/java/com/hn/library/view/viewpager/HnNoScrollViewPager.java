/*
 * Turns off finger paging by refusing touches at both the intercept and the touch stage. The
 * one-argument setCurrentItem jumps without animation.
 */
package com.hn.library.view.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that the finger does not swipe: pages change only through setCurrentItem, at once.
 */
public class HnNoScrollViewPager extends ViewPager {

    public HnNoScrollViewPager(Context context) {
        super(context);
    }

    public HnNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so child pages receive all of their touches.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming lets touches on empty page space go back to the parent.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // setCurrentItem(int, boolean) is not overridden, so passing true there still animates.
        super.setCurrentItem(item, false);
    }
}
