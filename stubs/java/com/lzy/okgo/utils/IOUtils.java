// Stand-in for OkGo's IOUtils (com.lzy.okgo, not served): file helpers that the app calls.
package com.lzy.okgo.utils;

import java.io.File;

public class IOUtils {
    /** Makes the folder (and its parents); true when it exists afterwards. */
    public static boolean createFolder(String path) {
        if (path == null) return false;
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }
}
