/*
 * Serves cached image files for lookup requests by reading a disk cache through ImageFileReader,
 * and hands prefetch requests to ImageCacheWriter. accepts decides whether a request belongs here,
 * and resolve then turns it into a Hit carrying the cached file and its MIME type, or into a Miss.
 * The cache is keyed by the normalized URL in both resolve and process, so both paths refer to the
 * same entries.
 */
package imagecache;

import app.cache.CacheLookupRequest;
import app.cache.CachePrefetchRequest;
import app.cache.CacheResult;
import app.cache.MissReason;
import app.cache.ResourceType;

import app.pipeline.AsyncProcessor;

import image.cache.ImageCacheConfig;

import java.io.File;

import whitelist.UrlWhitelist;

import kotlin.Unit;

import webresource.WebResourceHelper;

import kotlin.jvm.functions.Function0;

public final class GlideImageProvider implements AsyncProcessor {

    public final UrlWhitelist whitelist;
    public final ImageCacheConfig config;
    public final ImageFileReader reader;
    public final ImageCacheWriter writer;
    public final String sourceName;
    /**
     * Fixed value returned by getOrder for every instance.
     */
    public final int priority = 20;

    public GlideImageProvider(UrlWhitelist whitelist, ImageCacheConfig config,
                              ImageFileReader reader, ImageCacheWriter writer) {
        this.sourceName = "glide-image";
        this.whitelist = whitelist;
        this.config = config;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public void start() {
        // Flushes the writer before any prefetch or lookup work.
        writer.flush();
    }

    @Override
    public boolean accepts(CacheLookupRequest request) {
        // Both checks must pass, so a whitelisted URL is still rejected when its resource type is
        // not IMAGE.
        return request.getResourceType() == ResourceType.IMAGE
                && whitelist.allows(request.getUrl(), request.getResourceType());
    }

    @Override
    public int getOrder() {
        return priority;
    }

    @Override
    public void process(CachePrefetchRequest request, Function0<Unit> onFinished) {
        // The writer receives onFinished, so when the prefetch completes depends on how the writer
        // handles it.
        writer.prefetch(request.getNormalizedUrl(), onFinished);
    }

    @Override
    public CacheResult resolve(CacheLookupRequest request) {
        String url = request.getNormalizedUrl();
        // The cache is read with the normalized URL, and the wait is bounded by the configured
        // disk read timeout.
        File file = reader.getCachedFile(url, config.getDiskReadTimeoutMs());
        if (file == null) {
            return new CacheResult.Miss(url, MissReason.NOT_FOUND);
        }
        // The MIME type is worked out from the cached file's name together with the raw request
        // URL, not the normalized one.
        String mime = WebResourceHelper.INSTANCE.resolveMimeType(file.getName(), request.getUrl());
        return new CacheResult.Hit(getSourceName(), file, mime, url);
    }

    public String getSourceName() {
        return sourceName;
    }
}
