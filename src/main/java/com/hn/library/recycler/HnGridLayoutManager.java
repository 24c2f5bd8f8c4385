/*
 * Changes only onLayoutChildren. The constructors forward unchanged, including the four-argument
 * one that RecyclerView uses when the manager is named in layout XML.
 */
package com.hn.library.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that drops a layout pass run while its adapter's data changed under it, as
 * HnLinearLayoutManager does.
 */
public class HnGridLayoutManager extends GridLayoutManager {

    public HnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public HnGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public HnGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; any other failure during layout still
            // propagates. The views of the previous pass stay until RecyclerView lays out again.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the adapter changed without notify: keep the previous layout
        }
    }
}
