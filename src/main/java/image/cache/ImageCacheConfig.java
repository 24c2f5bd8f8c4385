/*
 * Immutable settings for the image cache: a disk read timeout in milliseconds and the maximum
 * prefetch thread count. The no-argument constructor and the mask constructor fill in 50 ms and 4
 * threads. Equality, hashing and toString cover both fields.
 */
package image.cache;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageCacheConfig {

    public final long diskReadTimeoutMs;

    public final int maxPrefetchThreads;

    public ImageCacheConfig() {
        // Mask 3 sets both default bits, so this yields 50 ms and 4 threads; the zeros passed are
        // not used.
        this(0L, 0, 3, null);
    }

    public ImageCacheConfig(long diskReadTimeoutMs, int maxPrefetchThreads) {
        this.diskReadTimeoutMs = diskReadTimeoutMs;
        this.maxPrefetchThreads = maxPrefetchThreads;
    }

    public ImageCacheConfig(long diskReadTimeoutMs, int maxPrefetchThreads, int mask, DefaultConstructorMarker marker) {
        // Bit 1 chooses the 50 ms timeout and bit 2 chooses 4 threads. For example, mask 2 with
        // arguments 100 and 0 gives 100 ms and 4 threads.
        this((mask & 1) != 0 ? 50L : diskReadTimeoutMs, (mask & 2) != 0 ? 4 : maxPrefetchThreads);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageCacheConfig)) {
            return false;
        }
        ImageCacheConfig imageCacheConfig = (ImageCacheConfig) obj;
        return this.diskReadTimeoutMs == imageCacheConfig.diskReadTimeoutMs && this.maxPrefetchThreads == imageCacheConfig.maxPrefetchThreads;
    }

    public final long getDiskReadTimeoutMs() {
        return this.diskReadTimeoutMs;
    }

    public final int getMaxPrefetchThreads() {
        return this.maxPrefetchThreads;
    }

    @Override
    public int hashCode() {
        // The long field's hash times 31 plus the thread count.
        return (Long.hashCode(this.diskReadTimeoutMs) * 31) + this.maxPrefetchThreads;
    }

    @Override
    public String toString() {
        return "ImageCacheConfig(diskReadTimeoutMs=" + this.diskReadTimeoutMs + ", maxPrefetchThreads=" + this.maxPrefetchThreads + ')';
    }
}
