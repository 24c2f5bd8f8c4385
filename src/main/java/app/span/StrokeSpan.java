/*
 * Draws the covered text as an outline, using a private Paint copied from the layout paint and
 * then switched to stroke style with this span's color and width.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 *   用描边（空心）样式重绘文字的 span。
 */
public class StrokeSpan extends BaseReplacementSpan {
    public final Paint paint = new Paint();
    public int color;
    public int strokeWidth;  //描边宽度，px

    public StrokeSpan setColor(int color) {this.color = color;return this;}
    public StrokeSpan setStrokeWidth(int strokeWidth) {this.strokeWidth = strokeWidth;return this;}

    @Override
    public void drawContent(Canvas canvas, Paint paint, CharSequence text, int start, int end, float x, int top, int y, int bottom) {
        // Copying first keeps the typeface and other text settings while leaving the caller's
        // paint unchanged; the outline settings below override only what they must.
        this.paint.set(paint);
        this.paint.setAntiAlias(true);//抗锯齿
        this.paint.setDither(true);//开启抖动
        this.paint.setTextSize(paint.getTextSize());
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);//空心模式（无填充）
        this.paint.setColor(color);
        canvas.drawText(text, start, end, x, y, this.paint);
    }
}
