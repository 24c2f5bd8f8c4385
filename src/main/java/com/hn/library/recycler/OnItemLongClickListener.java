/*
 * The adapter reports a long press as consumed only while one of these listeners is set.
 */
package com.hn.library.recycler;

import android.view.View;

/**
 * A long press on a row of a SimpleRecyclerAdapter, with the row's adapter position and view.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(int position, View view);
}
