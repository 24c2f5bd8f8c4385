/*
 * Draws a filled sine wave that scrolls sideways by redrawing itself every 15 ms. Each frame
 * samples y = (height/2)·sin(2π·omega·x/width + phi) + height/2 every step pixels and closes the
 * shape to the top or bottom edge according to fillMode. It then shifts phi by speed degrees.
 * Width and height come from onMeasure, and only EXACTLY specs update them. For example, with
 * omega 0.75 the view shows three quarters of one period. With the default phi of -π/2 the wave
 * begins at y = 0 at x = 0.
 */
package com.hn.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.hn.library.R;

import static java.lang.Math.PI;
import static java.lang.Math.sin;

//在此，我们用正弦函数的完整形式y=Asin(wx+q)+h绘制。
//
//A 绘制的正弦波最大值 1个单位是单位1
//w 正弦波周期 2*pi/w是正弦周期
//q 正弦波起跳点(X=0时)时的角度
//h 相对Y轴的高度(大于0向下移动，小于0向上移动)，在此我们用h来控制长度和初始高度
//

public class HnWaveView extends View
{
    public int waveColor;
    public Paint paint;
    public int step = 20;//the sample of point。draw a point every 20 pix
    public int width = 0;
    public int height = 0;
    public Path path;
    /**
     * Degrees added to phi per frame; the default -2 moves the phase back by π/90 radians every
     * frame.
     */
    public int speed = -2;
    public double phi;
    public double omega;
    public boolean fillMode = true; //true：填充至顶部 false：填充至底部

    public HnWaveView(Context context, AttributeSet attrs)
    {
        this(context,attrs,0);
    }

    public HnWaveView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.wave);

        initFromAttributes(context, attributes);

        attributes.recycle();
    }

    public final void advancePhase()
    {
        // Because sine repeats every 2π, taking 2π off when the bound is passed leaves the curve
        // unchanged and stops phi from growing without limit.
        phi += (speed * PI) / 180.0;//计算每帧的移动角度

        if (phi > 2 * PI)
        {
            phi -= 2 * PI;
        }
        else if (phi < -2 * PI)
        {
            phi += 2 * PI;
        }
    }

    public final void initFromAttributes(Context context, TypedArray attributes)
    {
        waveColor = attributes.getColor(R.styleable.wave_color, Color.parseColor("#3958AA"));
        // Only the value 1 fills toward the top; any other value fills toward the bottom.
        fillMode = (attributes.getInt(R.styleable.wave_fill_mode,1)) == 1;
        speed = attributes.getInt(R.styleable.wave_speed, -2);
        omega = attributes.getFloat(R.styleable.wave_omega, 0.75F);
        int stage = attributes.getInt(R.styleable.wave_phi, 0);
        // The attribute is in degrees and is added to the -π/2 base, so 90 gives phi 0 and the
        // wave starts at mid-height.
        phi = -PI / 2 + (stage * PI) / 180.0;
        paint.setStrokeWidth(1.0F);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveColor);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Returning here also skips postInvalidateDelayed, so the redraw loop stops until
        // something invalidates the view again.
        if (getVisibility() != VISIBLE) return;//不可见,不绘制

        path = new Path();

        if (fillMode)
        {
            path.moveTo(0, 0);
        }
        else
        {
            // Bottom fill starts one pixel below the bottom edge rather than on it.
            path.moveTo(0, height + 1);
        }

        // When width is not a multiple of step, the last sample falls short: with width 110,
        // samples stop at 100 and the closing lineTo goes straight to 110.
        for (int i = 0; i <= width; i = i + step)
        {
            double y = (height / 2) * sin((1.0f * i / width * 2) * PI * omega + phi);
            path.lineTo(i, (float) y + height / 2);
        }

        if (fillMode)
        {
            path.lineTo(width, 0);// 封闭波形
        }
        else
        {
            path.lineTo(width, height + 1);// 封闭波形
        }

        canvas.drawPath(path, paint);

        // 延时重绘，使波形持续移动
        postInvalidateDelayed(15);

        advancePhase();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int getWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int getHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int measuredWidth;
        if (getWidthMode == MeasureSpec.EXACTLY)
        {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            width = measuredWidth;
        }
        else if (getWidthMode == MeasureSpec.AT_MOST)
        {
            // AT_MOST reports the last size recorded from an EXACTLY spec, which is 0 until one
            // arrives; UNSPECIFIED always reports 0.
            measuredWidth = width;
        }
        else
        {
            measuredWidth = 0;
        }

        int measuredHeight;
        if (getHeightMode == MeasureSpec.EXACTLY)
        {
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            height = measuredHeight;
        }
        else if (getHeightMode == MeasureSpec.AT_MOST)
        {
            measuredHeight = height;
        }
        else
        {
            measuredHeight = 0;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
