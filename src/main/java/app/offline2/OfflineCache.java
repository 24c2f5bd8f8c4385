package app.offline2;

import app.cache.CacheLookupRequest;
import app.cache.CacheResult;
import app.cache.MissReason;
import app.logging.AppLogger;
import app.pipeline.Processor;
import java.io.File;
import webresource.WebResourceHelper;

/**
 * Resource cache that serves files listed in the offline manifest.
 *
 * Looks up the requested URL in the entry index and returns the matching file
 * under filesDir when it exists.
 *
 * @property index Entry lookup table keyed by URL
 * @property store File path resolver for offline content
 */
public final class OfflineCache implements Processor {

    public final EntryIndex index;
    public final FileStore store;

    public OfflineCache(EntryIndex index, FileStore store) {
        this.index = index;
        this.store = store;
    }

    public final String manifestKey = "manifest";
    public final int priority = 10;

    @Override
    public int getOrder() {
        return priority;
    }

    @Override
    public boolean accepts(CacheLookupRequest request) {
        // Only checks the index; a listed URL whose file is missing is still accepted and then
        // resolves to a Miss.
        return index.findEntry(request.getUrl()) != null;
    }

    @Override
    public CacheResult resolve(CacheLookupRequest request) {
        CacheEntry entry = index.findEntry(request.getUrl());
        if (entry == null) {
            return new CacheResult.Miss(request.getUrl(), MissReason.NOT_FOUND);
        }

        // A listed entry with no file on disk gives the same NOT_FOUND as an unlisted URL. The
        // lookup also creates the file's parent directories.
        File file = store.findExistingFile(entry.getLocalPath());
        if (file == null) {
            return new CacheResult.Miss(request.getUrl(), MissReason.NOT_FOUND);
        }
        AppLogger.info(AppLogger.INSTANCE, "Cache", "hit: " + request.getUrl() + " -> " + entry.getLocalPath(), false, 4, null);
        String mime = WebResourceHelper.INSTANCE.resolveMimeType(entry.getLocalPath(), request.getUrl());
        // Every hit carries the same manifestKey, whatever entry matched.
        return new CacheResult.Hit(getManifestKey(), file, mime, request.getUrl());
    }

    public String getManifestKey() {
        return manifestKey;
    }
}
