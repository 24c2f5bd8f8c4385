/*
 * setPages copies the items, installs a fresh adapter whose pages come from holders made by the
 * creator, and rebuilds one dot per item. The pager's page-change listener repaints the dots.
 * Auto-play is a self-reposting runnable on a main-thread handler: start posts it and pause
 * removes it. The playing flag and the item list are shared by the runnable, the adapter and the
 * dot code, so swiping while playing only changes which page comes next.
 */
package com.hn.library.banner.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;


import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages made by a holder for each item, a row of indicator dots, and auto-play that
 * moves to the next page (the first after the last) every few seconds while started.
 */
public class MZBannerView<T> extends RelativeLayout {
    /**
     * The interval between automatic page changes; it is also the wait before the first change
     * after start.
     */
    private static final long DELAY_MS = 3000;

    /** Makes the holder of one page. */
    public interface MZHolderCreator<VH extends MZViewHolder> {
        VH createViewHolder();
    }

    /** Makes a page's view and binds an item to it. */
    public interface MZViewHolder<T> {
        View createView(Context context);

        void onBind(Context context, int position, T data);
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final CustomViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * One dot per page; the list is empty when there are fewer than two pages.
     */
    private final List<ImageView> indicators = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The view's own copy of the data, so later edits to the caller's list do not reach the
     * adapter.
     */
    private final List<T> items = new ArrayList<>();
    private BannerPageClickListener pageClickListener;
    private boolean indicatorVisible = true;
    private int indicatorNormalRes;
    private int indicatorSelectedRes;
    /**
     * nextPage reads this on each run, so clearing it stops the loop even if a post is still
     * queued.
     */
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With fewer than two items the runnable ends without reposting, so pages set
            // afterwards need another start call before they play.
            if (playing && items.size() > 1) {
                // Wraps around: with 4 items, page 3 moves to (3+1)%4 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
                handler.postDelayed(this, DELAY_MS);
            }
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CustomViewPager(context, null);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorRes(int normalRes, int selectedRes) {
        indicatorNormalRes = normalRes;
        indicatorSelectedRes = selectedRes;
        // Repaints at once, so dots that already exist take the new images.
        updateIndicators(viewPager.getCurrentItem());
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Shows these items from the first page on, each through a holder from the creator. */
    public void setPages(List<T> data, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself, because instantiateItem returns the view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new holder is made for each instantiation; pages are not recycled, and
                // destroyItem removes them again.
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, items.get(position));
                // The click reports the position captured when the page was made, and it reads
                // pageClickListener at click time, so a listener set later still applies.
                view.setOnClickListener(v -> {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicatorLayout.removeAllViews();
        indicators.clear();
        // The size check means a single page shows no dots; zero items give none either.
        for (int i = 0; i < items.size() && items.size() > 1; i++) {
            ImageView dot = new ImageView(getContext());
            // The padding is in raw pixels, not dp.
            dot.setPadding(6, 6, 6, 6);
            indicatorLayout.addView(dot);
            indicators.add(dot);
        }
        // Selects dot 0 to match the new adapter, which starts on the first page.
        updateIndicators(0);
    }

    private void updateIndicators(int selected) {
        for (int i = 0; i < indicators.size(); i++) {
            int res = i == selected ? indicatorSelectedRes : indicatorNormalRes;
            // A zero resource means none has been set yet; such dots keep whatever image they had.
            if (res != 0) {
                indicators.get(i).setImageResource(res);
            }
        }
        // Reapplies the visibility flag on every repaint.
        indicatorLayout.setVisibility(indicatorVisible ? VISIBLE : GONE);
    }

    /** Starts auto-play; nothing moves with fewer than two pages. */
    public void start() {
        // Pausing first drops any queued run, so repeated start calls never stack several loops.
        pause();
        playing = true;
        handler.postDelayed(nextPage, DELAY_MS);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the handler posts when the view leaves the window; start must be called again
        // after it comes back.
        pause();
        super.onDetachedFromWindow();
    }
}
