/*
 * Classifies a request as image, script, style, HTML, JSON, font, media or other. The URL is cut
 * at its query and fragment and lowercased, then matched by extension first. The content type is
 * searched only when the extension match gives OTHER.
 */
package app.resource.filter;

import kotlin.jvm.internal.Intrinsics;

import app.cache.ResourceType;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class ResourceTypeResolver implements ResourceTypeDetector {
    @Override
    public ResourceType resolveType(String url, String contentType) {
        Intrinsics.checkNotNullParameter(url, "url");

        String query = StringsKt.substringBefore(url, '?', url);
        String path = StringsKt.substringBefore(
                query,
                '#',
                query
        );

        String lowerPath = path.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerPath, "this as java.lang.String).toLowerCase(Locale.ROOT)");

        // An extension match wins even when the content type says otherwise.
        ResourceType rt = resolveTypeByExtension(lowerPath, url);
        if (rt != ResourceType.OTHER) {
            return rt;
        }

        // A null content type becomes an empty string, which matches none of the checks below and
        // yields OTHER.
        String lowerContentType = null;
        if (contentType != null) {
            lowerContentType = contentType.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerContentType, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        }
        if (lowerContentType == null) {
            lowerContentType = "";
        }

        // Matching is by substring in this order: "Text/HTML; charset=utf-8" lowercases and gives
        // HTML, and "application/javascript" gives JS.
        if (StringsKt.contains(lowerContentType, "image/", false)) return ResourceType.IMAGE;
        if (StringsKt.contains(lowerContentType, "text/html", false)) return ResourceType.HTML;
        if (StringsKt.contains(lowerContentType, "javascript", false)) return ResourceType.JS;
        if (StringsKt.contains(lowerContentType, "text/css", false)) return ResourceType.CSS;

        return ResourceType.OTHER;
    }

    /**
     * Expects a path that is already lowercased, because the checks are case-sensitive. Similar
     * suffixes cannot shadow each other: "a.json" does not end with ".js", and "a.woff2" does not
     * end with ".woff".
     */
    public final ResourceType resolveTypeByExtension(String path, String url) {
        if (StringsKt.endsWith(path, ".png", false)) return ResourceType.IMAGE;
        if (StringsKt.endsWith(path, ".jpg", false)) return ResourceType.IMAGE;
        if (StringsKt.endsWith(path, ".jpeg", false)) return ResourceType.IMAGE;
        if (StringsKt.endsWith(path, ".webp", false)) return ResourceType.IMAGE;
        if (StringsKt.endsWith(path, ".gif", false)) return ResourceType.IMAGE;
        if (StringsKt.endsWith(path, ".svg", false)) return ResourceType.IMAGE;
        if (StringsKt.endsWith(path, ".ico", false)) return ResourceType.IMAGE;
        if (StringsKt.endsWith(path, ".bmp", false)) return ResourceType.IMAGE;

        if (StringsKt.endsWith(path, ".js", false)) return ResourceType.JS;
        if (StringsKt.endsWith(path, ".css", false)) return ResourceType.CSS;

        if (StringsKt.endsWith(path, ".html", false)) return ResourceType.HTML;
        if (StringsKt.endsWith(path, ".htm", false)) return ResourceType.HTML;

        if (StringsKt.endsWith(path, ".json", false)) return ResourceType.JSON;

        if (StringsKt.endsWith(path, ".woff", false)) return ResourceType.FONT;
        if (StringsKt.endsWith(path, ".woff2", false)) return ResourceType.FONT;
        if (StringsKt.endsWith(path, ".ttf", false)) return ResourceType.FONT;
        if (StringsKt.endsWith(path, ".otf", false)) return ResourceType.FONT;

        if (StringsKt.endsWith(path, ".mp3", false)) return ResourceType.MEDIA;
        if (StringsKt.endsWith(path, ".m4a", false)) return ResourceType.MEDIA;
        if (StringsKt.endsWith(path, ".mp4", false)) return ResourceType.MEDIA;
        if (StringsKt.endsWith(path, ".webm", false)) return ResourceType.MEDIA;

        // The data-URL test runs on the raw URL, case-sensitively, and only after every extension
        // check has failed.
        if (StringsKt.startsWith(url, "data:image/", false)) return ResourceType.IMAGE;

        return ResourceType.OTHER;
    }
}
