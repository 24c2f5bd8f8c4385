/*
 * Scrolls its own content vertically between 0 and scrollMaxY to slide a header out of view above
 * a pager. onInterceptTouchEvent uses the drag direction, the current offset and the shared
 * PageHelper to decide whether to take a gesture from the children. onTouchEvent then turns finger
 * moves into scrollBy calls. Every scroll passes through the clamping scrollTo, which reports the
 * offset to the listener. onMeasure adds scrollMaxY to the height so the pages still reach the
 * bottom once the header is gone.
 */
package com.bellenor.live.widget.scollorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import app.page.PageHelper;

/**
 * A vertical header-over-pager layout: dragging up first scrolls the header away (up to
 * setScrollMaxY), then the page's list scrolls; dragging down brings the header back once the
 * page's list is at its top (see getHelper()).
 */
public class ScrollableViewPagerLayout extends LinearLayout {
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final PageHelper helper = new PageHelper();
    /**
     * Distance in pixels a finger must travel before a drag is taken from the children.
     */
    private final int touchSlop;
    private int scrollMaxY;
    private OnScrollListener onScrollListener;
    /**
     * Where the gesture went down; the slop check measures from this point.
     */
    private float downY;
    /**
     * Last finger position already applied to the scroll.
     */
    private float lastY;
    /**
     * Set once this layout takes the gesture; cleared on up, cancel or any other action besides
     * down and move.
     */
    private boolean dragging;

    public ScrollableViewPagerLayout(Context context) {
        this(context, null);
    }

    public ScrollableViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PageHelper getHelper() {
        return helper;
    }

    public void setScrollMaxY(int scrollMaxY) {
        // Negative values become 0. Re-applying the current offset clamps it to the new range (an
        // offset of 250 with a new max of 200 becomes 200) and notifies the listener;
        // requestLayout then re-measures with the new extra height.
        this.scrollMaxY = Math.max(0, scrollMaxY);
        scrollTo(0, getScrollY());
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** Whether the header shows in full (nothing scrolled away). */
    public boolean isAtTop() {
        return getScrollY() <= 0;
    }

    /**
     * For example, a 1000 px tall slot with scrollMaxY 300 measures the children in exactly 1300
     * px, so after a 300 px scroll their bottom still meets the slot's bottom.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pages get the full height, so the header can scroll out above them.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + scrollMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is the whole distance since the down, so slow moves add up until they pass
                // the slop.
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // An upward drag is taken only while some of the header still shows. A
                    // downward drag is taken only while the header is partly hidden and the page's
                    // list is at its top; in every other case the children keep the gesture.
                    boolean up = dy < 0 && getScrollY() < scrollMaxY;
                    boolean down = dy > 0 && getScrollY() > 0 && helper.isTop();
                    if (up || down) {
                        dragging = true;
                        // Scrolling starts from this point rather than from downY, so the content
                        // does not jump by the slop distance.
                        lastY = event.getY();
                    }
                }
                break;
            default:
                // Up, cancel and pointer events end the take-over, so the next gesture starts
                // undecided.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Accepting the down keeps the following moves coming to this layout when no child
                // took the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up scrolls the header out: lastY 500 and y 480 give
                // scrollBy(0, 20). View.scrollBy goes through the clamping scrollTo below.
                scrollBy(0, (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            default:
                dragging = false;
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // With scrollMaxY 300, a y of -30 gives 0 and a y of 350 gives 300.
        int clamped = Math.max(0, Math.min(y, scrollMaxY));
        super.scrollTo(x, clamped);
        // The listener hears the clamped value on every call, including calls that did not change
        // the offset.
        if (onScrollListener != null) {
            onScrollListener.onScroll(clamped, scrollMaxY);
        }
    }
}
