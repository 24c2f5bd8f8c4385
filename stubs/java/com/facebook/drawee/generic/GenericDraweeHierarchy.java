// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.drawee.generic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.drawable.ScalingUtils;
import com.teamgame.top.R;

/** How a drawee view shows its image: placeholder and failure images, fade-in, rounded corners. */
public class GenericDraweeHierarchy {
    int placeholderRes;
    int failureRes;
    int fadeDuration = 300;
    boolean roundAsCircle;
    RoundingParams roundingParams;
    ScalingUtils.ScaleType actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;

    /** The hierarchy that a drawee view's attributes give (placeholderImage, failureImage, fadeDuration, roundAsCircle, roundedCornerRadius). */
    public static GenericDraweeHierarchy inflate(Context context, AttributeSet attrs) {
        GenericDraweeHierarchy h = new GenericDraweeHierarchy();
        if (attrs == null) {
            return h;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GenericDraweeHierarchy);
        h.placeholderRes = a.getResourceId(R.styleable.GenericDraweeHierarchy_placeholderImage, 0);
        h.failureRes = a.getResourceId(R.styleable.GenericDraweeHierarchy_failureImage, 0);
        h.fadeDuration = a.getInt(R.styleable.GenericDraweeHierarchy_fadeDuration, h.fadeDuration);
        h.roundAsCircle = a.getBoolean(R.styleable.GenericDraweeHierarchy_roundAsCircle, false);
        float radius = a.getDimension(R.styleable.GenericDraweeHierarchy_roundedCornerRadius, 0);
        if (radius > 0) {
            h.roundingParams = RoundingParams.fromCornersRadii(radius, radius, radius, radius);
        }
        a.recycle();
        return h;
    }

    /**
     * The scale type is ignored here, unlike Fresco, which scales the placeholder by it.
     */
    public void setPlaceholderImage(int resId, ScalingUtils.ScaleType scaleType) {
        placeholderRes = resId;
    }

    /**
     * The scale type is ignored here, unlike Fresco, which scales the failure image by it.
     */
    public void setFailureImage(int resId, ScalingUtils.ScaleType scaleType) {
        failureRes = resId;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        actualImageScaleType = scaleType;
    }

    public void setFadeDuration(int durationMs) {
        fadeDuration = durationMs;
    }

    public void setRoundingParams(RoundingParams params) {
        roundingParams = params;
    }

    public int getFadeDuration() {
        return fadeDuration;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    /** The Glide options for this hierarchy: its images, and its image scaled (to fill, or inside) and rounded. */
    public RequestOptions toRequestOptions() {
        RequestOptions options = new RequestOptions();
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes);
        }
        if (failureRes != 0) {
            options = options.error(failureRes);
        }
        if (roundAsCircle) {
            return options.circleCrop();
        }
        // With corner radii the image is always center-cropped here, whatever actualImageScaleType
        // is; Fresco applies the scale type and the rounding together.
        if (roundingParams != null && !roundingParams.isSquare()) {
            return options.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    new GranularRoundedCorners(roundingParams.topLeft, roundingParams.topRight, roundingParams.bottomRight, roundingParams.bottomLeft));
        }
        return actualImageScaleType == ScalingUtils.ScaleType.CENTER_INSIDE ? options.centerInside() : options.centerCrop();
    }
}
