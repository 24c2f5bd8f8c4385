// Stand-in for PictureSelector's (com.luck.picture.lib) service.ForegroundService, which keeps the app's
// process in the foreground while the system camera is open.
package com.luck.picture.lib.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class ForegroundService extends Service {
    public static void startForegroundService(Context context) {
        if (context != null) {
            // This stub always uses plain startService and its service never calls
            // startForeground, while PictureSelector's service runs as a true foreground service
            // with a notification.
            context.startService(new Intent(context, ForegroundService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
