/*
 * An AppCompatEditText subclass that only passes the context and attributes on to its parent
 * constructor.
 */
package com.bellenor.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class HaveAnimationText extends AppCompatEditText {

    public HaveAnimationText(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
    }
}
