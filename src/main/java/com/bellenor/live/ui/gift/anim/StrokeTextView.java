/*
 * Draws outlined text by rendering it twice: first in the outer colour with a 4-pixel
 * fill-and-stroke, then on top in the inner colour with a stroke width of 0. Each colour is set
 * both on the paint and, through reflection, on TextView's private current-text-colour field, so
 * the superclass draw uses it.
 */
package com.bellenor.live.ui.gift.anim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.hn.library.R;

import java.lang.reflect.Field;

public class StrokeTextView extends AppCompatTextView {
    private boolean m_bDrawSideLine = true;
    public TextPaint m_TextPaint;
    public int mInnerColor;
    public int mOuterColor;

    public StrokeTextView(Context context, int outerColor, int innerColor) {
        super(context);
        this.m_TextPaint = getPaint();
        this.mInnerColor = innerColor;
        this.mOuterColor = outerColor;
    }

    /**
     * Reflection failures are only printed; the paint colour is still set.
     */
    private void setTextColorUseReflection(int color) {
        try {
            Field field = TextView.class.getDeclaredField("mCurTextColor");
            field.setAccessible(true);
            field.set(this, Integer.valueOf(color));
            field.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        this.m_TextPaint.setColor(color);
    }

    public void onDraw(Canvas canvas) {


        if (m_bDrawSideLine) {
            setTextColorUseReflection(this.mOuterColor);
            this.m_TextPaint.setStrokeWidth(4.0F);
            this.m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            super.onDraw(canvas);
            setTextColorUseReflection(this.mInnerColor);
            this.m_TextPaint.setStrokeWidth(0.0F);
            this.m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        // The second pass draws the inner colour over the outline, or it is the only pass when the
        // outline is off.
        super.onDraw(canvas);

    }

    /**
     * Takes the inner colour first, unlike the constructors, which take the outer colour first;
     * the change appears on the next draw.
     */
    public void setTextColor(int innerColor, int outerColor) {
        this.mOuterColor = outerColor;
        this.mInnerColor = innerColor;
        invalidate();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.m_TextPaint = getPaint();
        // Index 0 of the styleable is read as the inner colour and index 1 as the outer colour.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        mInnerColor = ta.getColor(0, 0xFFFFFF);
        mOuterColor = ta.getColor(1, 0xFFFFFF);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr, int outerColor, int innerColor) {
        super(context, attrs, defStyleAttr);
        this.m_TextPaint = getPaint();
        this.mInnerColor = innerColor;
        this.mOuterColor = outerColor;

    }
}
