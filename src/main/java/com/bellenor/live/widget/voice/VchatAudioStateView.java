/*
 * Draws a rounded panel that shows one of two icon drawings with a centered caption, chosen by
 * cancelMode. All geometry is worked out in onSizeChanged as fixed fractions of the width or
 * height and stored in RectF and Path fields, so the draw helpers need a completed layout before
 * onDraw runs. onDraw paints both frames, then either the normal shapes (a center line, a lower
 * arc, a rounded bar and the fill inside it) with normalDesc, or the cancel shapes (two bars
 * joined by an arc, plus a chevron) with cancelDesc. The helpers share progressPaint and
 * linePaint, and each one resets any style it changes.
 */
package com.bellenor.live.widget.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class VchatAudioStateView extends View {

    public Paint clearPaint;

    public Paint progressPaint;

    public Paint framePaint;

    public Paint innerFramePaint;

    public Paint linePaint;

    public Paint normalTextPaint;

    public Paint cancelTextPaint;

    /**
     * Inset by padding on every side, while innerBounds covers the whole view.
     */
    public RectF outerBounds;

    public RectF innerBounds;

    public RectF lineBounds;

    public RectF bottomArcBounds;

    public RectF bottomBarBounds;

    public RectF waveBounds;

    public RectF rightBarBounds;


    public RectF leftBarBounds;

    public RectF topArcBounds;

    /**
     * Applied to progressPaint only while the bar fill is drawn; passing null to setXfermode
     * returns the paint to normal drawing.
     */
    public PorterDuffXfermode clearMode;

    // 起始点和终结点 用于居中定位
    public TextSize topPoint, middlePoint, bottomPoint;

    /**
     * Selects which drawing and which caption onDraw uses.
     */
    public boolean cancelMode;

    public int height;

    public int width;

    // 波浪偏移量
    public float waveOffset, waveTop;

    public int fillColor;

    public int strokeColor;

    public int cornerRadius;

    // 上下左右间距
    public int padding;

    // 弧线半径
    public float arcRadius;

    // 画笔边宽直径
    public float strokeWidth;

    // 中线的上下偏移量
    public float arcOffset;

    public float centerWidth;

    /**
     * Rebuilt on each size change as a two-segment V below the right bar.
     */
    public Path chevronPath;

    public float lineLength;

    public float barRadius;

    public float bottomBarWidth;

    public float bottomBarHeight;

    public String normalDesc;

    public String cancelDesc;

    public VchatAudioStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cancelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setAudioNormalDesc(String content) {
        this.normalDesc = content;
        invalidate();
    }

    public void setAudioCancelDesc(String content) {
        // Unlike the other setters this does not invalidate, so a new cancel caption appears on
        // the next redraw.
        this.cancelDesc = content;
    }

    public void setCancelMode(boolean cancelMode) {
        this.cancelMode = cancelMode;
        invalidate();
    }

    /**
     * A width and height pair; topPoint, middlePoint and bottomPoint keep the horizontal center in
     * width and a y coordinate in height.
     */
    public class TextSize {

        public float width;

        public float height;

        public TextSize() {}

        public TextSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    public final void drawOuterFrame(Canvas canvas) {
        canvas.drawRoundRect(outerBounds, cornerRadius, cornerRadius, framePaint);
    }

    public final void drawInnerFrame(Canvas canvas) {
        canvas.drawRoundRect(innerBounds, cornerRadius, cornerRadius, innerFramePaint);
    }

    public final void drawWaveFill(Canvas canvas) {
        // Switches progressPaint to fill with clearMode and fillColor, then resets it to the
        // stroke style and strokeColor that the other normal-state shapes use.
        progressPaint.setXfermode(clearMode);
        progressPaint.setColor(fillColor);
        progressPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(waveBounds, progressPaint);
        progressPaint.setXfermode(null);
        progressPaint.setColor(strokeColor);
        progressPaint.setStyle(Paint.Style.STROKE);
    }

    public final void drawBottomArc(Canvas canvas) {
        // Sweeps from three o'clock through six o'clock to nine o'clock, which is the lower half
        // of the oval.
        canvas.drawArc(bottomArcBounds, 0, 180, false, progressPaint);
    }

    public final void drawCenterLine(Canvas canvas) {
        canvas.drawRect(lineBounds, linePaint);
    }

    public final void drawBottomBar(Canvas canvas) {
        // The x corner radius is widened by the stroke width, so the corners are rounded slightly
        // wider than they are tall.
        canvas.drawRoundRect(bottomBarBounds, barRadius + strokeWidth, barRadius, progressPaint);
    }

    public final void drawLeftBar(Canvas canvas) {
        canvas.drawRect(leftBarBounds, linePaint);
    }

    public final void drawTopArc(Canvas canvas) {
        // The arc is stroked, and linePaint is then set back to fill with width 0 because the bars
        // share this paint and are drawn as filled rects.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        // Starts at nine o'clock and sweeps 180 degrees clockwise, which is the upper half of the
        // oval.
        canvas.drawArc(topArcBounds, -180, 180, false, linePaint);
        linePaint.setStrokeWidth(0);
        linePaint.setStyle(Paint.Style.FILL);
    }

    public final void drawRightBar(Canvas canvas) {
        canvas.drawRect(rightBarBounds, linePaint);
    }

    public final void drawChevron(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        canvas.drawPath(chevronPath, linePaint);
        linePaint.setStrokeWidth(0);
        linePaint.setStyle(Paint.Style.FILL);
    }

    public final void drawNormalState(Canvas canvas) {
        drawCenterLine(canvas);
        drawBottomArc(canvas);
        drawBottomBar(canvas);
        drawWaveFill(canvas);
    }

    public final void drawCancelState(Canvas canvas) {
        drawLeftBar(canvas);
        drawTopArc(canvas);
        drawRightBar(canvas);
        drawChevron(canvas);
    }

    public final TextSize measureText(Paint paint, String desc) {
        TextSize textSize = new TextSize();
        // Null or empty text gives 0 by 0, so the caption position falls back to the center point.
        if (!TextUtils.isEmpty((CharSequence) desc)) {
            textSize.width = paint.measureText(desc);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // The height runs from top, which is negative and above the baseline, down to descent,
            // and is rounded up to whole pixels.
            float textHeight = fontMetrics.descent - fontMetrics.top;
            double roundedHeight = Math.ceil(textHeight);
            textSize.height =(float) roundedHeight;
        }

        return textSize;
    }

    public final void drawNormalText(Canvas canvas, String desc) {
        // 确定文字 起始点
        TextSize size = measureText(normalTextPaint, desc);
        // The baseline sits one text height below middlePoint, so middlePoint at 185 with a 30 px
        // text puts it at 215; x centers the text by subtracting half its width from half the view
        // width.
        float y = middlePoint.height + size.height;
        float x = width * 0.5f - size.width * 0.5f;
        canvas.drawText(desc, x, y, normalTextPaint);
    }

    public final void drawCancelText(Canvas canvas, String desc) {
        // 确定文字 起始点
        TextSize size = measureText(cancelTextPaint, desc);
        float y = middlePoint.height + size.height;
        float x = width * 0.5f - size.width * 0.5f;
        canvas.drawText(desc, x, y, cancelTextPaint);
    }

    // 未限定尺寸时使用默认宽高（176dp x 145dp），并以同一个尺寸规格测量宽高
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int calWidth = MeasureSpec.getMode(widthMeasureSpec);
        int calHeight = MeasureSpec.getMode(heightMeasureSpec);
        int min = 0;
        int decorHeight = 0;
        if (calWidth == MeasureSpec.AT_MOST || calWidth == MeasureSpec.UNSPECIFIED) {
            float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 176,
                    getContext().getResources().getDisplayMetrics());
            min = (int) size;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY);
        }

        if (calHeight == MeasureSpec.AT_MOST || calHeight == MeasureSpec.UNSPECIFIED) {
            float heightSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 145,
                    getResources().getDisplayMetrics());
            decorHeight = (int) heightSize;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(decorHeight, MeasureSpec.EXACTLY);
        }

        // If both sides wrap at density 2, the width becomes 352 and the height 290, the
        // difference is positive, and the height spec replaces the width spec. If only the height
        // wraps, min stays 0, the difference is negative, and the exact width spec is kept. If
        // neither wraps, the difference is 0 and the height spec is used.
        int result = min - decorHeight;
        if (result >= 0) {
            widthMeasureSpec = heightMeasureSpec;
        }

        // Both dimensions get the chosen spec, so the view is square: 290 by 290 in the first case
        // above.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        // Each size here is a fixed fraction of the width; for a 290 px width: arcRadius 30,
        // strokeWidth 4, lineLength 10, barRadius 20, and a bottom bar 40 wide and 57 tall.
        arcRadius = 0.10344828f * width;
        strokeWidth = 0.013793103f * width;
        lineLength = 0.03448276f * width;
        barRadius = 0.06896552f * width;
        bottomBarWidth = 0.13793103f * width;
        bottomBarHeight = 0.19655173f * width;
        // These two scale with the height instead: for 280 px, arcOffset is 80 and centerWidth is
        // 48.
        arcOffset = 0.2857143f * height;
        centerWidth = 0.17142858f * height;
        // The y positions come from the width as well: 137, 185 and 119 for 290 px, so bottomPoint
        // lies above topPoint.
        topPoint = new TextSize(width * 0.5f, 0.47241378f * width);
        middlePoint = new TextSize(width * 0.5f, 0.63793105f * width);
        bottomPoint = new TextSize(width * 0.5f, 0.41034484f * width);
        // The stroke width is set here because it scales with the view.
        progressPaint.setStrokeWidth(strokeWidth);

        clearPaint.setXfermode(clearMode);
        innerBounds = new RectF(0, 0, width, height);
        outerBounds = new RectF(padding, padding, width - padding, height - padding);

        // 居中线定位
        float left = width * 0.5f - strokeWidth * 0.5f;
        float right = width * 0.5f + strokeWidth * 0.5f;
        // The center line ends at topPoint and rises by lineLength: 127 to 137 at 290 px.
        float bottom = topPoint.height;
        float top = bottom - lineLength;
        lineBounds = new RectF(left, top, right, bottom);

        // 下弧线定位
        float arcLeft = width * 0.5f - arcRadius;
        // The arc's box sits directly above the line, so its drawn lower half touches the line's
        // top; the box runs from 67 to 127 with its center at 97.
        float arcBottom = lineBounds.top;
        float arcRight = width * 0.5f + arcRadius;
        float arcTop = arcBottom - arcRadius * 2;
        bottomArcBounds = new RectF(arcLeft, arcTop, arcRight, arcBottom);

        // 底部收音条定位
        float barLeft = width * 0.5f - bottomBarWidth * 0.5f;
        float barRight = width * 0.5f + bottomBarWidth * 0.5f;
        // The bar spans from bottomPoint minus bottomBarHeight to bottomPoint, 62 to 119 at 290
        // px, which overlaps the arc's lower half.
        float barBottom = bottomPoint.height;
        float barTop = barBottom - bottomBarHeight;
        bottomBarBounds = new RectF(barLeft, barTop, barRight, barBottom);

        // 底部收音条填充 的 偏移量定位
        waveTop = barTop + strokeWidth * 0.5f + waveOffset;
        // The fill is inset half a stroke from the bar outline on every side and pushed down by
        // waveOffset; waveTop is only computed here, so a new waveOffset shows only after a size
        // change.
        waveBounds = new RectF(barLeft + strokeWidth * 0.5f, waveTop, barRight - strokeWidth * 0.5f,
                barBottom - strokeWidth * 0.5f);

        // cancel 模式 的 顶部小喇叭的定位
        float borderLeftBarLeft = width * 0.5f - centerWidth * 0.5f;
        float borderLeftBarRight = borderLeftBarLeft + strokeWidth * 1;
        float borderLeftBarBottom = height * 0.5f;
        // With width 290 and height 280 the left bar runs x 121 to 125 and y 80 to 140; its top is
        // lowered by barRadius so it meets the arc's end at the arc's center height.
        float borderLeftBarTop = borderLeftBarBottom - arcOffset;
        float borderLeftBarCurve = barRadius;
        leftBarBounds = new RectF(borderLeftBarLeft, borderLeftBarTop + borderLeftBarCurve,
                borderLeftBarRight, borderLeftBarBottom);

        // The arc box starts half a stroke inside the left bar and is twice barRadius tall, here x
        // 123 to 165 and y 60 to 100; topArcBottom supplies its top edge and topArcTop its bottom
        // edge.
        float topArcLeft = leftBarBounds.left + strokeWidth * 0.5f;
        float topArcBottom = height * 0.5f - arcOffset;
        float topArcRight = topArcLeft + barRadius * 2 + strokeWidth * 0.5f;
        float topArcTop = topArcBottom + barRadius * 2;
        topArcBounds = new RectF(topArcLeft, topArcBottom, topArcRight, topArcTop);

        // The right bar straddles the arc's right end and covers the upper half of the left bar's
        // span: x 163 to 167, y 80 to 110.
        float rightBarLeft = topArcBounds.right - strokeWidth * 0.5f;
        float rightBarRight = rightBarLeft + strokeWidth;
        float rightBarBottom = leftBarBounds.bottom - (leftBarBounds.bottom - leftBarBounds.top) * 0.5f ;
        float rightBarTop = leftBarBounds.top;
        rightBarBounds = new RectF(rightBarLeft, rightBarTop, rightBarRight, rightBarBottom);

        // The chevron's tip is half a stroke below the right bar, with each arm 2.5 strokes out
        // and up: points 155,102 then 165,112 then 175,102.
        float chefLeft = rightBarBounds.left + strokeWidth * 0.5f;
        float chefTop = rightBarBounds.bottom + strokeWidth * 0.5f;
        float leftDegreeSize = strokeWidth * 2.5f;
        float rightDegreeSize = strokeWidth * 2.5f;
        float chefOffset = strokeWidth * 2.5f;
        float startX = chefLeft - leftDegreeSize;
        float startY = chefTop - chefOffset;
        chevronPath = new Path();
        chevronPath.moveTo(startX, startY);
        float centerX = chefLeft;
        float centerY = chefTop;
        chevronPath.lineTo(centerX, centerY);
        float endX = chefLeft + rightDegreeSize;
        float endY = chefTop - chefOffset;
        chevronPath.lineTo(endX, endY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full-size frame is drawn first, and the padded outer frame is painted on top of it.
        drawInnerFrame(canvas);
        drawOuterFrame(canvas);
        // setCancelMode invalidates, so switching modes redraws with the matching shapes and
        // caption.
        if (cancelMode) {
            drawCancelState(canvas);
            drawCancelText(canvas, cancelDesc);
        } else {
            drawNormalState(canvas);
            drawNormalText(canvas, normalDesc);
        }
    }
}
