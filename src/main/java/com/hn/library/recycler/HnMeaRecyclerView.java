/*
 * Replaces the parent's height spec in onMeasure; the width follows the parent as usual.
 */
package com.hn.library.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that measures to the full height of its rows, for a list inside a scroll view.
 */
public class HnMeaRecyclerView extends RecyclerView {

    public HnMeaRecyclerView(Context context) {
        super(context);
    }

    public HnMeaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnMeaRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A very large AT_MOST height lets a wrap_content list lay out every row, leaving it
        // nothing of its own to scroll. Integer.MAX_VALUE >> 2 fits in the 30 size bits of a
        // MeasureSpec.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
