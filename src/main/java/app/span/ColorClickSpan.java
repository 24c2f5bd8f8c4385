/*
 * ClickableSpan whose paint depends on a mutable pressed flag. setPressed only stores the flag;
 * the colours change the next time the text is drawn, when updateDrawState picks the pressed or
 * normal text and background colour. onClick is final and forwards to onSpanClick, so subclasses
 * supply only the tap action.
 */
package app.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable run of text in its own colours: the text and background colour change while it is
 * pressed (QMUISpanTouchFixTextView sets the pressed state), and a tap calls onSpanClick.
 */
public abstract class ColorClickSpan extends ClickableSpan {
    private final int normalTextColor;
    private final int pressedTextColor;
    private final int normalBackgroundColor;
    private final int pressedBackgroundColor;
    /**
     * Starts false, so a fresh span draws the normal colours.
     */
    private boolean pressed;

    public ColorClickSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor,
                          int pressedBackgroundColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.normalBackgroundColor = normalBackgroundColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    public abstract void onSpanClick(View view);

    @Override
    public final void onClick(View widget) {
        onSpanClick(widget);
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(pressed ? pressedTextColor : normalTextColor);
        paint.bgColor = pressed ? pressedBackgroundColor : normalBackgroundColor;
        // Underline is always turned off, replacing ClickableSpan's default underlined link look.
        paint.setUnderlineText(false);
    }
}
