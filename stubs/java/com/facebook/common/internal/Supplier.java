// Part of the stand-in for Fresco (com.facebook): the pipeline settings that the app builds. Images load
// through Glide, whose own caches hold them, so these settings are kept and not otherwise read.
package com.facebook.common.internal;

public interface Supplier<T> {
    T get();
}
