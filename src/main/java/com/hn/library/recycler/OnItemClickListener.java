/*
 * SimpleRecyclerAdapter calls this only with a non-negative position.
 */
package com.hn.library.recycler;

/**
 * A tap on a row of a SimpleRecyclerAdapter, with the row's adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
