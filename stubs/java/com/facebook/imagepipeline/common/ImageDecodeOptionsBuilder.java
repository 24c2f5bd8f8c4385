// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.imagepipeline.common;

public class ImageDecodeOptionsBuilder {
    private boolean decodePreviewFrame;

    public ImageDecodeOptionsBuilder setDecodePreviewFrame(boolean decodePreviewFrame) {
        this.decodePreviewFrame = decodePreviewFrame;
        return this;
    }

    public ImageDecodeOptions build() {
        return new ImageDecodeOptions(decodePreviewFrame);
    }
}
