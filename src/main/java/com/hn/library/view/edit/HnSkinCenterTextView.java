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
}
