// Stand-in for the Agora Chat SDK's io.agora.chat.ChatService (the SDK is native code and not
// served). In the SDK it keeps the connection alive in the background; the stand-in's server runs
// in the app's process, so the service only stays started.
package io.agora.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ChatService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
