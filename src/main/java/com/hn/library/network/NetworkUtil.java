/*
 * Reports the device's current connection, either as a ConnectivityManager type constant (-1 for
 * none) or as a three-valued enum for callers that only need wifi, mobile or none. The enum form
 * reads its Context from AppContextHolder, so that holder must be set first. openNetworkSettings
 * sends the user to the system wireless settings screen.
 */
package com.hn.library.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.hn.library.base.AppContextHolder;

/**
 * The connection the device has now: the gift and treasure dialogs refuse to send without one (-1),
 * the home tabs show their no-network hint, the live room reconnects its messages when one comes back.
 */
public final class NetworkUtil {

    public enum NetworkType { NETWORK_WIFI, NETWORK_MOBILE, NETWORK_NO }

    private NetworkUtil() {
    }

    /** ConnectivityManager.TYPE_WIFI, TYPE_MOBILE ..., or -1 without a connection. */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return -1;
        }
        // Goes through the application context, so any Context works. A missing service and a
        // missing active network both end as -1 below.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none, so callers get -1 rather than
        // its type.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    /** The application's connection as a NetworkType. */
    public static NetworkType getNetworkType() {
        int type = getNetworkType(AppContextHolder.getContext());
        if (type == -1) {
            return NetworkType.NETWORK_NO;
        }
        // Every connected type other than wifi, ethernet for example, is reported as
        // NETWORK_MOBILE.
        return type == ConnectivityManager.TYPE_WIFI ? NetworkType.NETWORK_WIFI : NetworkType.NETWORK_MOBILE;
    }

    public static void openNetworkSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
