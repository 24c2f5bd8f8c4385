/*
 * Two yes-or-no tests that a cache lookup request can be checked against.
 */
package app.resource.filter;

import app.cache.CacheLookupRequest;

public interface RequestMatcher {
    boolean isWhitelistedImage(CacheLookupRequest request);
    boolean isGetRequest(CacheLookupRequest request);
}
