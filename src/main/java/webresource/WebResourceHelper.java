/*
 * Builds WebView responses that serve local files. The MIME type comes from the caller, else from
 * the file name's extension, else from the request URL, else it is application/octet-stream.
 * Text-like types get a UTF-8 charset, and on API 21 and above a full 200 response is built with
 * CORS and length headers for non-text content. The single INSTANCE holds no state.
 */
package webresource;

import android.os.Build;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebResourceHelper {
    public static final WebResourceHelper INSTANCE = new WebResourceHelper();

    /**
     * The input stream opened here is handed to the response for the WebView to read, and a
     * missing file's checked exception is rethrown unchecked.
     */
    public WebResourceResponse createResponse(File file, String mimeType, String requestUrl) {
        try {
            Intrinsics.checkNotNullParameter(file, "file");
            // A null request URL is treated as an empty hint, which yields no MIME type from the
            // URL.
            String actualMimeType = mimeType != null ? mimeType : resolveMimeType(file.getName(), requestUrl != null ? requestUrl : "");
            // Binary types get a null charset.
            String charset = isTextContent(actualMimeType) ? "UTF-8" : null;
            FileInputStream stream = new FileInputStream(file);
            // The constructor taking status, reason and headers exists only from API 21; older
            // devices get the three-argument form with no headers.
            if (Build.VERSION.SDK_INT >= 21) {
                return new WebResourceResponse(actualMimeType, charset, 200, "OK", buildCorsHeaders(actualMimeType, file.length()), stream);
            }
            return new WebResourceResponse(actualMimeType, charset, stream);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String resolveMimeType(String pathOrUrl, String urlHint) {
        Intrinsics.checkNotNullParameter(pathOrUrl, "pathOrUrl");
        Intrinsics.checkNotNullParameter(urlHint, "urlHint");
        String fromPath = mimeFromExtension(pathOrUrl);
        if (fromPath != null) {
            return fromPath;
        }
        String fromUrl = mimeFromExtension(urlHint);
        return fromUrl != null ? fromUrl : "application/octet-stream";
    }

    /**
     * Matching is by prefix or substring, so "image/svg+xml" counts as text because it contains
     * "xml" and therefore gets a charset and no CORS headers.
     */
    public boolean isTextContent(String mimeType) {
        return StringsKt.startsWith(mimeType, "text/", false) || StringsKt.contains(mimeType, "javascript", false) || StringsKt.contains(mimeType, "json", false) || StringsKt.contains(mimeType, "xml", false);
    }

    /**
     * Text-like types get an empty header map; other types allow any origin, GET only, and report
     * the file length as Content-Length.
     */
    public Map<String, String> buildCorsHeaders(String mimeType, long length) {
        if (isTextContent(mimeType)) {
            return MapsKt.emptyMap();
        }
        return MapsKt.mapOf(TuplesKt.to("Access-Control-Allow-Origin", "*"), TuplesKt.to("Access-Control-Allow-Methods", "GET"), TuplesKt.to("Content-Length", String.valueOf(length)));
    }

    public String mimeFromExtension(String pathOrUrl) {
        // The query is cut first and then the fragment; for "/static/app.JS?v=2#top" this leaves
        // "/static/app.JS", the extension "JS", and after lowercasing "application/javascript".
        String withoutQuery = StringsKt.substringBefore(pathOrUrl, '?', pathOrUrl);
        String clean = StringsKt.substringBefore(withoutQuery, '#', withoutQuery);
        String ext = StringsKt.substringAfterLast(clean, '.', "");
        // A path with no dot gives an empty extension and returns null.
        if ((ext instanceof CharSequence) && ((CharSequence) ext).length() != 0) {
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String lowerCase = ext.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // Extensions not listed here fall through and return null.
            switch (lowerCase) {
                case "css":
                    return "text/css";
                case "gif":
                    return "image/gif";
                case "htm":
                case "html":
                    return "text/html";
                case "ico":
                    return "image/x-icon";
                case "jpeg":
                case "jpg":
                    return "image/jpeg";
                case "js":
                    return "application/javascript";
                case "json":
                    return "application/json";
                case "m4a":
                    return "audio/mp4";
                case "mp3":
                    return "audio/mpeg";
                case "mp4":
                    return "video/mp4";
                case "png":
                    return "image/png";
                case "svg":
                    return "image/svg+xml";
                case "ttf":
                    return "font/ttf";
                case "webm":
                    return "video/webm";
                case "webp":
                    return "image/webp";
                case "woff":
                    return "font/woff";
                case "woff2":
                    return "font/woff2";
            }
        }
        return null;
    }

    // Rethrows checked exceptions such as FileNotFoundException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is to an erased type parameter, so no check happens at runtime and the original
        // throwable propagates unchanged; the RuntimeException return type lets callers write
        // "throw".
        throw (T) thrown;
    }
}
