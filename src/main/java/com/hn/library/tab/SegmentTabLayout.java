/*
 * Lays out one equal-width TextView per title and marks the tab at currentTab with the indicator
 * colour as background and the selected text colour. A tap on another tab selects it first and
 * then calls onTabSelect; a tap on the current tab calls only onTabReselect. setCurrentTab changes
 * the selection without telling the listener.
 */
package com.hn.library.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.R;

import app.ui.tab.OnTabSelectListener;

/**
 * Segmented control: equal tabs side by side, one selected (filled); a tap selects a tab and
 * tells the listener.
 */
public class SegmentTabLayout extends LinearLayout {
    private int currentTab;
    private int indicatorColor;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSizePx;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SegmentTabLayout);
        indicatorColor = ta.getColor(R.styleable.SegmentTabLayout_tl_indicator_color, Color.rgb(0xB7, 0x2D, 0xA2));
        textSelectColor = ta.getColor(R.styleable.SegmentTabLayout_tl_textSelectColor, Color.WHITE);
        textUnselectColor = ta.getColor(R.styleable.SegmentTabLayout_tl_textUnselectColor, Color.GRAY);
        // The 13sp default is turned into pixels here and later applied with COMPLEX_UNIT_PX, so
        // both XML and default sizes are scaled only once.
        textSizePx = ta.getDimension(R.styleable.SegmentTabLayout_tl_textsize, 13 * context.getResources().getDisplayMetrics().scaledDensity);
        // All attributes must be read before recycle hands the TypedArray back.
        ta.recycle();
    }

    public void setTabData(String[] titles) {
        // currentTab is kept across rebuilds, so a value past the new title count leaves no tab
        // selected.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            final int position = i;
            tv.setOnClickListener(v -> {
                // Reselecting the current tab skips setCurrentTab, so nothing is redrawn.
                if (position == currentTab) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                    return;
                }
                setCurrentTab(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly: three tabs in 300 pixels get 100 each.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tv.setSelected(selected);
            tv.setTextColor(selected ? textSelectColor : textUnselectColor);
            tv.setBackgroundColor(selected ? indicatorColor : Color.TRANSPARENT);
        }
    }

    public void setCurrentTab(int position) {
        // There is no range check: a position outside the tabs matches none of them.
        currentTab = position;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
