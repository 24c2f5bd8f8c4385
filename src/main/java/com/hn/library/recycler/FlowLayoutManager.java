/*
 * Places every adapter item on each layout pass, wrapping to a new row when the next item would
 * cross the right padding, and records the content height in totalHeight. Scrolling only shifts
 * the attached children and scrollOffset. Nothing is recycled while scrolling, so all items stay
 * attached.
 */
package com.hn.library.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right, starting a new line when the next one doesn't fit (tag
 * clouds); the list scrolls vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Height of all rows plus top and bottom padding; it sets the scroll limit.
     */
    private int totalHeight;
    /**
     * How far the content is scrolled up, in pixels, kept within 0..totalHeight - height.
     */
    private int scrollOffset;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All current views go to scrap, so every position is rebound and laid out again from the
        // start.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            totalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // The x > left check keeps an item wider than the row on a line of its own instead of
            // leaving an empty line. With right at 300, an item at x 250 with w 80 wraps, while an
            // item at left with w 400 stays.
            if (x + w > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            // Positions are content coordinates minus scrollOffset, so a relayout keeps the
            // current scroll.
            layoutDecoratedWithMargins(child, x, y - scrollOffset, x + w, y + h - scrollOffset);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        // If the content shrank, the offset is pulled back. With totalHeight 800 in a 600 view,
        // max is 200, so an offset of 350 drops to 200 and the children shift down by 150.
        int max = Math.max(0, totalHeight - getHeight());
        if (scrollOffset > max) {
            offsetChildrenVertical(scrollOffset - max);
            scrollOffset = max;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, totalHeight - getHeight());
        // The target is clamped to 0..max. With offset 180, max 200 and dy 50, the list moves 20,
        // and returning 20 tells RecyclerView the rest was not consumed.
        int target = Math.max(0, Math.min(max, scrollOffset + dy));
        int moved = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-moved);
        return moved;
    }
}
