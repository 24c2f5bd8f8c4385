/*
 * Lays out its children left to right in rows, with each child overlapping the previous one by
 * spWidth pixels. It fills itself with up to three rank head views built from a list of image
 * URLs. Every change to the URL list goes through setViews, which removes all children and
 * inflates them again. onMeasure then sizes the rows and onLayout places them, optionally
 * reversing each row so that the head for the first URL sits at the left edge.
 */
package com.bellenor.live.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.FrescoLoader;

import com.hn.library.fresco.FrescoImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 流式布局
 */
public class HnPileLiveView extends ViewGroup {

    /**
     * When true, onLayout reverses each row before placing it. Because setViews adds heads from
     * the highest index down, this puts the head for URL 0 at the left.
     */
    private boolean flag = true;
    private Context context;
    /**
     * Overlap in pixels between neighbouring children: each child starts spWidth pixels before the
     * previous one ends. onMeasure does not use it, so the measured width is the sum of full child
     * widths.
     */
    private int spWidth = 18;


    public HnPileLiveView(Context context) {
        super(context);
        this.context = context;
    }

    public HnPileLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HnPileLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Image URLs behind the head views. Only the first three are shown, and setOneUrls can grow
     * the list past three.
     */
    private List<String> allUrls = new ArrayList<>();

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setSpWidth(int spWidth) {
        this.spWidth = spWidth;
    }

    /**
     * Rebuilds all children from allUrls. With five URLs the loop inflates heads for indexes 2, 1
     * and 0 in that order. With an empty list it still runs once for index 0, giving one head with
     * an invisible image and the rank-1 badge.
     */
    private void setViews() {
        removeAllViews();
        int numData = allUrls.size();
        for (int i = numData <= 0 ? 0 : (Math.min(3, numData) - 1); i >= 0; i--) {
            // Inflating with this view as parent but not attached lets generateLayoutParams turn
            // the layout's attributes into MarginLayoutParams, which onMeasure and onLayout cast
            // to.
            View view = LayoutInflater.from(context).inflate(com.teamgame.top.R.layout.adapter_live_room_rank_head, this, false);
            // A null or empty URL keeps the slot but hides its image with INVISIBLE, so the head
            // still takes up its space in the row.
            if (numData > 0 && i < allUrls.size() && !TextUtils.isEmpty(allUrls.get(i))) {
                view.findViewById(com.teamgame.top.R.id.mIvGuardHead).setVisibility(View.VISIBLE);
                FrescoLoader.loadBlurImage(((FrescoImageView) view.findViewById(com.teamgame.top.R.id.mIvGuardHead)), allUrls.get(i));
            } else {
                view.findViewById(com.teamgame.top.R.id.mIvGuardHead).setVisibility(View.INVISIBLE);
            }
            ((ImageView)view.findViewById(com.teamgame.top.R.id.mIvGuardNo)).setImageResource(i == 0 ? com.teamgame.top.R.drawable.icon_room_rank_1 : i == 1 ? com.teamgame.top.R.drawable.icon_room_rank2 : com.teamgame.top.R.drawable.icon_room_rank3);
            addView(view);
        }
    }

    //获取数据
    public String getData () {
        if (allUrls.size() == 0)
            return "";
        // URLs are joined with commas, so [a, b] gives "a,b"; an empty list returns an empty
        // string.
        return TextUtils.join(",", allUrls);
    }

    /**
     * Replaces the whole list. A null list makes addAll throw NullPointerException after the old
     * URLs have already been cleared.
     */
    public void setUrls(List<String> data) {
        allUrls.clear();
        allUrls.addAll(data);
        setViews();
    }

    /**
     * Appends one URL and rebuilds. Once the list holds three or more, further URLs are stored and
     * included in getData but not displayed.
     */
    public void setOneUrls(String data) {
        allUrls.add(data);
        setViews();
    }

    //清空用户列表
    public void clearData () {
        allUrls.clear();
        setViews();
    }

    //存储所有的View
    private List<List<View>> mAllViews = new ArrayList<List<View>>();
    //每一行的高度
    private List<Integer> mLineHeight = new ArrayList<Integer>();


    /**
     * Gives XML-inflated children MarginLayoutParams, so the margin casts in measuring and layout
     * succeed.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Works in two passes. First it splits children into rows using a running width that subtracts
     * the overlap, recording each row's height as its tallest child plus vertical margins. Then it
     * places each row from the left padding and moves down by that row's height.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        mAllViews.clear();
        mLineHeight.clear();

        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();

        //布局的根据，子view的宽高和位置
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            // Wraps when the next child would exceed the width inside the padding. lineWidth
            // already has spWidth subtracted for each earlier child, so the overlap counts toward
            // fitting.
            if (cWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingRight() - getPaddingLeft()) {
                mLineHeight.add(lineHeight);
                mAllViews.add(lineViews);
                lineWidth = 0;// 重置行宽
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<View>();
            }
            lineWidth += cWidth + lp.leftMargin + lp.rightMargin - spWidth;
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        mLineHeight.add(lineHeight);
        mAllViews.add(lineViews);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = mAllViews.size();
        for (int i = 0; i < lineNum; i++) {
            // 当前行的所有的View
            lineViews = mAllViews.get(i);
            lineHeight = mLineHeight.get(i);
            // Reverses the stored row in place. mAllViews is rebuilt at the start of every layout,
            // so the reversal never builds up across passes.
            if (flag) {
                Collections.reverse(lineViews);
            }
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children are skipped here, but they were still counted when the rows were
                // split.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                // Example: with two 60 px children, no margins and spWidth 18, the first sits at
                // the left padding and the second starts 42 px further on, overlapping the first
                // by 18 px.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin - spWidth;
            }
            left = getPaddingLeft();
            top += lineHeight;
        }
    }

    /**
     * Sizes itself as the widest row by the sum of row heights, using full child widths plus
     * margins. A dimension the parent gives as EXACTLY takes the spec size instead.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Example: with 100 px available and 40 px children, the third child would make 120 >
            // 100, so the first row closes at 80 and the third child starts a new row.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The last row is only closed here, so its width and height are added after the last
            // child. With no children, both width and height stay 0.
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? sizeWidth : width,
                heightMode == MeasureSpec.EXACTLY ? sizeHeight : height);
    }
}
