/*
 * Static helpers with no state of their own. Ids come from Settings.Secure or ConfigPrefs, channel
 * and flag from the manifest meta-data read through PackageManager on every call, and the context
 * from the Application-level holder. getImei and getPublicAppChannel only forward to getDeviceId
 * and getChannel.
 */
package com.hn.library.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import app.util.ConfigPrefs;

/**
 * The device and install identity that every backend request carries (JsonCallback's public_*
 * parameters), the login calls and the notice filters. It stands beside the Application base class
 * com.hn.library.base.AppContextHolder because since API 34 Context has an instance getDeviceId(),
 * which a static method of an Application subclass may not hide. Channel and app flag come from the
 * manifest's meta-data (CHANNEL, APP_FLG).
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return com.hn.library.base.AppContextHolder.getContext();
    }

    /** The install's own id, made once and kept in ConfigPrefs. */
    public static String getUniqueId() {
        // The first call stores a random UUID without its dashes, 32 hex characters; later calls
        // read that same value back.
        String id = ConfigPrefs.getString("unique_id", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            ConfigPrefs.putString("unique_id", id);
        }
        return id;
    }

    /** ANDROID_ID, or the install's unique id where the system gives none. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls back to the install id, so the result is not empty.
        return TextUtils.isEmpty(id) ? getUniqueId() : id;
    }

    /** Apps may not read the IMEI since Android 10: the device id is sent in its place. */
    public static String getImei() {
        return getDeviceId();
    }

    public static String getAppFlag() {
        return metaData("APP_FLG");
    }

    public static String getChannel() {
        return metaData("CHANNEL");
    }

    public static String getPublicAppChannel() {
        return getChannel();
    }

    public static String getClientType() {
        return "android";
    }

    private static String metaData(String key) {
        try {
            // Looked up again on each call; without GET_META_DATA, metaData would stay null.
            ApplicationInfo info = getContext().getPackageManager()
                    .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Numeric meta-data come back in string form, e.g. a CHANNEL of 100 gives "100"; a
            // missing key or bundle gives "".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, but the checked exception still has to be
            // handled; it maps to "".
            return "";
        }
    }
}
