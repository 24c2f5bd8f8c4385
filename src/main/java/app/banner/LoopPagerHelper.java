/*
 * Makes a RecyclerView-based loop pager page like a carousel. A PagerSnapHelper snaps to one page,
 * and a scroll listener reads the snapped adapter position, re-centres it when looping is on, and
 * forwards scroll events and the real page index to an optional listener. attachToViewPager must
 * run first, because the other methods use the viewPager and snapHelper it wires up and return
 * early or fail without them. The first layout after attaching jumps to initialPosition, so that
 * value has to be set before layout happens.
 */
package app.banner;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.hn.library.banner.convenientbanner.view.CBLoopViewPager;

import pageadapter.LoopPageAdapter;
import pagelistener.OnPageChangeListener;

public class LoopPagerHelper {

    public CBLoopViewPager viewPager;
    public OnPageChangeListener pageChangeListener;
    /**
     * The left and right offsets are added together to give the pixel offset from the start edge
     * used by every non-smooth jump.
     */
    public int leftOffset = 0;
    public int rightOffset = 0;
    public int initialPosition;
    public PagerSnapHelper snapHelper = new PagerSnapHelper();

    public void attachToViewPager(final CBLoopViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        this.viewPager = viewPager;
        this.viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int position;

                position = getCurrentPosition();
                LoopPageAdapter adapter = (LoopPageAdapter) viewPager.getAdapter();
                int count = adapter.getRealCount();
                // When looping, the snapped position is kept in the band [count, 2*count). With
                // count 5, position 3 jumps to 8 and position 11 jumps back to 6, and each pair
                // shows the same real page, so the user never reaches either end of the adapter.
                if (adapter.isCanLoop()) {
                    if (position < count) {
                        position = count + position;
                        // setCurrentPosition jumps without animation, so the re-centring is not
                        // visible.
                        setCurrentPosition(position);
                    } else if (position >= count * 2) {
                        position -= count;
                        setCurrentPosition(position);
                    }
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onScrollStateChanged(recyclerView, newState);
                    // The listener receives the position modulo count, which is the real page
                    // index; the zero check keeps the modulo from dividing by zero while the
                    // adapter is empty.
                    if (count != 0) {
                        pageChangeListener.onPageSelected(position % count);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pageChangeListener != null) {
                    pageChangeListener.onScrolled(recyclerView, dx, dy);
                }
                dispatchScrolled();
            }
        });
        // The snap helper attached here is what getCurrentPosition queries to find the current
        // page.
        initLayoutListener();
        snapHelper.attachToRecyclerView(viewPager);
    }

    /**
     * Returns the adapter position of the view the snap helper would settle on. Falls back to 0
     * when there is no such view or a NullPointerException is raised during the lookup.
     */
    public int getCurrentPosition() {
        try {
            RecyclerView.LayoutManager manager = viewPager.getLayoutManager();
            View v = snapHelper.findSnapView(manager);
            if (v != null) {
                return manager.getPosition(v);
            }
        } catch (NullPointerException e) {
        }
        return 0;
    }

    public int getInitialPosition() {
        return initialPosition;
    }

    /**
     * Maps the snapped adapter position to a real page; with a real count of 5, position 8 gives
     * page 3.
     */
    public int getRealPageIndex() {
        int count = ((LoopPageAdapter) viewPager.getAdapter()).getRealCount();
        return getCurrentPosition() % count;
    }

    public final void initLayoutListener() {
        // scroll to the initial position once, after the first layout
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so only the first global layout triggers the jump and
                // later relayouts keep the user's page.
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollToOffsetPosition(initialPosition);
            }
        });
    }

    public final void dispatchScrolled() {
    }

    /**
     * Jumps instantly and places the target item leftOffset + rightOffset pixels from the start
     * edge. The layout manager must be a LinearLayoutManager, or the cast throws
     * ClassCastException.
     */
    public void scrollToOffsetPosition(int position) {
        if (viewPager == null) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) viewPager.getLayoutManager();
        manager.scrollToPositionWithOffset(position, leftOffset + rightOffset);
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                dispatchScrolled();
            }
        });
    }

    public void setCurrentPosition(int currentPosition) {
        moveToPosition(currentPosition, false);
    }

    /**
     * With smooth set, RecyclerView.smoothScrollToPosition animates the move and ignores the
     * offsets; otherwise the offset jump is used.
     */
    public void moveToPosition(int currentPosition, boolean smooth) {
        if (viewPager == null) {
            return;
        }
        if (smooth) {
            viewPager.smoothScrollToPosition(currentPosition);
        } else {
            scrollToOffsetPosition(currentPosition);
        }
    }


    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }
}
