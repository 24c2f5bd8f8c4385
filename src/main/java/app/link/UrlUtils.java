/*
 * Small static checks on values and links. They tell whether a config entry is set, build a
 * host-and-path key for comparing links, decide whether two links point to the same page, and tell
 * whether a value is a web address.
 */
package app.link;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Checks on the config's entry values (a url, or "0" when the entry is off) and on links.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** True for a set value: not empty and not a number equal to zero ("0", "0.0"). */
    public static boolean isNonZeroNumber(String value) {
        if (value == null || value.trim().isEmpty()) {
            return false;
        }
        try {
            return Double.parseDouble(value.trim()) != 0;
        } catch (NumberFormatException e) {
            // Text that is not a number, such as a URL, counts as set.
            return true;
        }
    }

    /** Host and path of a url without scheme, query, fragment or trailing slash; null if it has no host. */
    public static String extractHostPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        if (TextUtils.isEmpty(uri.getHost())) {
            return null;
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        // The host is lowercased and trailing slashes are trimmed, so a link with host Shop, path
        // /a/ and any query gives shop/a.
        return uri.getHost().toLowerCase() + path;
    }

    /** Same page: equal host and path, whatever the query; urls without a host must be equal. */
    public static boolean isSameUrl(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        String hostPathA = extractHostPath(a);
        if (hostPathA == null) {
            // When a has no host, the two are compared as plain trimmed strings. When a has a host
            // and b has none, extractHostPath(b) is null and the result is false.
            return a.trim().equals(b.trim());
        }
        return hostPathA.equals(extractHostPath(b));
    }

    /** A web address (http or https) rather than a content or file uri. */
    public static boolean isUrl(String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim().toLowerCase();
        return v.startsWith("http://") || v.startsWith("https://");
    }
}
