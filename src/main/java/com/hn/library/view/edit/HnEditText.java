package com.hn.library.view.edit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Edit text of the app's skin.
 */
public class HnEditText extends androidx.appcompat.widget.AppCompatEditText {

    public HnEditText(Context context) {
        super(context);
    }

    public HnEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
