package com.hn.library.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of a screen with a text input (feedback, post detail): a touch on it is where the screen
 * closes the soft keyboard.
 */
public class KeyboardLayout extends FrameLayout {

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
