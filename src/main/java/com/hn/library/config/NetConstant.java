package com.hn.library.config;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Backend addresses. The base URL is a setting, the system property "backend.url" (the backend
 * stand-in sets it when it starts); "backend.recharge.url" and "backend.im.appkey" likewise.
 */
public class NetConstant {
    public static final String BASE_URL_PROPERTY = "backend.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080";

    /** Test server or production server; switched from the about screen. */
    public static boolean SERVER_IS_TEST = false;

    public static final String FILE_UPLOAD_API_TEN = setHttpUrl("/app/upload/config");

    public static String getBaseHttpUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String setHttpUrl(String path) {
        return getBaseHttpUrl() + path;
    }

    public static String setRechargeApiUrl(String path) {
        return System.getProperty("backend.recharge.url", getBaseHttpUrl()) + path;
    }

    public static String getAgoraImAppKey() {
        return System.getProperty("backend.im.appkey", "");
    }

    /** A stored image path becomes a full URL on the backend; full URLs stay as they are. */
    public static String setImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) return url == null ? "" : url;
        return getBaseHttpUrl() + (url.startsWith("/") ? "" : "/") + url;
    }

    public static Uri setImageUriMin(String url) {
        return Uri.parse(setImageUrl(url));
    }

    public static Uri setImageUriMid(String url) {
        return Uri.parse(setImageUrl(url));
    }

    public static Uri setImageUriBig(String url) {
        return Uri.parse(setImageUrl(url));
    }
}
