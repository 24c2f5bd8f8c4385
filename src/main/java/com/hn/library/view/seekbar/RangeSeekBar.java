/*
 * Draws a horizontal slider whose range is fixed at 0 to 100 and moves its single thumb to the
 * touched x. A touch goes through valueAt, which maps x onto the track between two end insets.
 * moveTo then stores the value in the SeekBar, reports it and redraws, and onDraw reads the same
 * stored value back. The half-height radius sets both the track insets and the thumb size, so a
 * taller view gets a bigger thumb and a shorter track.
 */
package com.hn.library.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A single-thumb slider from 0 to 100: a track, the filled part up to the thumb, and the thumb.
 * Dragging moves the left thumb and reports to the OnRangeChangedListener.
 */
public class RangeSeekBar extends View {
    private static final float MIN = 0f;
    private static final float MAX = 100f;

    private final SeekBar leftSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the view at least 24 dp tall, because the radius, and with it the thumb and the
        // line width, come from the height.
        setMinimumHeight((int) (24 * getResources().getDisplayMetrics().density));
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        // Clamps before storing: 150 becomes 100 and -5 becomes 0. The listener receives the value
        // with isFromUser false.
        float v = Math.max(MIN, Math.min(MAX, value));
        leftSeekBar.setProgress(v);
        if (listener != null) {
            listener.onRangeChanged(this, v, MAX, false);
        }
        invalidate();
    }

    private float radius() {
        return getHeight() / 2f;
    }

    private float valueAt(float x) {
        float r = radius();
        float width = getWidth() - 2 * r;
        if (width <= 0) {
            return MIN;
        }
        // The track runs from r to width minus r. With width 300 and height 40, r is 20 and the
        // track is 260, so x 150 gives (150-20)/260 = 0.5, which is 50. An x of 10 gives a
        // negative fraction, which is clamped to 0. A view no wider than its height has no track
        // and always yields MIN.
        float fraction = Math.max(0f, Math.min(1f, (x - r) / width));
        return MIN + fraction * (MAX - MIN);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag. Returning true makes this
                // view receive the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is stored and reported before onStopTrackingTouch, so the
                // listener gets its last onRangeChanged first. Every touch reports isLeft true.
                moveTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float v = valueAt(x);
        leftSeekBar.setProgress(v);
        if (listener != null) {
            listener.onRangeChanged(this, v, MAX, true);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float cy = getHeight() / 2f;
        float width = getWidth() - 2 * r;
        // Inverse of valueAt: progress 25 on a 300 by 40 view gives 20 + 260 × 0.25 = 85.
        float thumbX = r + width * (leftSeekBar.getProgress() - MIN) / (MAX - MIN);
        paint.setStrokeWidth(r / 2);
        paint.setColor(Color.LTGRAY);
        // Drawing order gives the layering: the grey full track first, then the filled part over
        // it, then the thumb on top.
        canvas.drawLine(r, cy, getWidth() - r, cy, paint);
        paint.setColor(Color.rgb(0xFF, 0x4F, 0x8B));
        canvas.drawLine(r, cy, thumbX, cy, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, cy, r * 0.8f, paint);
    }
}
