/*
 * Draws a LinearLayout inside a rounded rectangle with an outline when cornerRadius is positive.
 * draw() saves a layer with maskPaint, fills the rounded bounds, then saves a layer with
 * layerPaint for normal drawing, so the clipping rests on those paints; onLayout keeps bounds
 * equal to the view size.
 */
package com.hn.library.view.round;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout
{
	protected RoundLinearLayout()
	{
		super(null);
	}

	/** 遮罩画笔 */
	public Paint maskPaint;
	/** 图层画笔 */
	public Paint layerPaint;
	/** 圆角大小 */
	public float cornerRadius;
	/** 大小 */
	public RectF bounds;
	/** 边框画笔 */
	public Paint strokePaint;
	/** 边框宽度 */
	public float strokeWidth;

	@Override
	public void draw(Canvas canvas)
	{
		// 如果设置了圆角大小，设置图层显示模式和遮罩图层，否则直接进行绘制
		if (cornerRadius > 0)
		{
			canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);
			canvas.saveLayer(bounds, layerPaint, Canvas.ALL_SAVE_FLAG);
			super.draw(canvas);
			canvas.restore();
			// 绘制边框
			RectF strokeRect = new RectF();
			// Insets by half the stroke so the centered stroke stays inside bounds: bounds 0..200,
			// stroke 4 gives 2..198 and radius cornerRadius-2.
			strokeRect.set(
				bounds.left + strokeWidth / 2,
				bounds.top + strokeWidth / 2,
				bounds.right - strokeWidth / 2,
				bounds.bottom - strokeWidth / 2);
			canvas.drawRoundRect(strokeRect, cornerRadius - strokeWidth / 2, cornerRadius - strokeWidth / 2, strokePaint);
		}
		else
		{
			super.draw(canvas);
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		int w = getWidth();
		int h = getHeight();
		bounds.set(0, 0, w, h);
	}

	/**
	 * 设置圆角大小
	 *
	 * @param dp
	 *            圆角大小，单位为px
	 */
	public void setCorner(float dp)
	{
		if (dp > 0)
		{
			DisplayMetrics dm = new DisplayMetrics();
			// With COMPLEX_UNIT_PX applyDimension returns the value unchanged, so the empty
			// DisplayMetrics is not read.
			cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dp, dm);
		}
		else
		{
			cornerRadius = 0;
		}
		invalidate();
	}

	public void setStrokeColor(String color)
	{
		// Without a stroke paint nothing changes and no invalidate runs; an empty color keeps the
		// current color, and parseColor throws IllegalArgumentException on an unrecognized string.
		if(null==strokePaint)
		{
			return;
		}
		if (!TextUtils.isEmpty(color))
		{
			strokePaint.setColor(Color.parseColor(color));
		}
		invalidate();
	}

	/**
	 * 设置边框宽度
	 *
	 * @param dp
	 *            边框宽度，单位为px
	 */
	public void setStrokeWidth(float dp)
	{
		if (dp > 0)
		{
			DisplayMetrics dm = new DisplayMetrics();
			strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dp, dm);
		}
		else
		{
			strokeWidth = 0;
		}
		// strokePaint must already exist here, since this setter does not check it.
		strokePaint.setStrokeWidth(strokeWidth);
		invalidate();
	}
}
