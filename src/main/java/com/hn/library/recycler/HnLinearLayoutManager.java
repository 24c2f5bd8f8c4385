/*
 * Extends LinearLayoutManager only in onLayoutChildren. The constructors forward unchanged, and
 * the four-argument one is what RecyclerView calls when the manager is named in layout XML.
 */
package com.hn.library.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives a layout pass run while its adapter's data changed under it
 * ("Inconsistency detected"): the pass is dropped and the next one lays the rows out.
 */
public class HnLinearLayoutManager extends LinearLayoutManager {

    public HnLinearLayoutManager(Context context) {
        super(context);
    }

    public HnLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public HnLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // A pass that throws IndexOutOfBoundsException is abandoned without a crash, and no
            // new layout happens until the next pass. Other exceptions are not caught.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the adapter changed without notify: keep the previous layout
        }
    }
}
