/*
 * Keeps currentTab in step with a ViewPager: titles come from the adapter or a given array, bind
 * registers this view as the pager's page-change listener, and notifyDataSetChanged rebuilds one
 * TextView per title. Taps go through onTabClick to the pager, whose onPageSelected then updates
 * currentTab, recolours the titles, scrolls the row to centre the tab and redraws the underline in
 * onDraw. Without a pager, setCurrentTab alone moves the selection.
 */
package com.hn.library.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.R;

import app.ui.tab.OnTabSelectListener;

/**
 * A row of tab titles joined to a ViewPager: the selected title is coloured and underlined, a
 * tap on a title turns the pager to its page, and turning the pager moves the selection.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private CharSequence[] titles;
    private int currentTab;
    private int indicatorColor;
    private int indicatorHeight;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSizePx;
    private boolean tabSpaceEqual;
    private int tabPadding;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        // Needed for onDraw to run at all: view groups skip their own drawing by default, and the
        // underline is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        indicatorColor = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.rgb(0xB7, 0x2D, 0xA2));
        // Defaults are converted from dp with the screen density: 3dp becomes 9 pixels at density
        // 3.
        indicatorHeight = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height, (int) (3 * density));
        textSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.BLACK);
        textUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.GRAY);
        textSizePx = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, 14 * context.getResources().getDisplayMetrics().scaledDensity);
        tabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        tabPadding = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding, (int) (12 * density));
        ta.recycle();
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        PagerAdapter adapter = vp.getAdapter();
        // Titles are read from the adapter here, so it must be set before this call.
        if (adapter == null) {
            throw new IllegalStateException("ViewPager has no adapter");
        }
        CharSequence[] pageTitles = new CharSequence[adapter.getCount()];
        for (int i = 0; i < pageTitles.length; i++) {
            // The adapter may return a null title, which leaves that tab blank.
            pageTitles[i] = adapter.getPageTitle(i);
        }
        bind(vp, pageTitles);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        bind(vp, titles);
    }

    private void bind(ViewPager vp, CharSequence[] pageTitles) {
        if (viewPager != null) {
            // Detaches from an earlier pager so its page changes no longer move this row.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        titles = pageTitles;
        viewPager.addOnPageChangeListener(this);
        // Taken from the pager so the selection matches the page already shown before any callback
        // arrives.
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Builds the title views again from the titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = titles == null ? 0 : titles.length;
        for (int i = 0; i < count; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            tv.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tv.setOnClickListener(v -> onTabClick(position));
            // Equal spacing gives each title width 0 and weight 1; otherwise each wraps its text
            // plus tabPadding.
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tv, lp);
        }
        updateTabSelection();
    }

    private void onTabClick(int position) {
        // A tap on the selected title only reports a reselect and leaves the pager alone.
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        if (viewPager != null) {
            // currentTab and the colours change later, in onPageSelected; the listener is told
            // right after the request is made.
            viewPager.setCurrentItem(position);
        } else {
            setCurrentTab(position);
        }
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tv = (TextView) tabsContainer.getChildAt(i);
            tv.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            tv.setSelected(i == currentTab);
        }
        // The underline is drawn in onDraw, so every change of selection must redraw.
        invalidate();
    }

    public void setCurrentTab(int position) {
        // Set before setCurrentItem so the onPageSelected it triggers finds the same value; the
        // pager is called only when it shows another page.
        currentTab = position;
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        updateTabSelection();
    }

    public void setCurrentTab(int position, boolean smoothScroll) {
        currentTab = position;
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int position) {
        // Returns null for a position outside the tabs, because getChildAt does.
        return (TextView) tabsContainer.getChildAt(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorColor(int color) {
        // Only the underline uses this colour, so a redraw is enough; text colours need
        // updateTabSelection.
        indicatorColor = color;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabSelection();
    }

    public void setTabSpaceEqual(boolean equal) {
        tabSpaceEqual = equal;
        notifyDataSetChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null when currentTab has no view, for example before any titles are bound.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        indicatorPaint.setColor(indicatorColor);
        int bottom = getHeight() - getPaddingBottom();
        // The bar spans the tab minus tabPadding on each side, so it sits under the text: a tab
        // from 100 to 220 with padding 36 gets a bar from 136 to 184, indicatorHeight tall,
        // resting on the bottom padding.
        canvas.drawRect(tab.getLeft() + tabPadding, bottom - indicatorHeight, tab.getRight() - tabPadding, bottom, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: on a 1080-wide row, a 200-wide tab at left 900 gives 900 − 440 =
            // 460; tabs near the start give a negative value, which is clamped to 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
