// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Loads its image request with Glide: decoded at the resize options, postprocessed, rounded as the hierarchy says. */
public class PipelineDraweeController extends AbstractDraweeController {
    private final ImageRequest request;
    private final boolean autoPlayAnimations;

    PipelineDraweeController(ImageRequest request, boolean autoPlayAnimations) {
        this.request = request;
        this.autoPlayAnimations = autoPlayAnimations;
    }

    @Override
    public void onAttach(ImageView view, GenericDraweeHierarchy hierarchy) {
        Context context = view.getContext().getApplicationContext();
        Fresco.context = context;
        RequestOptions options = hierarchy.toRequestOptions();
        if (request == null || request.sourceUri == null) {
            Glide.with(context).clear(view);
            view.setImageResource(hierarchy.getPlaceholderRes());
            return;
        }
        if (request.resizeOptions != null && request.resizeOptions.width > 0 && request.resizeOptions.height > 0) {
            options = options.override(request.resizeOptions.width, request.resizeOptions.height);
        }
        if (Fresco.config != null && Fresco.config.bitmapsConfig == Bitmap.Config.RGB_565) {
            options = options.format(DecodeFormat.PREFER_RGB_565);
        }
        if (request.postprocessor != null) {
            options = options.transform(new PostprocessorTransformation(request.postprocessor));
        }
        String key = request.sourceUri.toString();
        ImagePipeline pipeline = Fresco.getImagePipeline();
        // Unlike Fresco, which drops an evicted image from its own caches, this stub leaves
        // Glide's caches alone; when the pipeline reports the URI evicted, this one load skips
        // Glide's memory cache, and below, its disk cache.
        if (pipeline.takeEvictedFromMemory(key)) {
            options = options.skipMemoryCache(true);
        }
        if (pipeline.takeEvictedFromDisk(key)) {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // Without auto-play, or when a preview frame is asked for, the image decodes as a plain
        // bitmap, so an animated image shows only its first frame and cannot be started later,
        // unlike Fresco, where it can be started by hand.
        boolean firstFrameOnly = !autoPlayAnimations
                || (request.imageDecodeOptions != null && request.imageDecodeOptions.decodePreviewFrame);
        RequestManager glide = Glide.with(context);
        int resId = request.getResourceId();
        int fade = hierarchy.getFadeDuration();
        if (firstFrameOnly) {
            RequestBuilder<Bitmap> builder = glide.asBitmap().apply(options);
            if (fade > 0) {
                builder = builder.transition(BitmapTransitionOptions.withCrossFade(fade));
            }
            (resId != 0 ? builder.load(resId) : builder.load(request.sourceUri)).into(view);
        } else {
            RequestBuilder<Drawable> builder = glide.asDrawable().apply(options);
            if (fade > 0) {
                builder = builder.transition(DrawableTransitionOptions.withCrossFade(fade));
            }
            (resId != 0 ? builder.load(resId) : builder.load(request.sourceUri)).into(view);
        }
    }

    @Override
    public void onDetach(ImageView view) {
        Glide.with(view.getContext().getApplicationContext()).clear(view);
    }

    /** Runs a Fresco postprocessor as a Glide transformation. */
    private static final class PostprocessorTransformation extends BitmapTransformation {
        private final Postprocessor postprocessor;

        PostprocessorTransformation(Postprocessor postprocessor) {
            this.postprocessor = postprocessor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return postprocessor.process(toTransform);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(postprocessor.getName().getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PostprocessorTransformation
                    && ((PostprocessorTransformation) o).postprocessor.getName().equals(postprocessor.getName());
        }

        @Override
        public int hashCode() {
            return postprocessor.getName().hashCode();
        }
    }
}
