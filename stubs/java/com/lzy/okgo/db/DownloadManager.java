// Stand-in for OkGo's download table (com.lzy.okgo, not served; the library keeps it in SQLite):
// the download records of this process, kept in memory by tag.
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<String, Progress> records = new LinkedHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Records that have not finished. */
    public synchronized List<Progress> getDownloading() {
        List<Progress> list = new ArrayList<>();
        for (Progress p : records.values()) {
            if (p.status != Progress.FINISH) list.add(p);
        }
        return list;
    }

    public synchronized void replace(Progress progress) {
        if (progress != null && progress.tag != null) records.put(progress.tag, progress);
    }

    public synchronized void replace(List<Progress> list) {
        for (Progress p : list) replace(p);
    }
}
