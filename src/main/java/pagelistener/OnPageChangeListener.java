/*
 * PointIndicatorListener implements this to move the dots, and PageChangeListener extends it for a
 * screen's own listener.
 */
package pagelistener;

import androidx.recyclerview.widget.RecyclerView;

/** Hears a RecyclerView pager: its scrolling, and the real index of the page that came to rest. */
public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
