/*
 * Downloads the file named by an intent's "url" extra as a download task keyed by its "id" extra.
 * When the download finishes, the saved file's absolute path is stored in ConfigPrefs under
 * "advertisingPath"; on a download error, UserSession.resetAdvertisingConfig is called. As an
 * IntentService it handles each intent on its worker thread, one at a time, and the work here only
 * starts the task.
 */
package com.bellenor.live.downservice;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

import app.session.UserSession;
import app.util.ConfigPrefs;
import app.util.Logger;
import download.DownloadTaskManager;
import downloadlistener.DownloadCallback;

public class HnAdverIntentService extends IntentService {
    public HnAdverIntentService() {
        super("HnAdverIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.print("广告结束运行...");
    }

    @Override
    public void onHandleIntent(final Intent intent) {

        Logger.print("广告运行中...");

        try
        {
            // The URL and task id both come from extras, so the caller must supply them.
            String url = intent.getStringExtra("url");

            // A missing or empty URL ends handling without creating a task or touching saved
            // settings.
            if(TextUtils.isEmpty(url))
                return;

            if(!url.toLowerCase().startsWith("http"))
                return;

            GetRequest<File> getRequest = OkGo.get(url);

            // The callback is registered before start(), so it is already in place when the task
            // begins.
            DownloadTaskManager.getOrCreateTask(intent.getStringExtra("id"), getRequest)
                    .priority(1)
                    .save()
                    .register(new DownloadCallback(intent.getStringExtra("id")) {
                        @Override
                        public void onError(Progress progress) {
                            // On error the advertising setting is reset rather than a path being
                            // stored.
                            UserSession.resetAdvertisingConfig();
                        }

                        @Override
                        public void onFinish(File t, Progress progress) {
                            Logger.print("广告下载完成--"+t.getAbsolutePath());
                            // A later reader finds the downloaded file through this key.
                            ConfigPrefs.putString("advertisingPath",t.getAbsolutePath());
                        }

                        @Override
                        public void onProgress(Progress progress) {

                        }

                        @Override
                        public void onStart(Progress progress) {

                        }
                    }).start();

        }
        catch (Exception ex)
        {
            // Any exception during setup is printed and swallowed, so one bad intent does not stop
            // the service.
            ex.printStackTrace();
        }
    }
}
