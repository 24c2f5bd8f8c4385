/*
 * A LinearLayout that floats and can be dragged. Touches move it within clamped bounds, and a
 * touch released within 150 ms of going down is passed to mOnFloatClickListener as a click.
 * updateSize() refreshes the size fields at each ACTION_DOWN, so the clamps use the view's current
 * width. MoveAnimator can glide the view to a target point on the main thread in about 400 ms.
 */
package com.bellenor.live.room.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.util.DensityUtil;
import app.util.DensityUtils;

/**
 *  功能描述 ：可拖动的浮动布局
 */
public class HnMoveLinerLayout extends LinearLayout {

    private static final int TOUCH_TIME_THRESHOLD = 150;
    public static final int MARGIN_EDGE =13;

    private float mOriginalX;
    private float mOriginalY;
    private float mOriginalRawX;
    private float mOriginalRawY;
    /**
     * Screen width minus the view width, i.e. the largest left x at which the view stays fully on
     * screen, not the raw screen width.
     */
    public int mScreenWidth;
    private int mScreenHeight;
    private int mStatusBarHeight;

    private long mLastTouchDownTime;
    public OnClickListener mOnFloatClickListener;


    /**
     * Unlike the other constructors, this one skips init(). The status bar height therefore stays
     * 0, and the screen sizes stay 0 until the first ACTION_DOWN calls updateSize().
     */
    public HnMoveLinerLayout(Context context) {
        super(context);
    }

    public HnMoveLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HnMoveLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mStatusBarHeight = DensityUtils.getStatusBarHeight(getContext());
        setClickable(true);
        updateSize();
    }

    public class MoveAnimator implements Runnable {

        private float destinationX;
        private float destinationY;
        private Handler handler = new Handler(Looper.getMainLooper());
        private long startingTime;

        private void stop() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Stops the animation once the view hierarchy is no longer attached to a window.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            // Each frame moves the view by progress times the remaining gap. At 100 ms (progress
            // 0.25) it covers a quarter of what is left. At 400 ms progress reaches 1, and the
            // last step lands exactly on the target.
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 400f);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            move(deltaX, deltaY);
            if (progress < 1) {
                handler.post(this);
            }
        }

        public void start(float x, float y) {
            this.destinationX = x;
            this.destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }
    }

    private void move(float deltaX, float deltaY) {
        setX(getX() + deltaX);
        setY(getY() + deltaY);
    }

    public void dealClickEvent() {
        if (mOnFloatClickListener != null) {
            mOnFloatClickListener.onClick();
        }
    }

    /**
     * 判断是否靠近屏幕左侧
     */
    public boolean isNearestLeft() {
        // Uses half of mScreenWidth, which already excludes the view width: a 1080 px screen and a
        // 200 px view give a middle of 440.
        int middle = mScreenWidth / 2;
        return getX() < middle;
    }

    public boolean isOnClickEvent() {
        // Only elapsed time counts, so a quick flick that moves the view still counts as a click.
        return System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD;
    }

    public void moveToEdge() {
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
                mOriginalRawX = event.getRawX();
                mOriginalRawY = event.getRawY();
                mLastTouchDownTime = System.currentTimeMillis();
                // In init() getWidth() is still 0; refreshing here subtracts the laid-out width.
                updateSize();
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = event.getRawX() - mOriginalRawX;
                float offsetY = event.getRawY() - mOriginalRawY;
                float willMoveToX = mOriginalX + offsetX;
                float willMoveToY = mOriginalY + offsetY;
                if (willMoveToX < 32) {
                    willMoveToX = 32;
                }
                // mScreenWidth already subtracts the view width, so this keeps the right edge 32
                // px inside the screen.
                if (willMoveToX > mScreenWidth - 32) {
                    willMoveToX = mScreenWidth - 32;
                }
                setX(willMoveToX);
                // The vertical range runs from the status bar height plus 60 px down to 36 px plus
                // the status bar height above the screen bottom.
                if (willMoveToY < mStatusBarHeight + 60) {
                    willMoveToY = mStatusBarHeight + 60;
                }
                if (willMoveToY > mScreenHeight - getHeight() - mStatusBarHeight - 36) {
                    willMoveToY = mScreenHeight - getHeight() - mStatusBarHeight - 36;
                }

                setY(willMoveToY);
                break;

            case MotionEvent.ACTION_UP:
                if (isOnClickEvent()) {
                    dealClickEvent();
                    return true;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 更新屏幕尺寸信息
     */
    public void updateSize() {
        mScreenWidth = DensityUtil.getScreenWidth(getContext()) - getWidth();
        mScreenHeight = DensityUtil.getScreenHeight(getContext());
    }

    public void removeOnFloatClickListener() {
        this.mOnFloatClickListener = null;
    }


    public void setOnFloatClickListener(OnClickListener listener) {
        this.mOnFloatClickListener = listener;
    }

    public interface OnClickListener {
        void onClick();
    }

}
