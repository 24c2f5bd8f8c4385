/*
 * Holds a checked flag that clicks flip through toggle and setChecked; every real change redraws
 * the view and calls the listener, whether it came from a tap or from code. onDraw paints a
 * pill-shaped track and a round knob, both sized from the view's height.
 */
package com.hn.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch: a tap toggles it and tells the listener. Drawn as a track (green on, grey off)
 * with a white knob on the side of its state.
 */
public class SwitchButton extends View implements Checkable {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        listener = l;
    }

    @Override
    public void setChecked(boolean value) {
        // Setting the current value again neither redraws nor calls the listener.
        if (checked == value) return;
        checked = value;
        invalidate();
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Defaults of 48 by 28 dp, used when the parent leaves the size open: at density 2 that is
        // 96 by 56 pixels.
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        // A disabled switch shows a light grey track in either state.
        paint.setColor(!isEnabled() ? Color.LTGRAY : checked ? Color.rgb(0x2E, 0xB8, 0x5C) : Color.GRAY);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from the left or right end, and its radius is 3
        // pixels less than half the height, leaving a rim: in a view 56 pixels high the radius is
        // 25.
        canvas.drawCircle(checked ? w - r : r, r, r - 3, paint);
    }
}
