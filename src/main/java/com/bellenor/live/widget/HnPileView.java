/*
 * A ViewGroup that lays out its children in wrapped rows where neighbours overlap by itemOverlap
 * pixels, used here to show up to three ranked avatar items. setUrls and setOneUrls store image
 * addresses, and rebuildViews replaces the children with three inflated items, each with a rank
 * badge and an avatar that is hidden when its address is missing. onMeasure sizes the group from
 * the children without subtracting the overlap. onLayout builds the rows again with the overlap
 * subtracted and can reverse each row before placing it.
 */
package com.bellenor.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.FrescoLoader;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HnPileView extends ViewGroup {
    public Context context;
    /**
     * Addresses in rank order, where index 0 goes with the first-rank badge.
     */
    public List<String> urls = new ArrayList<>();
    // 为 true 时每行的子 View 先反转再布局
    public boolean reverseOrder = true;
    /**
     * Each child's slot is shortened by this many pixels, so the next child is drawn over part of
     * it.
     */
    public int itemOverlap=18; // 每个子元素的重叠宽度
    /**
     * Scratch state rebuilt by every onLayout call; its contents hold only until the next layout
     * pass.
     */
    public List<List<View>> rows = new ArrayList<>();
    public List<Integer> rowHeights = new ArrayList<>();

    public HnPileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children must carry MarginLayoutParams, because onMeasure and onLayout cast to that
        // type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    public String getData() {
        // An empty list gives an empty string. Otherwise the entries are joined with commas, so
        // ["a", "b"] gives "a,b".
        if(urls.size() == 0) return "";
        return TextUtils.join(",", urls);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        int maxWidth = getWidth();
        int currentWidth = 0;
        int currentHeight = 0;
        List<View> currentRow = new ArrayList<>();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 当前元素加入后若超出宽度，则换行
            if (currentWidth + childWidth + params.leftMargin + params.rightMargin > maxWidth - getPaddingRight() - getPaddingLeft()) {
                rowHeights.add(currentHeight);
                rows.add(currentRow);
                currentRow = new ArrayList<>();
                currentWidth = 0;
                // The new row's height starts from the child that caused the break.
                currentHeight = childHeight + params.topMargin + params.bottomMargin;
            }

            // The overlap is subtracted for every child, including the last one in a row.
            currentWidth += childWidth + params.leftMargin + params.rightMargin - itemOverlap;
            currentHeight = Math.max(currentHeight, childHeight + params.topMargin + params.bottomMargin);
            currentRow.add(child);
        }

        // The last row is added after the loop. With no children, this records one empty row of
        // height 0.
        rowHeights.add(currentHeight);
        rows.add(currentRow);

        int currentTop = getPaddingTop();
        int currentLeft = getPaddingLeft();

        for (int i = 0; i < rows.size(); i++) {
            List<View> row = rows.get(i);
            int rowHeight = rowHeights.get(i);

            if (reverseOrder) {
                // Reversing puts the first child of each row at the far right. Drawing order still
                // follows the child index, not the placement order.
                Collections.reverse(row);

            }

            for (int j = 0; j < row.size(); j++) {
                View child = row.get(j);
                // Gone children are skipped here but were still counted in the row widths and
                // heights above.
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = currentLeft + params.leftMargin;
                int childTop = currentTop + params.topMargin;

                child.layout(childLeft, childTop,
                        childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                // The next child starts itemOverlap pixels before the end of this child's margin
                // box.
                currentLeft += child.getMeasuredWidth() + params.leftMargin + params.rightMargin - itemOverlap;
            }

            currentLeft = getPaddingLeft();
            currentTop += rowHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super.onMeasure is overwritten by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int maxLineWidth = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            // No overlap is subtracted here, so the measured width and line count can exceed what
            // onLayout actually uses.
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                totalHeight += lineHeight;
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The final line is closed on the last child. With no children, totalHeight and
            // maxLineWidth stay 0.
            if (i == childCount - 1) {
                totalHeight += lineHeight;
                maxLineWidth = Math.max(lineWidth, maxLineWidth);
            }
        }

        // Outside EXACTLY mode the content width is used as is, with no padding added and no clamp
        // to widthSize.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : maxLineWidth;
        int measuredHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : totalHeight;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**设置是否反转每行的布局顺序，默认反转*/
    public void setFlag(boolean flag){
        reverseOrder=flag;
    }

    /**设置重叠宽度*/
    public void setSpWidth(int w){
        itemOverlap=w;
    }

    /**
     * Appends one address and rebuilds all three items. Only the first three addresses are ever
     * shown.
     */
    public void setOneUrls(String url) {
        urls.add(url);
        rebuildViews();
    }

    /**
     * The given list's elements are copied into urls, so later changes to the caller's list are
     * not seen.
     */
    public void setUrls(List<String> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        rebuildViews();
    }

    public final void rebuildViews() {
        // 清除所有视图
        removeAllViews();
        // 按照 2,1,0 的顺序添加
        for (int i = 2; i >= 0; i--) {
            // With attachToRoot false, the item gets this group's MarginLayoutParams and is
            // attached by addView below.
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_room_rank_head, this, false);
            // A missing or empty address keeps the item but makes its avatar INVISIBLE, so the
            // slot still takes up space.
            if (i < urls.size() && !TextUtils.isEmpty(urls.get(i))) {
                view.findViewById(R.id.mIvGuardHead).setVisibility(View.VISIBLE);
                FrescoLoader.loadBlurImage((FrescoImageView) view.findViewById(R.id.mIvGuardHead), urls.get(i));
            } else {
                view.findViewById(R.id.mIvGuardHead).setVisibility(View.INVISIBLE);
            }
            ImageView rank = view.findViewById(R.id.mIvGuardNo);
            // The badge follows i: 0 gives the first rank, 1 gives the second, and any other value
            // gives the third.
            rank.setImageResource(i == 0 ? R.drawable.icon_room_rank_1 : i == 1 ? R.drawable.icon_room_rank2 : R.drawable.icon_room_rank3);
            // Adding in the order 2, 1, 0 gives the child order rank 3, rank 2, rank 1. With
            // reversal on, rank 1 sits leftmost and, being added last, is drawn on top where items
            // overlap.
            addView(view);
        }
    }
}
