package app.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

@SuppressLint("NewApi")
public class NotificationHelper {

    public Context context;
    public int notificationId;
    public NotificationCompat.Builder notifier;

    public Notification.Builder builder;
    public Notification notification;
    public NotificationManager notificationManager;

    /**
     * Constructs instance of {@link NotificationHelper}.
     *
     * @param pNotifyID a number can be used for further cancel/notify
     *                  actions if any
     */
    public NotificationHelper(Context pContext, int pNotifyID) {
        // This call has no effect; its return value is discarded.
        SystemClock.uptimeMillis();
        notificationId = pNotifyID;
        context = pContext;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifier = new NotificationCompat.Builder(this.context);
    }

    /**
     * Deletes the notification channel with the given id on Android O and above,
     * otherwise cancels the notification with the given id.
     *
     * @param pId notification or channel id
     */
    public void cancelNotification(int pId) {
        if (notificationManager == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // On Android O and above the id is used as a channel id, and deleting that channel
            // also removes its notifications; the id must match the string form used by
            // showNotification.
            notificationManager.deleteNotificationChannel(pId + "");

        } else {
            notificationManager.cancel(pId);
        }
    }

    /**
     * Builds and shows the notification.
     *
     * @param pIntent {@link PendingIntent} to be fired on notification click
     * @param pIcon   application or widget icon to be shown as notification icon
     * @param pSound  if play sound
     * @param pVibro  if vibrate device
     * @param pLight  if light on if device supports
     */
    public void showNotification(PendingIntent pIntent, int pIcon, String pTicker, String pTitle, String pText,
            boolean pSound, boolean pVibro, boolean pLight) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            showLegacyNotification(pIntent, pIcon, pTicker, pTitle, pText, pSound, pVibro, pLight);
        } else {
            // The sound, vibration and light arguments are passed on here; on Android O the
            // channel settings decide these instead.
            buildLegacyBuilder(pIntent, pIcon, pTicker, pSound, pVibro, pLight);

            builder.setContentTitle(pTitle);
            builder.setContentText(pText);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id is the notification id as a string, so each notification id gets
                // its own channel.
                builder.setChannelId(notificationId + "");
                NotificationChannel channel = new NotificationChannel(notificationId + "", "聊天消息",
                        NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);
                channel.setShowBadge(true);
                channel.canShowBadge();

                // Creating an existing channel again does not change its importance, so edits to
                // these settings do not reach channels that are already installed.
                notificationManager.createNotificationChannel(channel);
            }
            // The big text style shows the full text when expanded; unlike the compat path,
            // auto-cancel is not set.
            notification = new Notification.BigTextStyle(builder).bigText(pText).build();
            notificationManager.notify(notificationId, notification);
        }

    }

    /**
     * Shows the notification for pre-Jelly Bean devices.
     */
    public void showLegacyNotification(PendingIntent pIntent, int pIcon, String pTicker, String pTitle, String pText,
            boolean pSound, boolean pVibro, boolean pLight) {
        fillNotifier(pIntent, pIcon, pTicker, pTitle, pText, pSound, pVibro, pLight);
        showNotifierNotification();
    }

    /**
     * Builds the compat notification and shows it.
     */
    public final void showNotifierNotification() {
        notification = notifier.build();
        // notificationManager may be null when the service is unavailable; unlike
        // cancelNotification, this does not check for it.
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Creates the notification builder.
     */
    @SuppressLint("WrongConstant")
    public final void buildLegacyBuilder(PendingIntent pIntent, int pIcon, String pTicker, boolean pSound, boolean pVibro,
            boolean pLight) {
        int defaults = 0;
        builder = new Notification.Builder(context);
        builder.setContentIntent(pIntent);
        builder.setSmallIcon(pIcon);

        builder.setTicker(pTicker);
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(Notification.PRIORITY_MAX);
        if (pSound) {
            // Plain assignment is correct here because defaults is still zero; the later flags are
            // combined with OR.
            defaults = Notification.DEFAULT_SOUND;
        }
        if (pVibro) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (pLight) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
    }

    /**
     * Fills the compat notification builder.
     */
    public final void fillNotifier(PendingIntent pIntent, int pIcon, String pTicker, String pTitle, String pText,
            boolean pSound, boolean pVibro, boolean pLight) {
        int defaults = 0;
        notifier.setContentIntent(pIntent);
        notifier.setSmallIcon(pIcon);
        notifier.setTicker(pTicker);
        notifier.setContentTitle(pTitle);
        notifier.setContentText(pText);
        notifier.setWhen(System.currentTimeMillis());
        notifier.setAutoCancel(true);
        notifier.setPriority(Notification.PRIORITY_MAX);
        if (pSound) {
            defaults = Notification.DEFAULT_SOUND;
        }
        if (pVibro) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (pLight) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        notifier.setDefaults(defaults);
    }
}
