// Part of the stand-in for Fresco (com.facebook): the pipeline settings that the app builds. Images load
// through Glide, whose own caches hold them, so these settings are kept and not otherwise read.
package com.facebook.common.memory;

/** A registry that keeps nothing, so nothing registered is ever trimmed. */
public class NoOpMemoryTrimmableRegistry implements MemoryTrimmableRegistry {
    private static final NoOpMemoryTrimmableRegistry INSTANCE = new NoOpMemoryTrimmableRegistry();

    public static NoOpMemoryTrimmableRegistry getInstance() {
        return INSTANCE;
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
    }
}
