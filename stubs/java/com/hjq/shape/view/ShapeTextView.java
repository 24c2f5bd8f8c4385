// Stand-in for ShapeView's (com.hjq.shape.view) ShapeTextView: a TextView whose background is the rounded
// shape of its shape_* attributes, coloured by state, with shape_textSelectedColor for selected text.
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.teamgame.top.R;

public class ShapeTextView extends TextView {
    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        TypedArray a = ShapeBackground.attributes(context, attrs);
        setBackground(ShapeBackground.build(a));
        // Only a selected text colour is applied here; ShapeTextView also takes pressed, disabled
        // and gradient text colours.
        if (a.hasValue(R.styleable.ShapeView_shape_textSelectedColor)) {
            int normal = getCurrentTextColor();
            int selected = a.getColor(R.styleable.ShapeView_shape_textSelectedColor, normal);
            setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal}));
        }
        a.recycle();
    }
}
