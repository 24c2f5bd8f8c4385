/*
 * Keeps a row of dot ImageViews in step with a banner pager. On each page selection every dot is
 * set to one of two drawables, and all three callbacks are passed on to an optional
 * PageChangeListener.
 */
package listener;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pagelistener.OnPageChangeListener;

/**
 * Lights the dot of the page that came to rest (pointRes[1]) and dims the others (pointRes[0]),
 * then passes every event on to the screen's own listener, if one is set.
 */
public class PointIndicatorListener implements OnPageChangeListener {
    private final List<ImageView> pointViews;
    /**
     * Two drawable ids: [0] for a dim dot and [1] for the lit dot; the array must hold at least
     * two.
     */
    private final int[] pointRes;
    /**
     * This is null until set, and every callback checks it before passing the event on.
     */
    private PageChangeListener onPageChangeListener;

    public PointIndicatorListener(List<ImageView> pointViews, int[] pointRes) {
        this.pointViews = pointViews;
        this.pointRes = pointRes;
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onPageSelected(int index) {
        // Every dot is reset, not only the old one, so no previous index has to be kept. With 3
        // dots and index 1, dots 0 and 2 get pointRes[0] and dot 1 gets pointRes[1].
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setImageResource(pointRes[i == index ? 1 : 0]);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(index);
        }
    }
}
