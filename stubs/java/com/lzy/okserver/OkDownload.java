// Stand-in for OkGo's download server (com.lzy.okserver, not served): makes a download task for a
// request; each task fetches its URL with okhttp3 on a worker thread. Only the members that the app calls.
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class OkDownload {
    private OkDownload() {
    }

    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        // This stub makes a new task on every call, while OkDownload returns the task it already
        // holds for the same tag.
        return new DownloadTask(tag, request);
    }
}
