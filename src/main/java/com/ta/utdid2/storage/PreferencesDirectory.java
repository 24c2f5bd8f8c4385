/*
 * Hands out one FilePreferences per name, stored in the folder as the name plus ".prefs", and
 * caches it. A cached store is replaced by a freshly loaded one when isValid() reports a failed
 * read or write, or a deleted file.
 */
package com.ta.utdid2.storage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** A folder of FilePreferences files, one per name, each opened once. */
public class PreferencesDirectory {

    public final File dir;
    public final Map<String, FilePreferences> opened = new HashMap<>();

    public PreferencesDirectory(String path) {
        this.dir = new File(path);
    }

    public synchronized FilePreferences getPreferences(String name, int mode) {
        FilePreferences prefs = opened.get(name);
        if (prefs == null || !prefs.isValid()) {
            prefs = new FilePreferences(new File(dir, name + ".prefs"));
            opened.put(name, prefs);
        }
        return prefs;
    }
}
