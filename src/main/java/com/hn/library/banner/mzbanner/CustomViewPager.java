/*
 * A ViewPager that draws its children in order of distance from its own horizontal screen centre,
 * nearest last, so the centred page lands on top. getChildDrawingOrder rebuilds a
 * distance-to-child table when asked for index 0 or when the child count has changed, sorts the
 * distances, then maps drawing slots from farthest to nearest. initPager turns off padding
 * clipping and over-scroll.
 */
package com.hn.library.banner.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 按子View与自身中心的距离决定绘制顺序（越近越后绘制），并可禁止滑动
 */
public class CustomViewPager extends ViewPager {
    /**
     * Child distances in sorted order; the index passed to getChildDrawingOrder is read from the
     * end of this list.
     */
    public ArrayList<Integer> sortedDistances = new ArrayList<>();
    /**
     * Maps each distance to its child index; its size is compared with childCount to detect a
     * stale table.
     */
    public SparseArray<Integer> distanceToIndex = new SparseArray<>();
    public boolean scrollEnabled = true;

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPager();
    }

    public final int getViewCenterX(View v) {
        int[] pos = new int[2];
        v.getLocationOnScreen(pos);
        return pos[0] + (v.getWidth() / 2);
    }

    public final void initPager() {
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int index) {

        if (index == 0 || distanceToIndex.size() != childCount) {
            sortedDistances.clear();
            distanceToIndex.clear();
            int viewCenterX = getViewCenterX(this);
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                int distance = Math.abs(viewCenterX - getViewCenterX(child));
                // Two children at the same distance would share a key, so the second is moved one
                // pixel farther, e.g. 120 and 120 become 120 and 121.
                if (distanceToIndex.get(distance) != null) {
                    distance += 1;
                }
                sortedDistances.add(distance);
                distanceToIndex.append(distance, i);
            }
            Collections.sort(sortedDistances);
        }
        // For distances 0, 300 and 301, slot 0 gets the child at 301 and slot 2 gets the centred
        // child, which is drawn last.
        return distanceToIndex.get(sortedDistances.get(childCount - 1 - index));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // With swiping off, the pager never takes the gesture from its children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        }
        // Returning true consumes the events without passing them to ViewPager, so the pages do
        // not move.
        return true;
    }

    public void setScroll(boolean scroll) {
        scrollEnabled = scroll;
    }
}
