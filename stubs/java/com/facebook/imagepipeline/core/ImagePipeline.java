// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.HashSet;
import java.util.Set;

/** The caches: Glide's. An evicted image is fetched again from its source by its next load. */
public class ImagePipeline {
    private final Set<String> evictedFromMemory = new HashSet<>();
    private final Set<String> evictedFromDisk = new HashSet<>();

    /**
     * This only records the uri, as evictFromDiskCache does, for takeEvictedFromMemory; Fresco
     * drops the cached image at once.
     */
    public synchronized void evictFromMemoryCache(Uri uri) {
        evictedFromMemory.add(uri.toString());
    }

    public synchronized void evictFromDiskCache(Uri uri) {
        evictedFromDisk.add(uri.toString());
    }

    public void clearCaches() {
        Context context = Fresco.getContext();
        if (context == null) {
            return;
        }
        Glide glide = Glide.get(context);
        glide.clearMemory();
        new Thread(glide::clearDiskCache, "fresco-clear-disk").start();
    }

    /** Holds back the loads of every view (a list being scrolled) until resume. */
    public void pause() {
        Context context = Fresco.getContext();
        if (context != null) {
            Glide.with(context).pauseRequests();
        }
    }

    public void resume() {
        Context context = Fresco.getContext();
        if (context != null) {
            Glide.with(context).resumeRequests();
        }
    }

    public synchronized boolean takeEvictedFromMemory(String uri) {
        return evictedFromMemory.remove(uri);
    }

    public synchronized boolean takeEvictedFromDisk(String uri) {
        return evictedFromDisk.remove(uri);
    }
}
