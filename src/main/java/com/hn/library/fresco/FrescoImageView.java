package com.hn.library.fresco;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image view that the app's image loaders load remote pictures into.
 */
public class FrescoImageView extends androidx.appcompat.widget.AppCompatImageView {

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
