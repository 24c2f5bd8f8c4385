/*
 * isTop asks whichever container was set last for its scrolling view on every call, so a page that
 * swaps its list is still read correctly.
 */
package app.page;

import android.view.View;

/**
 * Tells a scrolling header layout whether the current page's list is at its top, so the header
 * comes back only once the list can scroll up no further.
 */
public class PageHelper {
    /** A page with a vertically scrolling view. */
    public interface PageContainer {
        View getScrollableView();
    }

    private PageContainer container;

    public void setScrollableContainer(PageContainer container) {
        this.container = container;
    }

    /** True when there is no list, or it is scrolled to its first row. */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        // A negative direction asks about scrolling up, so false means nothing lies above the
        // visible content.
        return view == null || !view.canScrollVertically(-1);
    }
}
