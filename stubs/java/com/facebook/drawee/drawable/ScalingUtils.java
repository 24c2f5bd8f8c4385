// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.drawee.drawable;

/**
 * An enum of two values here; Fresco's ScaleType is an interface with many constants.
 */
public class ScalingUtils {
    public enum ScaleType {
        CENTER_CROP, CENTER_INSIDE
    }
}
