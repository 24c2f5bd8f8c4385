/*
 * Ordered handler that checks whether it accepts a cache lookup and resolves it.
 */
package app.pipeline;

import app.cache.CacheLookupRequest;
import app.cache.CacheResult;

public interface Processor {
    int getOrder();

    boolean accepts(CacheLookupRequest cacheLookupRequest);

    CacheResult resolve(CacheLookupRequest cacheLookupRequest);
}
