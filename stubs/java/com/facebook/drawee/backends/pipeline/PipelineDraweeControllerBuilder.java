// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {
    private ImageRequest imageRequest;
    private boolean autoPlayAnimations;

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        this.autoPlayAnimations = autoPlayAnimations;
        return this;
    }

    /** The controller that the new one replaces; its load is dropped when the new one is set on the view. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        // Ignores the old controller and always builds a new one, while Fresco's builder reuses
        // the old one when it can.
        return this;
    }

    public AbstractDraweeController build() {
        return new PipelineDraweeController(imageRequest, autoPlayAnimations);
    }
}
