package com.hn.library.config;

import android.net.Uri;

/**
 * The server addresses. The base address is a setting: the system property "app.server.url"
 * (or "app.server.test.url" while SERVER_IS_TEST), this machine's port 8080 when unset.
 */
public class NetConstant {
    private static final String DEFAULT_SERVER = "http://localhost:8080";

    /** True while the app talks to the test server. */
    public static boolean SERVER_IS_TEST = false;

    /** The path where the upload settings (bucket, region, CDN) are asked for (see setHttpUrl). */
    public static final String FILE_UPLOAD_API_TEN = "/app/upload/config";

    public static String getBaseHttpUrl() {
        String url = System.getProperty(SERVER_IS_TEST ? "app.server.test.url" : "app.server.url");
        if (url == null || url.isEmpty()) {
            url = System.getProperty("app.server.url", DEFAULT_SERVER);
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** Base of the web pages (agreements, rules, activities) the app opens. */
    public static String getWebHttpUrl() {
        return getBaseHttpUrl();
    }

    /** The full address of an API path such as "/app/basic/startAd". */
    public static String setHttpUrl(String path) {
        return join(getBaseHttpUrl(), path);
    }

    public static String setRechargeApiUrl(String path) {
        return join(getBaseHttpUrl(), path);
    }

    /** An image address: full URLs stay as they are, server paths get the server's address. */
    public static String setImageUrl(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")
                || url.startsWith("content:") || url.startsWith("res:")) {
            return url;
        }
        return join(getBaseHttpUrl(), url);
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

    /** The instant-message app key: the system property "app.im.appkey". */
    public static String getAgoraImAppKey() {
        return System.getProperty("app.im.appkey", "local#live");
    }

    private static String join(String base, String path) {
        if (path == null || path.isEmpty()) {
            return base;
        }
        return path.startsWith("/") ? base + path : base + "/" + path;
    }
}
