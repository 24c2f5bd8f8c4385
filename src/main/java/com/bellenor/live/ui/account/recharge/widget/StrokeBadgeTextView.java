/*
 * Text view that draws its label as outlined text: each draw paints the text once as a bold stroke
 * in strokeColor and then again as a bold fill in fillColor on top. The stroke width is 2dp,
 * converted to pixels once at construction.
 */
package com.bellenor.live.ui.account.recharge.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.DensityUtils;

public final class StrokeBadgeTextView extends AppCompatTextView {
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;

    /**
     * Passes mask 4, so defStyleAttr becomes android.R.attr.textViewStyle while the given
     * attributes are kept.
     */
    public StrokeBadgeTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public StrokeBadgeTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.fillColor = Color.parseColor("#FFD451");
        this.strokeColor = Color.parseColor("#030813");
        this.strokeWidth = DensityUtils.dpToPx(context, 2.0f);
        setTextColor(this.fillColor);
        getPaint().setFakeBoldText(true);
        setIncludeFontPadding(false);
    }

    public StrokeBadgeTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask drops the attribute set, and bit 4 substitutes the platform text
        // view style.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? android.R.attr.textViewStyle : defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        CharSequence text = getText();
        String label = "";
        if (text != null) {
            String textString = text.toString();
            if (textString != null) {
                label = textString;
            }
        }
        // An empty label returns before super.onDraw is called, so nothing of the view is drawn at
        // all.
        if (label.length() == 0) {
            return;
        }
        TextPaint paint = getPaint();
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke pass runs first so that the fill pass covers the inner half of the stroke and
        // leaves only an outline around the glyphs.
        setTextColor(this.strokeColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(this.fillColor);
        super.onDraw(canvas);
    }
}
