// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;

/** What to load (a Uri, or a resource id for res:// Uris) and how. */
public class ImageRequest {
    /**
     * Fields are public here; Fresco's ImageRequest gives them through getters such as
     * getSourceUri.
     */
    public final Uri sourceUri;
    public final boolean progressiveRenderingEnabled;
    public final ResizeOptions resizeOptions;
    public final Postprocessor postprocessor;
    public final ImageDecodeOptions imageDecodeOptions;

    ImageRequest(ImageRequestBuilder b) {
        sourceUri = b.sourceUri;
        progressiveRenderingEnabled = b.progressiveRenderingEnabled;
        resizeOptions = b.resizeOptions;
        postprocessor = b.postprocessor;
        imageDecodeOptions = b.imageDecodeOptions;
    }

    /** The resource id of a res:// Uri (res://package/id), or 0. */
    public int getResourceId() {
        if (sourceUri == null || !"res".equals(sourceUri.getScheme())) {
            return 0;
        }
        try {
            return Integer.parseInt(sourceUri.getLastPathSegment());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
