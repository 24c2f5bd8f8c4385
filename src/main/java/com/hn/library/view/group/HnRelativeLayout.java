package com.hn.library.view.group;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RelativeLayout of the app's skin.
 */
public class HnRelativeLayout extends android.widget.RelativeLayout {

    public HnRelativeLayout(Context context) {
        super(context);
    }

    public HnRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
