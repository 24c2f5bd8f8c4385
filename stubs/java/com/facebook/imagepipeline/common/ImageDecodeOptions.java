// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.imagepipeline.common;

/**
 * Only this flag is held here; Fresco's ImageDecodeOptions has more decode settings.
 */
public class ImageDecodeOptions {
    /** Whether only the first frame of an animated image is decoded. */
    public final boolean decodePreviewFrame;

    ImageDecodeOptions(boolean decodePreviewFrame) {
        this.decodePreviewFrame = decodePreviewFrame;
    }
}
