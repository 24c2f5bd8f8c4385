// Stand-in for SVGAPlayer's (com.opensource.svgaplayer) utils.SVGAPoint: a point of a shape path, with a value.
package com.opensource.svgaplayer.utils;

public final class SVGAPoint {
    private final float x;
    private final float y;
    private final float value;

    public SVGAPoint(float x, float y, float value) {
        this.x = x;
        this.y = y;
        this.value = value;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getValue() {
        return value;
    }
}
