/*
 * Replaces only the width spec the parent offers, so the height is measured as usual.
 */
package com.hn.library.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal counterpart of HnMeaRecyclerView: measures to the full width of its items, for a
 * short row of icons inside a scrolling parent.
 */
public class HnMeaHorizontalRecyclerView extends RecyclerView {

    public HnMeaHorizontalRecyclerView(Context context) {
        super(context);
    }

    public HnMeaHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnMeaHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST spec with a huge size lets the view grow as wide as its content. The value is
        // shifted right by 2 because a MeasureSpec keeps its mode in the top two bits, so the size
        // must fit in the lower 30.
        super.onMeasure(MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST), heightSpec);
    }
}
