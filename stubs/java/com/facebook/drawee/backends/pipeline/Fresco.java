// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public final class Fresco {
    static Context context;
    private static final ImagePipeline pipeline = new ImagePipeline();

    private Fresco() {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    public static ImagePipeline getImagePipeline() {
        return pipeline;
    }

    /** The application context, known once a view has loaded an image. */
    public static Context getContext() {
        return context;
    }
}
