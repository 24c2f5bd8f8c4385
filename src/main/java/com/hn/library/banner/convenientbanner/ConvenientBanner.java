/*
 * A RelativeLayout banner that inflates a RecyclerView pager plus a row of indicator dots, fills
 * it through a BannerAdapter, and can advance pages on a timer. The constructor reads looping,
 * orientation and interval from XML attributes before initView builds the pager, its layout
 * manager, the LoopPagerHelper and the timer runnable. setPages must run before the dot setters do
 * useful work, because the dots are built from items and from the helper's initial position. The
 * dot setters also install a PointIndicatorListener on the helper. Touch dispatch pauses the timer
 * on press and resumes it on release once auto turning has been started.
 */
package com.hn.library.banner.convenientbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hn.library.R;
import com.hn.library.banner.convenientbanner.view.CBLoopViewPager;
import com.hn.library.recycler.HnLinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.banner.LoopPagerHelper;
import adapters.BannerAdapter;
import holder.BannerHolderCreator;
import listener.LuckyBagListener;
import listener.OnItemClickListener;
import listener.PageChangeListener;
import listener.PointIndicatorListener;

public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * The pager that shows the pages; it is found in the inflated include_viewpager layout, and
     * initView sets its layout manager.
     */
    public CBLoopViewPager viewPager;

    //下标父容器
    public ViewGroup pointsContainer;

    //是否可以循环
    public boolean canLoop = true;

    //是否是水平滚动
    public boolean isHorizontal = true;

    //数据list
    public List<T> items;

    //指示点图片资源
    public int[] pointResources;

    /**
     * Told about every ACTION_DOWN that reaches this banner, before the pager sees the event.
     */
    public LuckyBagListener touchListener;

    //本地页码指示点
    public ArrayList<ImageView> pointViews = new ArrayList<ImageView>();

    /**
     * Created in setPages; setOnItemClickListener dereferences it, so that method must be called
     * after setPages.
     */
    public BannerAdapter adapter;

    /**
     * 自动翻页间隔时间
     */
    public long autoTurningTime = -1;

    /**
     * 自动翻页状态
     */
    public boolean isAutoTurning = false;
    /**
     * 是否已启动过自动翻页
     */
    public boolean autoTurningStarted = false;


    //指示点翻页监听
    public PointIndicatorListener pageIndicatorListener;

    //外部翻页监听
    public PageChangeListener pageChangeListener;

    /**
     * Holds the initial and current positions used by setPointResources, getCurrentItem and the
     * timer, and receives the page-change listener; it is created in initView and attached to the
     * pager in setPages.
     */
    public LoopPagerHelper pageHelper;

    /**
     * Lets callers react to finger down and up on the banner; dispatchTouchEvent calls it before
     * passing the event on.
     */
    public interface OnActionListener {
        void onActionUp();

        void onActionDown();
    }

    /**
     * Used by setPointAlignment, where each value turns on one horizontal rule for the dot
     * container and clears the other two.
     */
    public enum TurningPointAlignment {
        ALIGN_PARENT_LEFT,
        ALIGN_PARENT_RIGHT,
        CENTER_HORIZONTAL
    }

    public OnActionListener onActionListener;
    public static String noContentText = "no_content";

    /**
     * Created once in initView and reused for every tick, so removeCallbacks in stopAutoTurning
     * can find and cancel the pending post.
     */
    public AutoTurningRunnable autoTurningRunnable;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute defaults are looping on, horizontal scrolling, and an interval of -1, which
        // leaves auto turning off.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
        canLoop = typedArray.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
        isHorizontal = typedArray.getBoolean(R.styleable.ConvenientBanner_orientation_h, true);
        autoTurningTime = typedArray.getInteger(R.styleable.ConvenientBanner_autoTurningTime, -1);
        typedArray.recycle();

        // Runs after the attributes are read, because initView uses isHorizontal to choose the
        // layout manager's orientation.
        initView(context);
    }


    /**
     * When false, ACTION_MOVE is dropped in dispatchTouchEvent so the pager cannot be dragged,
     * while down and up still pass through.
     */
    public boolean canTouch = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Returning false without calling super means neither this view nor its children see the
        // move.
        if (!canTouch && action == MotionEvent.ACTION_MOVE) {
            return false;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            // Release, cancel or an outside touch restart the timer with the stored interval, but
            // only after startAutoTurning has run once.
            if (autoTurningStarted) {
                startAutoTurning(autoTurningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            // A press pauses the timer so pages do not move under the finger; autoTurningStarted
            // stays true, so the release resumes it.
            if (autoTurningStarted) {
                stopAutoTurning();
            }
            if (touchListener != null) {
                touchListener.onTouchDown();
            }
        }
        // Kept apart from the branch above, so these callbacks fire even when the timer is off;
        // ACTION_CANCEL does not reach onActionUp.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                if (onActionListener != null) {
                    onActionListener.onActionUp();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (onActionListener != null) {
                    onActionListener.onActionDown();
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public final void initView(Context context) {

        //初始化View
        View hView = LayoutInflater.from(context).inflate(R.layout.include_viewpager, this, true);
        viewPager = hView.findViewById(R.id.cbLoopViewPager);
        pointsContainer = hView.findViewById(R.id.loPageTurningPoint);

        // isHorizontal is read only here, so changing the field after construction does not change
        // the scroll axis.
        HnLinearLayoutManager linearLayoutManager = new HnLinearLayoutManager(context, isHorizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false);
        viewPager.setLayoutManager(linearLayoutManager);


        pageHelper = new LoopPagerHelper();

        // The runnable holds only a weak reference, so a pending post does not keep the banner
        // reachable.
        autoTurningRunnable = new AutoTurningRunnable(this);
    }

    /**
     * 设置数据
     */
    public ConvenientBanner setPages(BannerHolderCreator holderCreator, List<T> items) {
        this.items = items;
        // Each call builds a new adapter; this method does not pass on a click listener that was
        // set on an earlier adapter.
        adapter = new BannerAdapter(holderCreator, items, canLoop);
        viewPager.setAdapter(adapter);
        // Rebuilds the dots for the new item count when dot images were supplied earlier.
        if (pointResources != null) {
            setPointResources(pointResources);
        }
        // With looping the start position is items.size(), e.g. 5 for five items, which
        // setPointResources maps to dot 5 % 5 = 0; without looping it is 0.
        pageHelper.setInitialPosition(canLoop ? items.size() : 0);
        pageHelper.attachToViewPager(viewPager);
        return this;
    }


    /**
     * 设置点击监听器, 关闭方法传 null
     */
    public ConvenientBanner setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        if (onItemClickListener == null) {
            adapter.setOnItemClickListener(null);
            return this;
        }
        adapter.setOnItemClickListener(onItemClickListener);
        return this;
    }

    /**
     * 获取当前被选中的页码下标。
     */
    public int getCurrentItem() {
        return pageHelper.getRealPageIndex();
    }

    /**
     * 获取翻页监听器。
     */
    public PageChangeListener getOnPageChangeListener() {
        return pageChangeListener;
    }

    /**
     * 用来设置当前指示点位置的图片资源id数组。
     */
    public ConvenientBanner setPointResources(int[] pointRes) {
        // Old dots are removed first, so repeated calls never stack them; the resources are kept
        // even when items is null, so setPages can build the dots later.
        pointsContainer.removeAllViews();
        pointViews.clear();
        pointResources = pointRes;
        if (items == null) {
            return this;
        }
        // pointRes needs at least two ids: index 1 for the selected dot and index 0 for the
        // others. An empty list builds no dots.
        for (int count = 0; count < items.size(); count++) {
            // 翻页指示的点
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(8, 0, 8, 0);
            // The dot at initial position modulo item count starts selected; initial position 5
            // with 5 items, or initial position 0, both select dot 0.
            if (pageHelper.getInitialPosition() % items.size() == count) {
                pointView.setImageResource(pointRes[1]);
            } else {
                pointView.setImageResource(pointRes[0]);
            }
            pointViews.add(pointView);
            pointsContainer.addView(pointView);
        }

        // A new indicator listener replaces the previous one on the helper; the external
        // pageChangeListener is chained through it only if it was already set.
        pageIndicatorListener = new PointIndicatorListener(pointViews, pointRes);
        pageHelper.setOnPageChangeListener(pageIndicatorListener);
        if (pageChangeListener != null) {
            //设置该接口后，可以被正常调用。
            pageIndicatorListener.setOnPageChangeListener(pageChangeListener);
        }
        return this;
    }

    /**
     * 指示点对齐方式
     */
    public ConvenientBanner setPointAlignment(TurningPointAlignment alignment, int margin) {
        LayoutParams params = (LayoutParams) pointsContainer.getLayoutParams();
        // -1 is RelativeLayout.TRUE and 0 clears the rule, so only the chosen alignment stays
        // active; the container is always pinned to the parent's bottom.
        params.addRule(ALIGN_PARENT_LEFT, alignment == TurningPointAlignment.ALIGN_PARENT_LEFT ? -1 : 0);
        params.addRule(ALIGN_PARENT_RIGHT, alignment == TurningPointAlignment.ALIGN_PARENT_RIGHT ? -1 : 0);
        params.addRule(CENTER_HORIZONTAL, alignment == TurningPointAlignment.CENTER_HORIZONTAL ? -1 : 0);
        params.addRule(ALIGN_PARENT_BOTTOM, -1);
        // A margin of 0 keeps whatever bottom margin the layout already had.
        if (margin != 0) {
            params.bottomMargin = margin;
        }
        pointsContainer.setLayoutParams(params);
        return this;
    }

    /**
     * 用来设置当前指示点位置的图片资源id数组。
     */
    public ConvenientBanner setPointResourcesWithMargin(int[] pointRes, int bottomMargin) {
        // Same flow as setPointResources, except each dot also gets its own LinearLayout params
        // carrying the given bottom margin.
        pointsContainer.removeAllViews();
        pointViews.clear();
        pointResources = pointRes;
        if (items == null) {
            return this;
        }
        for (int count = 0; count < items.size(); count++) {
            // 翻页指示的点
            ImageView pointView = new ImageView(getContext());
            LinearLayout.LayoutParams point_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            point_layoutParams.bottomMargin = bottomMargin;
            pointView.setLayoutParams(point_layoutParams);
            pointView.setPadding(8, 0, 8, 0);
            if (pageHelper.getInitialPosition() % items.size() == count) {
                pointView.setImageResource(pointRes[1]);
            } else {
                pointView.setImageResource(pointRes[0]);
            }
            pointViews.add(pointView);
            pointsContainer.addView(pointView);
        }

        pageIndicatorListener = new PointIndicatorListener(pointViews, pointRes);
        pageHelper.setOnPageChangeListener(pageIndicatorListener);
        if (pageChangeListener != null) {
            //设置该接口后，可以被正常调用。
            pageIndicatorListener.setOnPageChangeListener(pageChangeListener);
        }
        return this;
    }

    /**
     * 开始自动翻页
     */
    public ConvenientBanner startAutoTurning() {
        startAutoTurning(autoTurningTime);
        return this;
    }

    public ConvenientBanner startAutoTurning(long autoTurningTime) {
        // A negative interval, including the -1 default, leaves the timer untouched, so
        // startAutoTurning() does nothing unless an interval was configured.
        if (autoTurningTime < 0) {
            return this;
        }
        // Any pending tick is cancelled before posting, so calling this twice never leaves two
        // runnables scheduled.
        if (isAutoTurning) {
            stopAutoTurning();
        }
        // Records that auto turning was requested, which lets touches pause and resume it;
        // stopAutoTurning does not clear this flag.
        this.autoTurningStarted = true;
        this.autoTurningTime = autoTurningTime;
        isAutoTurning = true;
        // The first move happens one interval after this call; after that, the runnable schedules
        // each later move itself.
        postDelayed(autoTurningRunnable, autoTurningTime);
        return this;
    }

    public void stopAutoTurning() {
        isAutoTurning = false;
        // Clearing the flag stops a tick that is already running from rescheduling, and
        // removeCallbacks drops the pending post.
        removeCallbacks(autoTurningRunnable);
    }


    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public static class AutoTurningRunnable implements Runnable {
        public final WeakReference<ConvenientBanner> bannerRef;

        public AutoTurningRunnable(ConvenientBanner banner) {
            bannerRef = new WeakReference<>(banner);
        }

        @Override
        public void run() {
            // If the banner has been garbage collected, the chain of posts ends here.
            ConvenientBanner banner = bannerRef.get();
            if (null == banner) return;
            if (null != ConvenientBanner.getViewPager(banner) && ConvenientBanner.isAutoTurning(banner)) {
                // Advances one position, e.g. from 7 to 8, then reposts with the banner's current
                // interval, so a changed autoTurningTime applies from the next tick.
                int position = ConvenientBanner.getPageHelper(banner).getCurrentPosition() + 1;
                ConvenientBanner.getPageHelper(banner).moveToPosition(position, true);
                banner.postDelayed(ConvenientBanner.getAutoTurningRunnable(banner), ConvenientBanner.getAutoTurningTime(banner));
            }
        }
    }

    /**
     * These static accessors let the nested runnable read the banner's fields through its weak
     * reference.
     */
    public static CBLoopViewPager getViewPager(ConvenientBanner banner) {
        return banner.viewPager;
    }

    public static boolean isAutoTurning(ConvenientBanner banner) {
        return banner.isAutoTurning;
    }

    public static LoopPagerHelper getPageHelper(ConvenientBanner banner) {
        return banner.pageHelper;
    }

    public static AutoTurningRunnable getAutoTurningRunnable(ConvenientBanner banner) {
        return banner.autoTurningRunnable;
    }

    public static long getAutoTurningTime(ConvenientBanner banner) {
        return banner.autoTurningTime;
    }
}
