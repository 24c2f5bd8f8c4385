// Part of the stand-in for ShapeView (com.hjq.shape): reads the shape_* attributes and builds the
// rounded background, with its colours for the normal, selected and disabled states.
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.teamgame.top.R;

final class ShapeBackground {
    private ShapeBackground() {
    }

    static TypedArray attributes(Context context, AttributeSet attrs) {
        return context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
    }

    /**
     * Only the radius and the solid and stroke colours are read here; ShapeView also reads
     * per-corner radii, gradients and pressed colours.
     */
    static Drawable build(TypedArray a) {
        float radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0);
        int solid = a.getColor(R.styleable.ShapeView_shape_solidColor, Color.TRANSPARENT);
        int solidSelected = a.getColor(R.styleable.ShapeView_shape_solidSelectedColor, solid);
        int solidDisabled = a.getColor(R.styleable.ShapeView_shape_solidDisabledColor, solid);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        int stroke = a.getColor(R.styleable.ShapeView_shape_strokeColor, Color.TRANSPARENT);
        int strokeSelected = a.getColor(R.styleable.ShapeView_shape_strokeSelectedColor, stroke);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_enabled}, shape(radius, solidDisabled, strokeWidth, stroke));
        states.addState(new int[]{android.R.attr.state_selected}, shape(radius, solidSelected, strokeWidth, strokeSelected));
        states.addState(new int[]{}, shape(radius, solid, strokeWidth, stroke));
        return states;
    }

    private static GradientDrawable shape(float radius, int solid, int strokeWidth, int stroke) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(radius);
        shape.setColor(solid);
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, stroke);
        }
        return shape;
    }
}
