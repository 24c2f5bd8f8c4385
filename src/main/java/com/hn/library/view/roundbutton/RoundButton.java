package com.hn.library.view.roundbutton;

import android.content.Context;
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
}
