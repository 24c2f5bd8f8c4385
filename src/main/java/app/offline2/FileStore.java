package app.offline2;

import android.content.Context;

import java.io.File;

/**
 * Resolves local file paths under filesDir.
 *
 * Creates parent directories as needed.
 *
 * @property context Android context for accessing filesDir
 */
public final class FileStore {

    public final Context context;

    public FileStore(Context context) {
        this.context = context;
    }

    /**
     * Resolve the file for a relative local path.
     *
     * Creates parent directories if they do not exist.
     *
     * @param localPath Relative path under filesDir (e.g., "mf/page.html")
     * @return File object under filesDir
     */
    public final File resolveFile(String localPath) {
        File file = new File(context.getFilesDir(), localPath);
        File parent = file.getParentFile();
        // Directories are created even when the caller only checks existence, so a failed lookup
        // can leave empty directories behind.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /**
     * Resolve and check existence of a local file path.
     *
     * @param localPath Relative path under filesDir (e.g., "mf/page.html")
     * @return The File if it exists, null otherwise
     */
    public final File findExistingFile(String localPath) {
        File file = resolveFile(localPath);
        // Returns null when nothing exists at the path; the parent directories stay in place
        // either way.
        return file.exists() ? file : null;
    }
}
