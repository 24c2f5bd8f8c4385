// Part of the stand-in for Fresco (com.facebook): the pipeline settings that the app builds. Images load
// through Glide, whose own caches hold them, so these settings are kept and not otherwise read.
package com.facebook.cache.disk;

import android.content.Context;

import java.io.File;

public class DiskCacheConfig {
    public final File baseDirectoryPath;
    public final String baseDirectoryName;
    public final long maxCacheSize;
    public final long maxCacheSizeOnLowDiskSpace;
    public final long maxCacheSizeOnVeryLowDiskSpace;

    private DiskCacheConfig(Builder b) {
        baseDirectoryPath = b.baseDirectoryPath;
        baseDirectoryName = b.baseDirectoryName;
        maxCacheSize = b.maxCacheSize;
        maxCacheSizeOnLowDiskSpace = b.maxCacheSizeOnLowDiskSpace;
        maxCacheSizeOnVeryLowDiskSpace = b.maxCacheSizeOnVeryLowDiskSpace;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private File baseDirectoryPath;
        private String baseDirectoryName = "image_cache";
        /**
         * Sizes that are never set stay 0 here, while Fresco's builder starts them at 40, 10 and 2
         * MB.
         */
        private long maxCacheSize;
        private long maxCacheSizeOnLowDiskSpace;
        private long maxCacheSizeOnVeryLowDiskSpace;

        Builder(Context context) {
            baseDirectoryPath = context == null ? null : context.getCacheDir();
        }

        public Builder setBaseDirectoryPath(File path) {
            baseDirectoryPath = path;
            return this;
        }

        public Builder setBaseDirectoryName(String name) {
            baseDirectoryName = name;
            return this;
        }

        public Builder setMaxCacheSize(long size) {
            maxCacheSize = size;
            return this;
        }

        public Builder setMaxCacheSizeOnLowDiskSpace(long size) {
            maxCacheSizeOnLowDiskSpace = size;
            return this;
        }

        public Builder setMaxCacheSizeOnVeryLowDiskSpace(long size) {
            maxCacheSizeOnVeryLowDiskSpace = size;
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig(this);
        }
    }
}
