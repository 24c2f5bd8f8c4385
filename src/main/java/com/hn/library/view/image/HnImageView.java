package com.hn.library.view.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image view of the app's skin.
 */
public class HnImageView extends androidx.appcompat.widget.AppCompatImageView {

    public HnImageView(Context context) {
        super(context);
    }

    public HnImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
