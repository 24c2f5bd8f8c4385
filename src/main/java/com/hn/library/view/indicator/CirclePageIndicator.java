/*
 * Draws one dot per page of the attached ViewPager's adapter and fills the dot of the selected
 * page. setViewPager makes the view the pager's listener, and onPageSelected moves the filled dot.
 * count reads the adapter again on every measure and draw, so after the page count changes,
 * notifyDataSetChanged must be called to resize the row.
 */
package com.hn.library.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, the current page's dot filled; follows the pager
 * as it pages.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius is 3dp in pixels; each dot takes four radii of width.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(0x66FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager pager) {
        // Leaving the previous pager first keeps it from moving the dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        current = pager.getCurrentItem();
        invalidate();
    }

    /** Redraws after the pager's adapter changed its page count. */
    public void notifyDataSetChanged() {
        if (viewPager != null) {
            current = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private int count() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        // At density 2 the radius is 6 px, so three pages need 72 px plus padding.
        int width = (int) (n * radius * 4 + getPaddingLeft() + getPaddingRight());
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        // With one page or none nothing is drawn, though measuring still reserves room for one
        // dot.
        if (n <= 1) {
            return;
        }
        float step = radius * 4;
        // Centres the row: half the leftover width, plus half a step to the first dot's centre.
        // With width 100, step 12 and three dots this gives (100-36)/2+6 = 38, and the centres
        // fall at 38, 50 and 62.
        float left = (getWidth() - step * n) / 2f + radius * 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(left + i * step, cy, radius, i == current ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
