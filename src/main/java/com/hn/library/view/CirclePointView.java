/*
 * Draws a ring-style dot: a circle in outerPaint spanning the view's width, then a circle in
 * innerPaint on top of it, shrunk by strokeWidth.
 */
package com.hn.library.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class CirclePointView extends View {
    public Paint outerPaint;
    public Paint innerPaint;
    public float strokeWidth;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, outerPaint);
        // The inner radius is (width - strokeWidth) / 2; e.g. width 20 and strokeWidth 4 give
        // radii 10 and 8, which leaves a 2-pixel band of outerPaint.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getWidth() - strokeWidth) / 2f, innerPaint);
    }

    protected CirclePointView() {
        super(null);
    }
}
