/*
 * Immutable description of one resource request to be checked against the cache: the raw URL, its
 * normalized form, the resource type, the HTTP method, whether it is a main-frame load, and an
 * optional Accept header. Two requests are equal, and hash alike, only when all six fields match,
 * so instances can serve as map keys or be compared directly.
 */
package app.cache;

public final class CacheLookupRequest {
    public final String acceptHeader;
    public final boolean isMainFrame;
    public final String method;
    public final String normalizedUrl;
    public final ResourceType resourceType;
    public final String url;

    /**
     * Throws at once if url, normalizedUrl, resourceType or method is null; acceptHeader is not
     * checked and may be null.
     */
    public CacheLookupRequest(String url, String normalizedUrl, ResourceType resourceType, String method, boolean isMainFrame, String acceptHeader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(normalizedUrl, "normalizedUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceType, "resourceType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(method, "method");
        this.url = url;
        this.normalizedUrl = normalizedUrl;
        this.resourceType = resourceType;
        this.method = method;
        this.isMainFrame = isMainFrame;
        this.acceptHeader = acceptHeader;
    }

    public final String getMethod() {
        return this.method;
    }

    public final String getNormalizedUrl() {
        return this.normalizedUrl;
    }

    public final ResourceType getResourceType() {
        return this.resourceType;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isMainFrame() {
        return this.isMainFrame;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheLookupRequest)) {
            return false;
        }
        CacheLookupRequest other = (CacheLookupRequest) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.normalizedUrl, other.normalizedUrl)) {
            return false;
        }
        // ResourceType is an enum, so reference comparison is enough.
        if (this.resourceType != other.resourceType) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.method, other.method)) {
            return false;
        }
        if (this.isMainFrame != other.isMainFrame) {
            return false;
        }
        // areEqual treats two null headers as equal and a null header against a non-null one as
        // different.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.acceptHeader, other.acceptHeader)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the fields in constructor-argument order; int overflow
        // wraps silently, which does no harm to a hash.
        int result = (((this.url.hashCode() * 31 + this.normalizedUrl.hashCode()) * 31 + this.resourceType.hashCode()) * 31
                + this.method.hashCode()) * 31;
        // isMainFrame adds 1 or 0, and a null acceptHeader adds 0 instead of throwing, which keeps
        // hashCode consistent with equals.
        int result2 = (result + (this.isMainFrame ? 1 : 0)) * 31;
        String accept = this.acceptHeader;
        return result2 + (accept == null ? 0 : accept.hashCode());
    }

    @Override
    public String toString() {
        return "CacheLookupRequest(url=" + this.url + ", normalizedUrl=" + this.normalizedUrl + ", resourceType=" + this.resourceType
                + ", method=" + this.method + ", isMainFrame=" + this.isMainFrame + ", acceptHeader=" + this.acceptHeader + ")";
    }
}
