/*
 * Inherits the full-height measuring and changes only onTouchEvent.
 */
package com.hn.library.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Full-height RecyclerView (see HnMeaRecyclerView) for a grid inside a list row: its children keep
 * their own clicks, but a touch on the grid itself is not consumed, so it reaches the row.
 */
public class HnNoTouchMeaRecyclerView extends HnMeaRecyclerView {

    public HnNoTouchMeaRecyclerView(Context context) {
        super(context);
    }

    public HnNoTouchMeaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnNoTouchMeaRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false declines the gesture, so RecyclerView's own scrolling and flinging never
        // run and the event goes back up to the parent. Interception is left unchanged.
        return false;
    }
}
