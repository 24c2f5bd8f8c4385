/*
 * A RecyclerView used as the banner's pager that, while the static clampEnabled flag is true,
 * limits fling speed on each axis before the normal fling runs.
 */
package com.hn.library.banner.convenientbanner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CBLoopViewPager extends RecyclerView {
    public static boolean clampEnabled = true;

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {

        //将两个方向的速度限制在 ±3000 以内
        if (clampEnabled) {
            velocityX = clampScroll(velocityX);
            velocityY = clampScroll(velocityY);
        }
        return super.fling(velocityX, velocityY);
    }


    /**
     * Keeps the sign: 5000 becomes 3000, -5000 becomes -3000, and 1200 or 0 pass through
     * unchanged.
     */
    public final int clampScroll(int velocity) {
        if (velocity > 0) {
            return Math.min(velocity, 3000);
        }
        return Math.max(velocity, -3000);
    }
}
