// Stand-in for ShapeView (com.hjq.shape.view.ShapeView): a View whose background is the rounded shape of
// its shape_* attributes, coloured by state (normal, selected, disabled).
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public class ShapeView extends View {
    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = ShapeBackground.attributes(context, attrs);
            setBackground(ShapeBackground.build(a));
            a.recycle();
        }
    }
}
