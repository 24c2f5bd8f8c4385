package app.offline2;

import java.util.List;
import java.util.Objects;

/**
 * Parsed package manifest.
 *
 * Describes a package with metadata and file listing.
 *
 * @property baseUrl Base URL from the manifest
 * @property version Version string from the manifest
 * @property hash Package hash
 * @property entries List of file entries included in the package
 */
public final class Manifest {

    public final String baseUrl;
    public final String version;
    public final String hash;

    public final List<CacheEntry> entries;

    public Manifest(String baseUrl, String version, String hash, List<CacheEntry> entries) {
        this.baseUrl = baseUrl;
        this.version = version;
        this.hash = hash;
        // The list is stored as passed, and getEntries returns that same list.
        this.entries = entries;
    }

    public final List<CacheEntry> getEntries() {
        return entries;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Manifest)) {
            return false;
        }
        Manifest other = (Manifest) o;
        // List equality, so the same entries in a different order make the manifests unequal.
        return Objects.equals(baseUrl, other.baseUrl)
                && Objects.equals(version, other.version)
                && Objects.equals(hash, other.hash)
                && Objects.equals(entries, other.entries);
    }

    @Override
    public int hashCode() {
        // All fields and the list must be non-null; each entry adds its CacheEntry.hashCode.
        return ((baseUrl.hashCode() * 31 + version.hashCode()) * 31 + hash.hashCode()) * 31 + entries.hashCode();
    }

    @Override
    public String toString() {
        // Prints every entry, so the output grows with the manifest.
        return "OfflinePackageManifest(baseUrl=" + baseUrl + ", version=" + version + ", hash=" + hash + ", entries=" + entries + ")";
    }
}
