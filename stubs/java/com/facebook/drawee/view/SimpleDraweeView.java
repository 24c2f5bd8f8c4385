// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.drawee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.teamgame.top.R;

/** An ImageView that shows what its controller loads, as its hierarchy says, at an optional aspect ratio. */
public class SimpleDraweeView extends ImageView {
    private final GenericDraweeHierarchy hierarchy;
    private DraweeController controller;
    private float aspectRatio;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hierarchy = GenericDraweeHierarchy.inflate(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GenericDraweeHierarchy);
            aspectRatio = a.getFloat(R.styleable.GenericDraweeHierarchy_viewAspectRatio, 0);
            a.recycle();
        }
        if (hierarchy.getPlaceholderRes() != 0) {
            setImageResource(hierarchy.getPlaceholderRes());
        }
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public DraweeController getController() {
        return controller;
    }

    public void setController(DraweeController newController) {
        if (controller instanceof AbstractDraweeController) {
            ((AbstractDraweeController) controller).onDetach(this);
        }
        controller = newController;
        if (newController instanceof AbstractDraweeController) {
            ((AbstractDraweeController) newController).onAttach(this, hierarchy);
        } else {
            setImageResource(hierarchy.getPlaceholderRes());
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(uri == null ? null : Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).build())
                .setAutoPlayAnimations(true)
                .setOldController(controller)
                .build());
    }

    /** Width divided by height; 0 leaves the height as laid out. */
    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Here the height always follows the measured width; Fresco adjusts only a wrap_content or
        // zero side, which can be the width.
        if (aspectRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width / aspectRatio));
        }
    }
}
