/*
 * Marks the app's Glide module and keeps every AppGlideModule default.
 */
package com.bellenor.live;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class HnGlideModule extends AppGlideModule {
}
