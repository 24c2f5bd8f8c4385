/*
 * Turns system broadcasts into EventBus posts: a connectivity change logs the network type and
 * posts a network-change hint, while screen on, screen off or unlock posts a request to start the
 * websocket service.
 */
package com.hn.library.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seldarel.event.EventBusBean;

import app.log.FileLogger;

import app.session.UserSession;

import org.greenrobot.eventbus.EventBus;

import app.util.Logger;

public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("","NetBroadcastReceiver：NetBroadcastReceiver onReceive");
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) { // 如果相等的话就说明网络状态发生了变化
            FileLogger.log("网络变化","网络类型="+NetworkUtil.getNetworkType(),null);
            // Subscribers on the default EventBus get a bean with code 0 and no payload.
            EventBus.getDefault().post(new EventBusBean(0, UserSession.EventNames.networkChangeHint,null));
        } else if ("android.intent.action.SCREEN_ON".equals(intent.getAction())
                || "android.intent.action.USER_PRESENT".equals(intent.getAction())
                || "android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            // All three screen actions post this same event, so subscribers cannot tell which one
            // fired.
            EventBus.getDefault().post(new EventBusBean(0, "start_websocket_service",null));
        }
    }
}
