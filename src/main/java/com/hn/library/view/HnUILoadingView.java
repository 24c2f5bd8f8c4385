/*
 * Draws a spinner of twelve spokes arranged in a circle, each one more opaque than the last, and
 * turns it in 30-degree jumps. A ValueAnimator steps rotationStep through 0..11 every 600 ms and
 * calls invalidate; onDraw turns the step into an angle for drawSpokes. The animator starts when
 * the view is attached or becomes visible, and it is cancelled and discarded when the view is
 * detached or hidden. The view always measures itself as a size-by-size square.
 */
package com.hn.library.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.hn.library.R;

import app.util.DensityUtil;

public class HnUILoadingView extends View
{
    /**
     * Created once in initPaint; setColor and drawSpokes change this same object instead of
     * replacing it.
     */
    public Paint paint;
    public int color;
    public int rotationStep = 0;
    /**
     * 尺寸
     */
    public int size;

    /**
     * Null until the first startAnimation and again after stopAnimation, which is how
     * startAnimation knows to build a new one.
     */
    public ValueAnimator animator;

    public HnUILoadingView(Context context)
    {
        this(context, null);
    }

    public HnUILoadingView(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.QMUILoadingStyle);
    }

    public HnUILoadingView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.QMUILoadingView, defStyle, 0);
        // Falls back to 32 dp when the layout sets no size; color must be read before initPaint
        // copies it into the paint.
        size = array.getDimensionPixelSize(R.styleable.QMUILoadingView_qmui_loading_view_size, DensityUtil.dp2px(context, 32.0F));
        color = array.getInt(R.styleable.QMUILoadingView_android_color, Color.WHITE);
        array.recycle();
        initPaint();
    }

    public final void drawSpokes(Canvas canvas,int rotate)
    {
        int step = 12;
        // Stroke and spoke length scale with size, e.g. size 96 gives stroke 8 and spokes 16 px
        // long.
        int stroke = size / 12;
        int shaftLength = size / 6;

        paint.setStrokeWidth(stroke);
        // Turns the whole wheel about its centre, then moves the origin there so each spoke can be
        // placed by rotation alone.
        canvas.rotate(rotate, size / 2, size / 2);
        canvas.translate(size / 2, size / 2);
        for (int i = 0; i < step; i++)
        {
            // Twelve turns of 30 degrees make a full circle, so the origin ends back at its
            // starting angle.
            canvas.rotate(30);
            // Opacity rises from about 21 for the first spoke to 255 for the twelfth, which
            // produces the fading tail.
            paint.setAlpha((int) (255.0f * (i + 1) / step));

            // Moves out to the edge, inset by half the stroke so the round cap stays inside the
            // view, and draws inward from there.
            canvas.translate(0, -size / 2 + stroke / 2);
            canvas.drawLine(0, 0, 0, shaftLength, paint);
            // Moving back to the centre keeps the next rotate pivoting about the middle.
            canvas.translate(0, size / 2 - stroke / 2);
        }
    }

    public final void initPaint()
    {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener()
    {
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            rotationStep = (Integer) animation.getAnimatedValue();
            invalidate();
        }
    };

    public void startAnimation()
    {
        if (animator == null)
        {
            // The value runs 0..11 once per 600 ms, and onDraw multiplies it by 30, so each step
            // advances the wheel by one spoke gap.
            animator = ValueAnimator.ofInt(0, 11);
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
        else if (!animator.isStarted())
        {
            animator.start();
        }
    }

    public void stopAnimation()
    {
        if (animator != null)
        {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // 循环播放动画
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The rotations and translations made by drawSpokes are confined to this saved layer and
        // undone by restoreToCount, so they do not carry over into later drawing.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawSpokes(canvas, 30 * rotationStep);
        canvas.restoreToCount(count);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The parent's specs are ignored; setSize is the only way to change the footprint.
        setMeasuredDimension(size, size);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == View.VISIBLE)
        {
            startAnimation();
        }
        else
        {
            stopAnimation();
        }
    }

    public void setColor(int color)
    {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size)
    {
        this.size = size;
        // Needed because onMeasure reports size; stroke and spoke length are worked out again on
        // the next draw.
        requestLayout();
    }

}
