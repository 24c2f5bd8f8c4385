/*
 * Draws three stroked, fading circles that grow from the centre of the view. Each onDraw asks for
 * the next animation frame, so drawing continues while startTime is set. Detaching the view resets
 * startTime and ends the loop.
 */
package com.bellenor.live.widget.fastmatch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The quick-match radar: rings that grow out from the centre while a match is searched for.
 * startMatching starts the rings; they stop when the view leaves the window.
 */
public class TtFastMatchView extends View {
    private static final long RING_PERIOD_MS = 1800;
    private static final int RINGS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A negative value means idle. onDraw then draws nothing and requests no further frames.
     */
    private long startTime = -1;

    public TtFastMatchView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp, converted to pixels with the display density.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0xB4, 0x6B, 0xFF));
    }

    public void startMatching() {
        // Calling this again restarts every ring from the centre.
        startTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        startTime = -1;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startTime < 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The largest radius is half the view's smaller side, so the rings always fit inside the
        // view.
        float maxRadius = Math.min(cx, cy);
        long elapsed = System.currentTimeMillis() - startTime;
        for (int i = 0; i < RINGS; i++) {
            // The rings are offset by a third of the period each (600 ms with long division). At
            // 2000 ms elapsed the phases are 200/1800, 800/1800 and 1400/1800, roughly 0.11, 0.44
            // and 0.78. A ring's radius grows with its phase while its alpha falls toward 0.
            float phase = ((elapsed + i * RING_PERIOD_MS / RINGS) % RING_PERIOD_MS) / (float) RING_PERIOD_MS;
            paint.setAlpha((int) (255 * (1 - phase)));
            canvas.drawCircle(cx, cy, maxRadius * phase, paint);
        }
        postInvalidateOnAnimation();
    }
}
