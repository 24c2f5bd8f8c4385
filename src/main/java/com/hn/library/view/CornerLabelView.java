/*
 * Draws a corner ribbon. onDraw moves the canvas origin, rotates the canvas by plus or minus 45
 * degrees depending on the upward and clockwise flags, and then fills the triangle from buildPath
 * with paint.
 */
package com.hn.library.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class CornerLabelView extends View {
    public static final float SQRT2 = (float) Math.sqrt(2.);
    public Paint paint;
    public int labelSize;
    public boolean clockwise;
    public boolean upward;
    public boolean mirrored;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // labelSize divided by the square root of two; e.g. a labelSize of 40 gives about 28.3.
        float labelDiameter = (labelSize / SQRT2);

        canvas.save();
        // We want to draw centered at 0,0 to make rotation logic easier...
        canvas.translate(labelDiameter, labelDiameter);

        int upwardValue = upward ? 1 : -1;
        int clockwiseValue = clockwise ? -1 : 1;
        // The product of the two signs is -1 (rotate -45) when both flags are set or neither is,
        // and +1 (rotate 45) when exactly one is set.
        int multiplier = upwardValue * clockwiseValue;

        int degrees = 45 * multiplier;
        canvas.rotate(degrees);
        canvas.drawPath(buildPath(), paint);
        throw null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        throw null;
    }

    public final Path buildPath() {
        Path path = new Path();
        // The base runs from -labelSize to labelSize along the x axis, through the translated
        // origin.
        path.moveTo(-labelSize, 0);
        path.lineTo(labelSize, 0);

        // Screen y grows downward, so the apex lies labelSize below the base when upward is false
        // and above it when upward is true.
        int upwardValue = upward ? -1 : 1;
        if (!mirrored) {
            throw null;
        }
        path.lineTo(0, upwardValue * labelSize);
        path.close();
        return path;
    }

    protected CornerLabelView() {
        super(null);
    }
}
