/*
 * Maps a URL and an optional content type to a resource type.
 */
package app.resource.filter;

import app.cache.ResourceType;

public interface ResourceTypeDetector {
    ResourceType resolveType(String url, String contentType);
}
