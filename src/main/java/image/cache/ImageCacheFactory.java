/*
 * Builds the image-loading processor as a GlideImageProvider, given a URL whitelist and an
 * ImageCacheConfig. It also supplies a fixed set of three whitelist domain patterns. The reader
 * and writer get the application context of the passed context, and the writer gets its thread
 * limit from the config. The $default entry point swaps in the default config when bit 4 of the
 * mask is set.
 */
package image.cache;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import imagecache.GlideImageProvider;
import imagecache.ImageFileReader;
import imageloader.ImageWriter;

import java.util.Set;

import kotlin.collections.SetsKt;

import app.pipeline.AsyncProcessor;

import whitelist.UrlWhitelist;

public final class ImageCacheFactory {

    public static final ImageCacheFactory instance = new ImageCacheFactory();

    /**
     * 图片域名集合。
     */
    public final Set<String> getWhitelistDomains() {
        // Builds a new set on every call.
        return SetsKt.setOf(new String[]{"*.cloudfront.net", "cdn.example", "media.example"});
    }

    /**
     * 未传 config（mask 第 3 位）时使用默认的 {@link ImageCacheConfig}。
     */
    public static AsyncProcessor createWithDefaults$default(ImageCacheFactory imageCacheFactory, Context context, UrlWhitelist urlWhitelist, ImageCacheConfig imageCacheConfig, int mask, Object marker) {
        // Bit 4 marks the config argument as omitted; it is then replaced by a default config with
        // 50 ms and 4 threads.
        if ((mask & 4) != 0) {
            imageCacheConfig = new ImageCacheConfig(0L, 0, 3, null);
        }
        return imageCacheFactory.create(context, urlWhitelist, imageCacheConfig);
    }

    public final AsyncProcessor create(Context context, UrlWhitelist whitelist, ImageCacheConfig config) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(whitelist, "whitelist");
        Intrinsics.checkNotNullParameter(config, "config");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
        // The same config object goes to the provider and, as its max prefetch thread count, to
        // the ImageWriter.
        return new GlideImageProvider(whitelist, config, new ImageFileReader(applicationContext), new ImageWriter(applicationContext, config.getMaxPrefetchThreads()));
    }
}
