/*
 * For each touch, checks whether a clickable span in the text is hit, and if so handles the whole
 * gesture itself. It marks the span pressed on down, clears the mark on up or cancel, and calls
 * onClick only when the finger lifts on the same span it went down on. Touches that miss every
 * span go to the normal TextView handling, or are refused so the parent receives them when forcing
 * to the parent is on.
 */
package com.hn.library.view.spantext;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.span.ColorClickSpan;

/**
 * A TextView whose tappable spans take the touch, while a touch elsewhere on the text can go on
 * to the parent (a list row's own click) when setNeedForceEventToParent(true).
 */
public class QMUISpanTouchFixTextView extends AppCompatTextView {
    private boolean needForceEventToParent;
    private ClickableSpan pressedSpan;

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMovementMethodDefault() {
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setNeedForceEventToParent(boolean needForceEventToParent) {
        this.needForceEventToParent = needForceEventToParent;
        // While forcing, the view is neither clickable, focusable nor long-clickable, so taps away
        // from the spans reach the view underneath.
        setFocusable(!needForceEventToParent);
        setClickable(!needForceEventToParent);
        setLongClickable(!needForceEventToParent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ClickableSpan span = spanAt(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = span;
            setSpanPressed(span, true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setSpanPressed(pressedSpan, false);
            // A click needs the same span at down and at up, so sliding off a span, or onto
            // another one, fires nothing.
            if (action == MotionEvent.ACTION_UP && span != null && span == pressedSpan) {
                pressedSpan = null;
                span.onClick(this);
                return true;
            }
            pressedSpan = null;
        }
        // Consumes every move while a span is held and every event over a span. super never sees
        // these, so the movement method cannot fire the same click a second time.
        if (span != null || pressedSpan != null) {
            return true;
        }
        // Returning false here hands the gesture back to the parent.
        return !needForceEventToParent && super.onTouchEvent(event);
    }

    private void setSpanPressed(ClickableSpan span, boolean pressed) {
        // Only ColorClickSpan has a pressed look. Other spans and null fail the instanceof test
        // and are skipped.
        if (span instanceof ColorClickSpan) {
            ((ColorClickSpan) span).setPressed(pressed);
            invalidate();
        }
    }

    private ClickableSpan spanAt(MotionEvent event) {
        if (!(getText() instanceof Spanned) || getLayout() == null) {
            return null;
        }
        Layout layout = getLayout();
        // Converts view coordinates into layout coordinates by removing the padding and adding the
        // scroll.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // Rejects an x past the end of the line's text, so a tap in the blank area right of a
        // short line hits nothing.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        // A zero-length range returns the spans covering that offset. When spans overlap, the
        // first one returned wins.
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
