package com.hn.library.view.edit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view of the app's skin, its drawable centred with the text.
 */
public class HnSkinCenterTextView extends androidx.appcompat.widget.AppCompatTextView {

    public HnSkinCenterTextView(Context context) {
        super(context);
    }

    public HnSkinCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnSkinCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setDrawables(int left, int top, int right) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, 0);
    }

    /** The drawable left of the text; 0 removes it. */
    public void setLeftDrawable(int resId) {
        setDrawables(resId, 0, 0);
    }
}
