/*
 * Immutable key for a cache prefetch: the raw URL, its normalized form and the resource type, with
 * value equality over all three. Unlike a lookup request it carries no method, frame flag or
 * Accept header.
 */
package app.cache;

public final class CachePrefetchRequest {
    public final String normalizedUrl;
    public final ResourceType resourceType;
    public final String url;

    /**
     * Throws if any argument is null, so hashCode can call each field's hashCode without null
     * checks.
     */
    public CachePrefetchRequest(String url, String normalizedUrl, ResourceType resourceType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(normalizedUrl, "normalizedUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceType, "resourceType");
        this.url = url;
        this.normalizedUrl = normalizedUrl;
        this.resourceType = resourceType;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CachePrefetchRequest)) {
            return false;
        }
        CachePrefetchRequest other = (CachePrefetchRequest) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.normalizedUrl, other.normalizedUrl)) {
            return false;
        }
        // Enum identity comparison; two requests are equal only when URL, normalized URL and type
        // all match.
        return this.resourceType == other.resourceType;
    }

    @Override
    public int hashCode() {
        // For example, fields hashing to 1, 2 and 3 give (1*31 + 2)*31 + 3 = 1026.
        return (this.url.hashCode() * 31 + this.normalizedUrl.hashCode()) * 31 + this.resourceType.hashCode();
    }

    @Override
    public String toString() {
        return "CachePrefetchRequest(url=" + this.url + ", normalizedUrl=" + this.normalizedUrl + ", resourceType=" + this.resourceType + ")";
    }
}
