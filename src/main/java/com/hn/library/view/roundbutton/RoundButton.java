/*
 * Text view whose background can be set to a solid colour shaped as a pill. Each setter builds a
 * new GradientDrawable that replaces the current background.
 */
package com.hn.library.view.roundbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * Button with rounded corners.
 */
public class RoundButton extends androidx.appcompat.widget.AppCompatTextView {

    public RoundButton(Context context) {
        super(context);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the button with the colour, keeping the round ends. */
    public void setBtnBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        // GradientDrawable limits the radius to half the shorter side, so any ordinary height gets
        // fully round ends.
        background.setCornerRadius(1000f);
        background.setColor(color);
        setBackground(background);
    }

    public void setBackgroundArgb(int alpha, int red, int green, int blue) {
        setBtnBackgroundColor(Color.argb(alpha, red, green, blue));
    }
}
