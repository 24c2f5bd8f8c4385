// Part of the stand-in for Fresco (com.facebook): the pipeline settings that the app builds. Images load
// through Glide, whose own caches hold them; of these settings the decoded bitmaps' format is applied.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Settings are public fields here, read directly; Fresco's ImagePipelineConfig gives them through
 * getters and holds many more.
 */
public class ImagePipelineConfig {
    public final Context context;
    public final Supplier<MemoryCacheParams> bitmapMemoryCacheParamsSupplier;
    public final Supplier<MemoryCacheParams> encodedMemoryCacheParamsSupplier;
    public final boolean diskCacheEnabled;
    public final DiskCacheConfig mainDiskCacheConfig;
    public final boolean downsampleEnabled;
    public final boolean resizeAndRotateEnabledForNetwork;
    public final Bitmap.Config bitmapsConfig;
    public final MemoryTrimmableRegistry memoryTrimmableRegistry;

    private ImagePipelineConfig(Builder b) {
        context = b.context;
        // An unset supplier stays null here; Fresco puts its default memory cache params supplier
        // in its place.
        bitmapMemoryCacheParamsSupplier = b.bitmapMemoryCacheParamsSupplier;
        encodedMemoryCacheParamsSupplier = b.encodedMemoryCacheParamsSupplier;
        diskCacheEnabled = b.diskCacheEnabled;
        // A missing disk cache config stays null here; Fresco builds a default one from the
        // context.
        mainDiskCacheConfig = b.mainDiskCacheConfig;
        downsampleEnabled = b.downsampleEnabled;
        resizeAndRotateEnabledForNetwork = b.resizeAndRotateEnabledForNetwork;
        bitmapsConfig = b.bitmapsConfig;
        memoryTrimmableRegistry = b.memoryTrimmableRegistry;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private Supplier<MemoryCacheParams> bitmapMemoryCacheParamsSupplier;
        private Supplier<MemoryCacheParams> encodedMemoryCacheParamsSupplier;
        private boolean diskCacheEnabled = true;
        private DiskCacheConfig mainDiskCacheConfig;
        private boolean downsampleEnabled;
        private boolean resizeAndRotateEnabledForNetwork;
        private Bitmap.Config bitmapsConfig = Bitmap.Config.ARGB_8888;
        private MemoryTrimmableRegistry memoryTrimmableRegistry;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setBitmapMemoryCacheParamsSupplier(Supplier<MemoryCacheParams> supplier) {
            bitmapMemoryCacheParamsSupplier = supplier;
            return this;
        }

        public Builder setEncodedMemoryCacheParamsSupplier(Supplier<MemoryCacheParams> supplier) {
            encodedMemoryCacheParamsSupplier = supplier;
            return this;
        }

        public Builder setDiskCacheEnabled(boolean enabled) {
            diskCacheEnabled = enabled;
            return this;
        }

        public Builder setMainDiskCacheConfig(DiskCacheConfig config) {
            mainDiskCacheConfig = config;
            return this;
        }

        public Builder setDownsampleEnabled(boolean enabled) {
            downsampleEnabled = enabled;
            return this;
        }

        public Builder setResizeAndRotateEnabledForNetwork(boolean enabled) {
            resizeAndRotateEnabledForNetwork = enabled;
            return this;
        }

        public Builder setBitmapsConfig(Bitmap.Config config) {
            bitmapsConfig = config;
            return this;
        }

        public Builder setMemoryTrimmableRegistry(MemoryTrimmableRegistry registry) {
            memoryTrimmableRegistry = registry;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
