/*
 * Applies several ReplacementSpans to one text range. Each draws in list order at the same
 * position, so later spans paint over earlier ones, and layout is given the widest child's size.
 * Draw-state and measure-state updates reach every child after the base class.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import java.util.Arrays;
import java.util.List;

public class SpanGroup extends ReplacementSpan {
    public final List<ReplacementSpan> spans;
    public float width;

    public SpanGroup(ReplacementSpan... spans) {
        // A fixed-size list backed by the varargs array; with no spans, nothing is drawn.
        this.spans = Arrays.asList(spans);
    }

    @Override public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        for (ReplacementSpan span : spans) {
            span.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

    @Override public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int currentWidth;

        for (ReplacementSpan span : spans) {
            // Every child gets the same fm, so the last one to set it decides the metrics. width
            // keeps the largest size seen, since it is never lowered.
            currentWidth = span.getSize(paint, text, start, end, fm);
            width = Math.max(width, currentWidth);
        }

        return (int) width;
    }

    @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        for (ReplacementSpan span : spans) {
            span.updateDrawState(ds);
        }
    }

    @Override public void updateMeasureState(TextPaint paint) {
        super.updateMeasureState(paint);
        for (ReplacementSpan span : spans) {
            span.updateMeasureState(paint);
        }
    }
}
