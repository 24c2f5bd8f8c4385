package app.offline2;

import java.util.Objects;

/**
 * File entry read from the manifest.
 *
 * Maps a URL to its local file path for offline resource serving.
 *
 * @property url Original online URL
 * @property localPath Relative path under filesDir (e.g., "mf/page.html")
 * @property hash Content hash (may be empty)
 */
public final class CacheEntry {

    public final String url;
    public final String localPath;
    public final String hash;

    public CacheEntry(String url, String localPath, String hash) {
        this.url = url;
        this.localPath = localPath;
        this.hash = hash;
    }

    public final String getLocalPath() {
        return localPath;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheEntry)) {
            return false;
        }
        CacheEntry other = (CacheEntry) o;
        // All three fields must match, so entries with the same url but a different hash are
        // unequal.
        return Objects.equals(url, other.url)
                && Objects.equals(localPath, other.localPath)
                && Objects.equals(hash, other.hash);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each field directly, so url, localPath and hash must all be non-null;
        // ManifestLoader passes "" for absent fields.
        return (url.hashCode() * 31 + localPath.hashCode()) * 31 + hash.hashCode();
    }

    @Override
    public String toString() {
        return "OfflineEntry(url=" + url + ", localPath=" + localPath + ", hash=" + hash + ")";
    }
}
