/*
 * Adds no behaviour of its own: the three constructors only forward to SimpleDraweeView, so it is
 * set up like any Fresco drawee, in XML or from code.
 */
package com.hn.library.fresco;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's Fresco image view: FrescoLoader and the screens load remote pictures into it.
 */
public class FrescoImageView extends com.facebook.drawee.view.SimpleDraweeView {

    public FrescoImageView(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the one used when the view is inflated from XML; code-created views
     * take the one-argument form with default attributes.
     */
    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
