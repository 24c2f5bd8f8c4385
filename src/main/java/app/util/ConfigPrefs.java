/*
 * Stores and reads app settings in one private SharedPreferences file named "config" through
 * static helpers. init must run before any other method, because prefs starts null and every
 * getter and setter uses it directly. Each write goes through commit, so it is saved before the
 * call returns.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {

    public static SharedPreferences prefs;

    public static boolean getBoolean(String key, boolean dValue) {
        return prefs.getBoolean(key, dValue);
    }

    public static int getInt(String key, int dValue) {
        return prefs.getInt(key, dValue);
    }

    public static long getLong(String key, long dValue) {
        return prefs.getLong(key, dValue);
    }

    public static String getString(String key, String dValue) {
        return prefs.getString(key, dValue);
    }

    /**
     * Each call replaces prefs, so later reads and writes use the "config" file of the Context
     * given here.
     */
    public static void init(Context context) {
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /**
     * 保存用户信息
     */
    @SuppressLint("CommitPrefEdits")
    public static void saveUserInfo(String uid, String userSig, String token) {
        // All three values share one editor and one commit, so they are saved together; read them
        // back with getString using the keys "UID", "TOKEN" and "userSig".
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("UID", uid);
        editor.putString("TOKEN", token);
        editor.putString("userSig", userSig);

        editor.commit();
    }
}
