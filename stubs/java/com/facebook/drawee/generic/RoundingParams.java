// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.drawee.generic;

/** Radii of an image's corners: top-left, top-right, bottom-right, bottom-left, in pixels. */
public class RoundingParams {
    /**
     * Only the four radii are kept here; Fresco's RoundingParams also holds borders, padding and
     * circle rounding.
     */
    public final float topLeft;
    public final float topRight;
    public final float bottomRight;
    public final float bottomLeft;

    private RoundingParams(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    public static RoundingParams fromCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new RoundingParams(topLeft, topRight, bottomRight, bottomLeft);
    }

    boolean isSquare() {
        return topLeft == 0 && topRight == 0 && bottomRight == 0 && bottomLeft == 0;
    }
}
