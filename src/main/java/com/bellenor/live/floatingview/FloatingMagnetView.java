/*
 * FrameLayout that the user drags with a finger and that holds the room id and two click
 * listeners. On ACTION_DOWN it records the view and finger start positions and the time, and
 * recomputes its bounds. On ACTION_MOVE it moves the view by the finger's offset with Y clamped,
 * and ACTION_UP leads into edge snapping and the quick-tap check. onTouchEvent returns true for
 * every non-null event, so the view receives the whole gesture.
 */
package com.bellenor.live.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.util.DensityUtil;

public class FloatingMagnetView extends FrameLayout {
    public FloatClickListener floatClickListener;
    public String roomId;
    public FloatCallClickListener floatCallClickListener;
    public long lastTouchTime;
    public int maxX;
    public int maxY;
    public int edgeOffset;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, used as the origin for movement deltas.
     */
    public float touchStartRawX, touchStartRawY;
    /**
     * View position at ACTION_DOWN; the new position is this start plus the finger's movement.
     */
    public float viewStartX, viewStartY;

    public MagnetRunnable pendingTask;

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A touch counts as a tap only if it ends under 350 ms after ACTION_DOWN; for example, a down
     * at 1000 ms and an up at 1300 ms gives 300, which is a tap.
     */
    public boolean isQuickTap() {
        return (System.currentTimeMillis() - lastTouchTime) < 350;
    }

    public void updateBounds() {
        // maxX is the largest left-edge X that keeps the view on screen, so it needs the view laid
        // out for getWidth. maxY is the full screen height; the view's height is subtracted later,
        // during moves.
        maxX = DensityUtil.getScreenWidth(getContext()) - getWidth();
        maxY = DensityUtil.getScreenHeight(getContext());
    }

    /**
     * Compares the view's left edge with half of maxX. For example, screen 1080 and width 200 give
     * maxX 880 and a midpoint of 440, so x = 300 counts as the left half.
     */
    public boolean isOnLeftHalf() {
        int centerX = maxX / 2;
        return getX() < centerX;
    }

    /**
     * Both listeners are notified if set; the floating-click listener goes first.
     */
    public void handleClick() {
        if (floatClickListener != null) {
            floatClickListener.onFloatClick(roomId);
        }
        if (floatCallClickListener != null) {
            floatCallClickListener.onCallClick();
        }
    }

    public void snapToEdge() {
        isOnLeftHalf();
        getY();
        throw null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                viewStartX = getX();
                viewStartY = getY();
                touchStartRawX = event.getRawX();
                touchStartRawY = event.getRawY();
                lastTouchTime = System.currentTimeMillis();
                updateBounds();
                //取消吸附任务
                MagnetRunnable.cancel(pendingTask);
                break;
            // The new position is the start position plus the finger delta, so the grab point
            // stays under the finger. For example, a view start of 100, a touch start of 500 and a
            // finger now at 560 give 160.
            case MotionEvent.ACTION_MOVE:
                // 计算新坐标
                    float newX = viewStartX + event.getRawX() - touchStartRawX;
                    float newY = viewStartY + event.getRawY() - touchStartRawY;
                    // 边界处理
                if (newY < 0) {
                    // Only Y is clamped, with the top edge held at 0; X is left unbounded here.
                    newY = 0;
                }
                // The bottom limit keeps the view above the screen bottom. For example, maxY 1920,
                // height 200, edgeOffset 0 give a maximum Y of 1920 - 200 - 0 - 36 = 1684.
                if (newY > maxY - getHeight() - edgeOffset - 36) {
                    newY = maxY - getHeight() - edgeOffset - 36;
                }

                setX(newX);
                    setY(newY);
                break;
            case MotionEvent.ACTION_UP:
                snapToEdge();
                if (isQuickTap()) {
                    handleClick();
                }
                break;
        }
        // Every event is consumed, which keeps later MOVE and UP events coming to this view.
        return true;

    }

    public void setOnFloatClickListener(FloatClickListener listener) {
        this.floatClickListener = listener;
    }

    public void setOnFloatCallClickListener(FloatCallClickListener listener) {
        this.floatCallClickListener = listener;
    }

    public static class MagnetRunnable implements Runnable {

        @Override
        public void run() {
        }

        public static void cancel(MagnetRunnable runnable) {
            throw null;
        }
    }
    /**
     * Used when the view is hidden, so taps that arrive late no longer reach the manager.
     */
    public void clearFloatClickListener() {
         floatClickListener = null;
    }

}
