/*
 * Lists the plain files of a crash log folder as maps for a list screen, sorts them newest first,
 * and gives each file's size and text. The one shared instance holds no state. loadLogs builds the
 * maps and comparator reads their "fPath" entry, so the two must agree on that key.
 */
package app.testcrash;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the crash log files of a folder for the crash list: one map a file, holding the File under
 * "fPath" and its name under "fName"; newest first by the comparator.
 */
public final class CrashLogUtils {
    private static final CrashLogUtils INSTANCE = new CrashLogUtils();

    public static CrashLogUtils getInstance() {
        return INSTANCE;
    }

    /** The files directly in dir; null when dir is no folder. */
    public List<Map<String, Object>> loadLogs(String dir) {
        // The filter keeps files only, so sub-folders are left out; listFiles also returns null
        // when the folder can't be read.
        File[] files = new File(dir).listFiles(File::isFile);
        if (files == null) {
            return null;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (File file : files) {
            Map<String, Object> map = new HashMap<>();
            map.put("fPath", file);
            map.put("fName", file.getName());
            list.add(map);
        }
        return list;
    }

    /**
     * Compares b with a, so the sort runs by last change with the newest first; any element that
     * is not such a map makes it throw ClassCastException.
     */
    public Comparator<Object> comparator() {
        return (a, b) -> Long.compare(((File) ((Map<?, ?>) b).get("fPath")).lastModified(),
                ((File) ((Map<?, ?>) a).get("fPath")).lastModified());
    }

    /** The size of the file at path as "12B", "3.4KB" or "5.6MB". */
    public String formatSize(String path) {
        long size = new File(path).length();
        // 1536 bytes give "1.5KB" and 1048576 give "1.0MB"; a missing file has length 0 and shows
        // as "0B".
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.1fKB", size / 1024.0);
        }
        return String.format(java.util.Locale.US, "%.1fMB", size / (1024.0 * 1024));
    }

    /** The whole text of the file at path; "" when it can't be read. */
    public String readFileText(String path) {
        try {
            // Reads the whole file into memory at once and decodes it as UTF-8.
            return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()),
                    java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
