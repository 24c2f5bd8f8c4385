/*
 * Keeps the IM connection alive from a foreground service that logs in to the messaging SDK and
 * downloads seat emoticons. onCreate registers with EventBus, schedules a delayed emoticon fetch,
 * tries a login and posts the ongoing notification. Every later start command repeats the
 * notification and the login. EventBus events either stop the service or retry the login when the
 * user is present again, and a failed login is sent back over EventBus as an ImConnectFailed
 * event. start() picks the start call by API level, and showForegroundNotification must run for a
 * foreground start to be kept.
 */
package com.dalriro.imservice;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import torvania.ImLog;
import torvania.ImStep;

import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.R;
import com.seldarel.bean.HnEmojiDownBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnRoomMicEmjioModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.emoji.EmojiDownloadManager;

import androidx.core.app.NotificationCompat;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.messaging.MessagingSdk;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.ConfigPrefs;
import im.ResultCallback;
import kotlin.Unit;

public class HnImListenerService extends Service {

    /**
     * Returned from every bind. LocalBinder has no members, so binding gives a connection but no
     * methods to call.
     */
    public final LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onCreate() {
        super.onCreate();
        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        scheduleEmoticonFetch();
        loginIm();
        showForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the default bus keeps a reference to the destroyed service and keeps
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Synchronized on this, like loginIm, so the login retry runs under the same monitor
     * (re-entered) and never overlaps another login attempt.
     */
    @Subscribe
    public synchronized void onEvntbusCallback(EventBusBean eventBusBean) {
        if (eventBusBean == null) {
            return;
        }

        if ("stop_websocket_service".equals(eventBusBean.getType())) {
            // stopSelf ends the service, and onDestroy then unregisters it from the bus.
            stopSelf();
        } else if (UserSession.EventNames.screenOnUserPresent
            .equals(eventBusBean.getType())) {
            loginIm();
        }
    }

    // Fetches the seat emoticons once, after a short delay.
    @SuppressLint("CheckResult")
    public final void scheduleEmoticonFetch() {
        // The timer emits once after 6000 ms on the io scheduler and is observed on the main
        // thread, so fetchSeatEmoticons runs there once per call. The returned Disposable is not
        // kept.
        Observable.timer(
                6000L, TimeUnit.MILLISECONDS
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onDelayElapsed);
    }

    /**
     * The Long emitted by the timer carries nothing useful and is ignored.
     */
    private void onDelayElapsed(Long ignored) throws Exception {
        fetchSeatEmoticons();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Posted again on every start because a service started with startForegroundService on
        // Android 8+ must call startForeground soon after. Reusing id 111 replaces the
        // notification instead of adding another.
        showForegroundNotification();
        loginIm();
        // The return value comes from the base implementation, and the incoming flags are replaced
        // by 1.
        return super.onStartCommand(intent, 1, startId);
    }

    /**
     * Returns without effect unless three conditions all hold: the SDK is initialised,
     * HnUserControl reports IM offline, and the stored userSig is non-empty. Repeated calls while
     * already connected therefore do nothing.
     */
    public final synchronized void loginIm() {
        if (!MessagingSdk.isInitialized()) {
            return;
        }

        if (!HnUserControl.getInstance().isImOffline()) {
            return;
        }

        if (TextUtils.isEmpty(ConfigPrefs.getString("userSig", ""))) {
            return;
        }

        MessagingSdk.INSTANCE.getConnection().login(new ResultCallback<Unit>() {
            @Override
            public void onSuccess(Unit unit) {
                // The session is started only after a successful login.
                MessagingSdk.INSTANCE.getSession().start(null);
                ImLog.debug(ImStep.SERVICE, "im service login ok uid=" + HnUserControl.getInstance().getUserId());
            }

            @Override
            public void onError(int code, String message) {
                ImLog.warn(ImStep.SERVICE, "im service login fail code=" + code + " msg=" + message, null);
                // Code 7501 is logged only. Every other code posts an EventBusBean of type 0,
                // "ImConnectFailed", with the localized retry message.
                if (code == 7501) {
                    return;
                }
                EventBus.getDefault()
                    .post(new EventBusBean(0, "ImConnectFailed",
                        AppUtils.getStringById(R.string.im_login_error_again)));
            }
        });
    }

    public void fetchSeatEmoticons() {
        OkGo.post(NetConstant.setHttpUrl("/live/room/seatEmoticon"))
            .execute(new JsonCallback<HnRoomMicEmjioModel>() {
                @Override
                public void onRequestSuccess(HnRoomMicEmjioModel response, String json) {
                    try {
                        // Keeps only entries with a non-empty gif. For example, three entries
                        // where one gif is empty submit two HnEmojiDownBeans. An empty result is
                        // still submitted. Any exception, such as a null d, is swallowed, and
                        // failures are ignored, so nothing retries.
                        if (response.getD().getList() != null) {
                            List<HnEmojiDownBean> downBeans = new ArrayList<>();
                            for (HnRoomMicEmjioModel.DBean.ListBean listBean : response.getD().getList()) {
                                if (!TextUtils.isEmpty(listBean.getSeat_emoticon_gif())) {
                                    downBeans.add(new HnEmojiDownBean(listBean.getSeat_emoticon_id(), listBean.getSeat_emoticon_gif()));
                                }
                            }
                            EmojiDownloadManager.getInstance().submitDownload(downBeans);
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onRequestFailure(int errorCode, String errorMessage) {

                }

            });
    }

    public void showForegroundNotification() {
        NotificationCompat.Builder
            builder =
            new NotificationCompat.Builder(this,
                "imservice");
        builder.setSmallIcon(com.dalriro.R.drawable.logo)
            .setContentTitle(AppUtils.getStringById(com.dalriro.R.string.app_name))
            .setContentText(AppUtils.getStringById(com.dalriro.R.string.app_name) + " Chat Service")
            .setOngoing(true);

        NotificationManager
            manager =
            (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. The builder and the channel share the id "imservice",
        // and IMPORTANCE_MIN keeps the entry low in the shade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("imservice");

            NotificationChannel
                channel =
                new NotificationChannel("imservice",
                    AppUtils.getStringById(com.dalriro.R.string.app_name),
                    NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(true);

            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setLightColor(Color.RED);
            channel.canShowBadge();
            manager.createNotificationChannel(channel);
        }

        Notification notification = builder.build();
        // notify and startForeground use the same id, 111, so both refer to one notification.
        manager.notify(111, notification);
        startForeground(111, notification);
    }

    public static void start(Context context) {
        // Above N_MR1 it uses startForegroundService, which requires the service to call
        // startForeground, done in onCreate and onStartCommand. Older versions use startService
        // with an explicit package.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            context.startForegroundService(new Intent(context, HnImListenerService.class));
        } else {
            context.startService(new Intent(context, HnImListenerService.class)
                .setPackage(AppUtils.getAppContext().getPackageName()));
        }
    }

}
