package app.offline2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Lookup index for manifest entries.
 *
 * Resolves URLs to entries using a ConcurrentHashMap.
 *
 * @property entries Concurrent map from URL to CacheEntry
 */
public final class EntryIndex {

    public final ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<>();

    /**
     * Find manifest entry by URL.
     *
     * @param url The network URL to look up
     * @return The matching CacheEntry, or null if not found
     */
    public final CacheEntry findEntry(String url) {
        return entries.get(url);
    }

    /**
     * Replace the lookup table with all entries from a parsed manifest.
     *
     * @param manifest The parsed manifest containing file entries
     */
    public final void loadManifest(Manifest manifest) {
        // Cleared before refilling, so a concurrent lookup can briefly see an empty or partial
        // table.
        entries.clear();
        for (CacheEntry entry : manifest.getEntries()) {
            // With duplicate URLs the later entry in the manifest wins.
            entries.put(entry.getUrl(), entry);
        }
    }
}
