/*
 * Base for spans that measure the covered text with the layout paint and then draw it themselves.
 * getSize stores the measured width in the width field, which subclasses read in drawContent, so
 * getSize must run before draw. draw raises the paint to full opacity around drawContent and then
 * restores it.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

// 替换 span 的基类，子类只需实现 drawContent，便于图文混排
public abstract class BaseReplacementSpan extends ReplacementSpan {
    public float width;//宽度
    public float getWidth() {
        return width;
    }

    /**
     * The default measure is the text's advance width; fm is passed so subclasses may use or
     * change it.
     */
    public float measureWidth(Paint paint, Paint.FontMetricsInt fm, CharSequence text, int start, int end) {//测量宽度
        return paint.measureText(text, start, end);
    }
    /**
     * 绘制时临时把画笔的不透明度设为 255，调用 {@link #drawContent} 后再恢复原值。
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int alpha = paint.getAlpha();
        if (alpha != 255) {
            paint.setAlpha(255);
        }
        drawContent(canvas, paint, text, start, end, x, top, y, bottom);
        paint.setAlpha(alpha);
    }
    /**
     * 由子类实现具体绘制，参数含义同
     * {@link ReplacementSpan#draw(Canvas, CharSequence, int, int, float, int, int, int, Paint)}。
     */
    public abstract void drawContent(Canvas canvas, Paint paint, CharSequence text, int start, int end, float x, int top, int y, int bottom);
    /**
     * 用 {@link #measureWidth} 测量宽度，并把画笔的字体度量复制到 fm。
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        width = measureWidth(paint, fm, text, start, end);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // fm may be null when only the width is wanted. When given, it receives the paint's
        // metrics, so the span leaves the line height unchanged.
        if (fm != null) {
            fm.top = fontMetrics.top;
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.bottom = fontMetrics.bottom;
        }
        // The width is truncated: 42.7 reports 42 px while the field keeps 42.7.
        return (int) width;
    }
}
