/*
 * Swaps a LinearGradient into the paint for one drawText of the covered text, then restores the
 * previous shader. colors and positions are set through chained setters and passed to the gradient
 * as given.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 *  用线性渐变绘制文字的 span；渐变类型为 1 时纵向渐变（高度为 descent - ascent），否则沿文字宽度横向渐变。
 */
public class GradientSpan extends BaseReplacementSpan {
    public int[] colors;
    public float[] positions;
    public int gradientType;//渐变类型：1 为垂直，其他为水平

    public GradientSpan setColors(int[] colors) {this.colors = colors;return this;}
    public GradientSpan setPositions(float[] positions) {this.positions = positions;return this;}
    public GradientSpan setGradientType(int gradientType) {this.gradientType = gradientType;return this;}
    @Override
    public void drawContent(Canvas canvas, Paint paint, CharSequence text, int start, int end, float x, int top, int y, int bottom) {
        Shader shader;
        if (gradientType == 1) {
            // The vertical gradient runs from canvas y 0 to the font height (descent minus ascent)
            // and repeats beyond it.
            shader = new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), colors, positions, Shader.TileMode.REPEAT);
        } else {//水平渐变
            // The horizontal gradient runs from x to x plus the width stored by getSize, so the
            // colors stretch across this span's text alone.
            shader = new LinearGradient(x, 0, x + getWidth(), 0, colors, positions, Shader.TileMode.REPEAT);
        }
        Shader oldShader = paint.getShader();
        paint.setShader(shader);
        canvas.drawText(text, start, end, x, y, paint);
        paint.setShader(oldShader);
    }
}
