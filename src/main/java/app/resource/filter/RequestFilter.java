/*
 * Decides from a cache lookup request whether it counts as a whitelisted image and whether it is a
 * GET, comparing the method without regard to case.
 */
package app.resource.filter;

import kotlin.jvm.internal.Intrinsics;

import app.cache.CacheLookupRequest;
import app.cache.ResourceType;

import web.UrlWhitelist;

import kotlin.text.StringsKt;

public final class RequestFilter implements RequestMatcher {
    public final UrlWhitelist whitelist;

    public RequestFilter(UrlWhitelist whitelist) {
        Intrinsics.checkNotNullParameter(whitelist, "whitelist");
        this.whitelist = whitelist;
    }

    @Override
    public boolean isWhitelistedImage(CacheLookupRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // All four conditions must hold: a GET in any case, not a main-frame load, typed IMAGE,
        // and accepted by the whitelist. The whitelist is consulted only after the first three
        // pass.
        return StringsKt.equals(request.getMethod(), "GET", true)
                && !request.isMainFrame()
                && request.getResourceType() == ResourceType.IMAGE
                && whitelist.isAllowed(request.getUrl(), request.getResourceType());
    }

    @Override
    public boolean isGetRequest(CacheLookupRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return StringsKt.equals(request.getMethod(), "GET", true);
    }
}
