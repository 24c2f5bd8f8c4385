// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public final class Fresco {
    static Context context;
    /** The application's pipeline settings, from initialize. */
    static ImagePipelineConfig config;
    private static final ImagePipeline pipeline = new ImagePipeline();

    private Fresco() {
    }

    /** Starts the pipeline with the application's settings (the decoded bitmaps' format). */
    public static void initialize(Context context, ImagePipelineConfig config) {
        Fresco.context = context.getApplicationContext();
        Fresco.config = config;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    /**
     * This works before initialize here, while Fresco's getImagePipeline throws until initialize
     * has run.
     */
    public static ImagePipeline getImagePipeline() {
        return pipeline;
    }

    /** The application context, known once the pipeline is initialized or a view has loaded an image. */
    public static Context getContext() {
        return context;
    }
}
