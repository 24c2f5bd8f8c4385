package app.page;

import android.view.View;

/**
 * Scroll hand-over between a collapsing header layout and the list page shown under it: the
 * layout asks the current page's container for the view that scrolls.
 */
public final class PageHelper {
    private PageHelper() {
    }

    /** A page whose list the enclosing scrollable layout checks before it collapses or expands. */
    public interface PageContainer {
        View getScrollView();
    }
}
