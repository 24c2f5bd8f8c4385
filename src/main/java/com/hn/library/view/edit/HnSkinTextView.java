package com.hn.library.view.edit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view of the app's skin.
 */
public class HnSkinTextView extends androidx.appcompat.widget.AppCompatTextView {

    public HnSkinTextView(Context context) {
        super(context);
    }

    public HnSkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnSkinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
