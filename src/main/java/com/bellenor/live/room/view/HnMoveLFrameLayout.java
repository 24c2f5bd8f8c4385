/*
 * A FrameLayout the user drags with one finger. ACTION_DOWN records the view's start position and
 * the finger's start position. Each ACTION_MOVE then places the view at its start plus the
 * finger's travel, clamped inside fixed pixel margins of the screen. Screen and status bar sizes
 * are read once, when the view is built.
 */
package com.bellenor.live.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.util.DensityUtils;

import app.util.DensityUtil;

public class HnMoveLFrameLayout extends FrameLayout {

    private float mOriginalX;
    private float mOriginalY;
    private float mOriginalRawX;
    private float mOriginalRawY;
    public int mScreenWidth;
    private int mScreenHeight;
    private int mStatusBarHeight;


    /**
     * This constructor also calls init(), so the screen sizes are known before the view is dragged.
     */
    public HnMoveLFrameLayout(Context context) {
        super(context);
        init();
    }

    public HnMoveLFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HnMoveLFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        mStatusBarHeight = DensityUtils.getStatusBarHeight(getContext());
        mScreenHeight = DensityUtil.getScreenHeight(getContext());
        mScreenWidth = DensityUtil.getScreenWidth(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mOriginalX = getX();
                mOriginalY = getY();
                // Raw coordinates are screen-based, so the drag offset does not shift as the view
                // itself moves.
                mOriginalRawX = event.getRawX();
                mOriginalRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = event.getRawX() - mOriginalRawX;
                float offsetY = event.getRawY() - mOriginalRawY;
                float willMoveToX = mOriginalX + offsetX;
                float willMoveToY = mOriginalY + offsetY;
                if (willMoveToX < 32) {
                    willMoveToX = 32;
                }
                // This is checked after the left bound, so if the view is too wide for both, the
                // right bound wins. Example: a 1080 px screen and a 400 px view give x in 32..648.
                if (willMoveToX > mScreenWidth - getWidth() - 32) {
                    willMoveToX = mScreenWidth - getWidth() - 32;
                }

                if (willMoveToY < 30) {
                    willMoveToY = 30;
                }
                // Keeps the bottom edge at least 160 px plus the status bar height above the
                // screen bottom.
                if (willMoveToY > mScreenHeight - getHeight() - mStatusBarHeight - 160) {
                    willMoveToY = mScreenHeight - getHeight() - mStatusBarHeight - 160;
                }

                setX(willMoveToX);
                setY(willMoveToY);
                break;
            default:
                break;
        }
        // Consuming every event, including DOWN, keeps the following MOVE events coming to this
        // view.
        return true;
    }


    public void setInitPosition() {
        // The parent must use RelativeLayout.LayoutParams or this cast throws. The top edge goes
        // 400 dp plus the status bar height above the screen bottom, and the left edge 206 dp plus
        // 32 px in from the right edge.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.topMargin = mScreenHeight - DensityUtil.dp2px(getContext(), 400) - mStatusBarHeight;
        layoutParams.leftMargin = mScreenWidth - DensityUtil.dp2px(getContext(), 206) - 32;
    }


}
