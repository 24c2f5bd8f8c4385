/*
 * Draws a circular record button. At rest it shows an outer circle and an inner circle; while
 * pressing it shows a background disc and a progress ring swept clockwise from the top. The
 * constructor reads sizes, colors and the inner-circle flag from XML attributes, and each of the
 * four paints is built lazily from the view on first draw. onSizeChanged stores the width as the
 * drawing size and fits the arc bounds. setProgress updates the sweep and requests a redraw, while
 * setPressing only changes which branch the next draw takes.
 */
package com.bellenor.live.widget.voice;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bellenor.live.R;


import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;
import kotlin.LazyKt;

import paints.BgInnerPaintInit;
import paints.BgPaintInit;
import paints.PressBgPaintInit;
import paints.PressPaintInit;

public final class ProgressRecordView extends View {
    /**
     * Width from the last onSizeChanged, used for the circle centers on both axes; it is 0 until
     * the first layout.
     */
    public float viewSize;
    public boolean pressing;
    /**
     * Sweep of the ring in degrees, clockwise from the top: 90 draws a quarter ring ending at
     * three o'clock, and 360 draws a full ring.
     */
    public float progress;
    /**
     * -1 is the color int for opaque white, and it stays the value when the attribute is absent.
     */
    public int ringColor = -1;
    public int pressRingColor = -1;
    /**
     * Field initializers run before the constructor body, so this copies viewSize while it is
     * still 0; without the prv_h_outerRadius attribute the resting outer circle has zero size.
     */
    public float outerRadius = this.viewSize;
    public int bgInnerColor = -1;
    public int pressInnerColor = -1;
    /**
     * Each paint is created on its first getValue, which onDraw triggers only after the
     * constructor has read every attribute.
     */
    public final Lazy pressPaintLazy;
    public final Lazy pressBgPaintLazy;
    public final Lazy bgPaintLazy;
    public final Lazy bgInnerPaintLazy;
    /**
     * A single rectangle that is reused and reset on every size change; it stays empty until the
     * first one.
     */
    public final RectF arcBounds;
    public float ringWidth;
    public float innerRadius;
    public boolean hasInnerCircle;

    public static final int getRingColor(ProgressRecordView view) {
        return view.ringColor;
    }

    public static final float getRingWidth(ProgressRecordView view) {
        return view.ringWidth;
    }

    public static final int getPressInnerColor(ProgressRecordView view) {
        return view.pressInnerColor;
    }

    public static final int getBgInnerColor(ProgressRecordView view) {
        return view.bgInnerColor;
    }

    public static final int getPressRingColor(ProgressRecordView view) {
        return view.pressRingColor;
    }

    private final Paint getPressPaint() {
        return (Paint)this.pressPaintLazy.getValue();
    }

    private final Paint getPressBgPaint() {
        return (Paint)this.pressBgPaintLazy.getValue();
    }

    private final Paint getBgPaint() {
        return (Paint)this.bgPaintLazy.getValue();
    }

    private final Paint getBgInnerPaint() {
        return (Paint)this.bgInnerPaintLazy.getValue();
    }

    public final boolean getPressing() {
        return this.pressing;
    }

    /**
     * Only stores the flag and does not invalidate, so the new state appears on the next redraw,
     * such as the one setProgress requests.
     */
    public final void setPressing(boolean pressing) {
        this.pressing = pressing;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate queues the redraw rather than drawing now, so progress can be pushed from
        // a non-UI thread.
        this.postInvalidate();
    }

    // The width spec is used for both dimensions, so the view is measured as a square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            // With the inner-circle flag, the press background and the inner circle are painted
            // first in both states, and later shapes draw over them.
            if (this.hasInnerCircle) {
                // The radius is half the size minus one pixel, which keeps the disc just inside
                // the edge: 49 for a 100 px view.
                canvas.drawCircle(this.viewSize / 2, this.viewSize / 2, this.viewSize / 2 - 1, this.getPressBgPaint());
                // innerRadius and outerRadius are halved, so the attributes act as diameters:
                // innerRadius 40 draws a circle of radius 20.
                canvas.drawCircle(this.viewSize / 2, this.viewSize / 2, this.innerRadius / 2, this.getBgInnerPaint());
            }

            if (this.pressing) {
                if (!this.hasInnerCircle) {
                    canvas.drawCircle(this.viewSize / 2, this.viewSize / 2, this.viewSize / 2 - 1, this.getPressBgPaint());
                }

                // Starts at -90 degrees, which is twelve o'clock, and sweeps progress degrees
                // without joining the ends to the center.
                canvas.drawArc(this.arcBounds, -90.0F, this.progress, false, this.getPressPaint());
            } else {
                // In the resting state the outer circle is painted first, then the inner circle on
                // top of it unless it was already drawn above.
                canvas.drawCircle(this.viewSize / 2, this.viewSize / 2, this.outerRadius / 2, this.getBgPaint());
                if (!this.hasInnerCircle) {
                    canvas.drawCircle(this.viewSize / 2, this.viewSize / 2, this.innerRadius / 2, this.getBgInnerPaint());
                }
            }
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width is kept, and both centers use it, which matches the square measure.
        this.viewSize = w;
        // Inset the arc by half the ring width so the stroke stays inside the view.
        RectF bounds = this.arcBounds;
        float strokeWidth = this.ringWidth;
        float divisor = 2;
        // Example: ringWidth 8 on a 100 by 100 view gives bounds from 4,4 to 96,96, so a stroke
        // centered on that path spans 0 to 100.
        bounds.set(strokeWidth / divisor, strokeWidth / divisor, this.getWidth() - this.ringWidth / divisor, this.getHeight() - this.ringWidth / divisor);
    }

    public ProgressRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // NONE skips locking, so each lazy paint relies on being read on one thread, which onDraw
        // keeps on the UI thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.pressPaintLazy = LazyKt.lazy(mode, new PressPaintInit(this));
        this.pressBgPaintLazy = LazyKt.lazy(mode, new PressBgPaintInit(this));
        this.bgPaintLazy = LazyKt.lazy(mode, new BgPaintInit(this));
        this.bgInnerPaintLazy = LazyKt.lazy(mode, new BgInnerPaintInit(this));
        this.arcBounds = new RectF();
        // Every read falls back to the field's current value, so an absent attribute keeps the
        // default set above.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProgressRecordView);
        if (array != null) {
            this.ringWidth = array.getDimension(R.styleable.ProgressRecordView_prv_b_ringWidth, this.ringWidth);
            this.innerRadius = array.getDimension(R.styleable.ProgressRecordView_prv_f_innerRadius, this.innerRadius);
            this.outerRadius = array.getDimension(R.styleable.ProgressRecordView_prv_h_outerRadius, this.outerRadius);
            this.ringColor = array.getColor(R.styleable.ProgressRecordView_prv_a_ringColor, this.ringColor);
            this.pressRingColor = array.getColor(R.styleable.ProgressRecordView_prv_g_pressRingColor, this.pressRingColor);
            this.bgInnerColor = array.getColor(R.styleable.ProgressRecordView_prv_e_bgInnerColor, this.bgInnerColor);
            this.pressInnerColor = array.getColor(R.styleable.ProgressRecordView_prv_d_pressInnerColor, this.pressInnerColor);
            this.hasInnerCircle = array.getBoolean(R.styleable.ProgressRecordView_prv_c_hasInnerCircle, false);
            // recycle hands the array back for reuse, so it must not be read after this call.
            array.recycle();
        }

    }

    public ProgressRecordView(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style attribute is consulted.
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
