// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

/** Changes a decoded image before it shows; returns a new bitmap. */
public interface Postprocessor {
    /**
     * Fresco's Postprocessor takes a bitmap factory and returns a closeable reference; here it
     * returns a plain bitmap.
     */
    Bitmap process(Bitmap source);

    /** Tells apart the results of different postprocessors in the caches. */
    String getName();
}
