/*
 * A NestedScrollView that passes every change in scroll position to one optional listener after
 * the parent has handled it.
 */
package com.bellenor.live.widget;

import androidx.core.widget.NestedScrollView;

public class HnMyScrollView extends NestedScrollView {

    public OnScrollChangedListener scrollListener;

    protected HnMyScrollView() {
        super(null, null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent runs first, so its own handling is done before the listener sees the new
        // offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops the callbacks.
     */
    public void setOnScrollChanged(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
