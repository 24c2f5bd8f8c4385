package app.offline2;

import android.content.Context;

import app.logging.AppLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads and parses manifest.json files.
 *
 * Each manifest describes the files of a package, including their
 * source URLs and relative local paths under filesDir.
 *
 * @property context Android context for file I/O
 * @see Manifest
 * @see CacheEntry
 */
public final class ManifestLoader {
    public static final String TAG = "LRes";
    
    public final Context context;

    public ManifestLoader(Context context) {
        this.context = context;
    }

    /**
     * Load manifest from the application assets.
     *
     * Reads "<subDir>/manifest.json", or "manifest.json" when subDir is empty.
     *
     * @param subDir Sub-directory within assets
     * @return Parsed Manifest, or null if the file is missing or invalid
     */
    public final Manifest loadFromAssets(String subDir) {
        try {
            String jsonText;
            if (subDir.length() > 0) {
                String manifestPath = subDir + "/manifest.json";
                InputStream inputStream = context.getAssets().open(manifestPath);
                // closeFinally closes the reader and its asset stream, keeping the original
                // throwable as the primary error.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
                try {
                    jsonText = TextStreamsKt.readText(reader);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(reader, t);
                    throw t;
                }
                // Success path: the reader is closed with no pending cause.
                CloseableKt.closeFinally(reader, null);
            } else {
                InputStream inputStream = context.getAssets().open("manifest.json");
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
                try {
                    jsonText = TextStreamsKt.readText(reader);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(reader, t);
                    throw t;
                }
                CloseableKt.closeFinally(reader, null);
            }

            Manifest manifest = parseManifest(jsonText);
            // A manifest without a "files" array comes back as null and is logged as 0 files.
            int fileCount = manifest != null ? manifest.getEntries().size() : 0;
            AppLogger.info(AppLogger.INSTANCE, TAG, "Manifest loaded from assets: " + fileCount + " files", false, 4, null);
            return manifest;
        } catch (Exception e) {
            AppLogger.error(AppLogger.INSTANCE, TAG, "Failed to load manifest from assets", e, false, 8, null);
            return null;
        }
    }

    /**
     * Load manifest from filesDir.
     *
     * Reads "manifest.json" from the application's private files directory.
     *
     * @return Parsed Manifest, or null if the file is missing or invalid
     */
    public final Manifest loadFromFilesDir() {
        try {
            File manifestFile = new File(context.getFilesDir(), "manifest.json");
            // A missing file is an expected case, so it is logged as info, not error.
            if (!manifestFile.exists()) {
                AppLogger.info(AppLogger.INSTANCE, TAG, "manifest.json not found in filesDir", false, 4, null);
                return null;
            }

            FileInputStream inputStream = new FileInputStream(manifestFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
            String jsonText;
            try {
                jsonText = TextStreamsKt.readText(reader);
            } catch (Throwable t) {
                CloseableKt.closeFinally(reader, t);
                throw t;
            }
            CloseableKt.closeFinally(reader, null);

            Manifest manifest = parseManifest(jsonText);
            int fileCount = manifest != null ? manifest.getEntries().size() : 0;
            AppLogger.info(AppLogger.INSTANCE, TAG, "Manifest loaded from filesDir: " + fileCount + " files", false, 4, null);
            return manifest;
        } catch (Exception e) {
            AppLogger.error(AppLogger.INSTANCE, TAG, "Failed to load manifest from filesDir", e, false, 8, null);
            return null;
        }
    }

    /**
     * Parse manifest JSON. Entries with an empty URL are skipped.
     *
     * @return Parsed Manifest, or null if there is no "files" array
     */
    public final Manifest parseManifest(String jsonText) throws JSONException {
        // Malformed text throws JSONException to the caller; both load methods catch it and return
        // null.
        JSONObject json = new JSONObject(jsonText);

        // Absent top-level keys become empty strings.
        String baseUrl = json.optString("baseUrl", "");
        String version = json.optString("version", "");
        String hash = json.optString("hash", "");
        // Null when "files" is absent or not an array, and the whole manifest is then rejected.
        JSONArray filesArray = json.optJSONArray("files");

        if (filesArray == null) {
            return null;
        }

        List<CacheEntry> entries = new ArrayList<>();
        int length = filesArray.length();
        for (int index = 0; index < length; index++) {
            // An element that is not an object throws, and the whole parse fails instead of
            // skipping that element.
            JSONObject fileObj = filesArray.getJSONObject(index);
            String url = fileObj.optString("url", "");
            String localPath = fileObj.optString("localPath", "");
            String entryHash = fileObj.optString("hash", "");
            CacheEntry entry = new CacheEntry(url, localPath, entryHash);
            // Entries without a url are dropped because the index is keyed by URL; an empty
            // localPath is kept. Example: [{"url":""},{"url":"a","localPath":"x"}] gives 1 entry.
            if (entry.getUrl().length() > 0) {
                entries.add(entry);
            }
        }

        return new Manifest(baseUrl, version, hash, entries);
    }
}
