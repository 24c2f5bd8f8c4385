/*
 * Draws a full translucent track circle and, over it, a round-capped arc whose sweep is the stored
 * fraction of 360 degrees. The oval is inset by the padding plus half the stroke width. setPercent
 * is the only way to change the state, and it clamps the value and redraws.
 */
package com.hn.library.progressbar.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top with the percent given (0 to 1). */
public class MagicProgressCircle extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;

    public MagicProgressCircle(Context context) {
        this(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3dp converted to pixels and is shared by both paints.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.argb(0x40, 0xFF, 0xFF, 0xFF));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0xFF, 0x4F, 0x8B));
    }

    public void setPercent(float percent) {
        // Values outside 0..1 are clamped: 1.4 draws a full ring and -0.2 draws none.
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // line inside the view.
        float half = trackPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(bounds, trackPaint);
        // An angle of -90 degrees is twelve o'clock, and a positive sweep runs clockwise. For
        // example, percent 0.25 sweeps 90 degrees, ending at three o'clock.
        canvas.drawArc(bounds, -90, 360 * percent, false, progressPaint);
    }
}
