package app.resource.filter;

import am.Intrinsics;

import app.cache.ResourceType;

import java.util.Locale;

import so.s_2;
import so.t_2;

/**
 * Classifies a URL by its path extension first and falls back to the content type only when the
 * extension gives OTHER.
 */
public final class ResourceTypeResolver implements ResourceTypeDetector {
    @Override
    public ResourceType resolveType(String url, String contentType) {
        Intrinsics.e(url, "url");

        // Strips the query and then the fragment, so "a/b.png?x=1#y" is checked as "a/b.png".
        String path = t_2.A0(
                t_2.A0(url, '?', null, 2, null),
                '#',
                null,
                2,
                null
        );

        // Extension checks are case-sensitive, so the path is lowered first; "IMG.PNG" becomes
        // "img.png" and matches.
        String lowerPath = path.toLowerCase(Locale.ROOT);
        Intrinsics.d(lowerPath, "this as java.lang.String).toLowerCase(Locale.ROOT)");

        ResourceType rt = resolveTypeByExtension(lowerPath, url);
        if (rt != ResourceType.OTHER) {
            return rt;
        }

        // A null content type becomes an empty string, which matches none of the checks below and
        // yields OTHER.
        String lowerContentType = null;
        if (contentType != null) {
            lowerContentType = contentType.toLowerCase(Locale.ROOT);
            Intrinsics.d(lowerContentType, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        }
        if (lowerContentType == null) {
            lowerContentType = "";
        }

        // Order matters: the first matching check wins.
        if (t_2.B(lowerContentType, "image/", false, 2, null)) return ResourceType.IMAGE;
        if (t_2.B(lowerContentType, "text/html", false, 2, null)) return ResourceType.HTML;
        // Any content type containing "javascript" counts as JS.
        if (t_2.B(lowerContentType, "javascript", false, 2, null)) return ResourceType.JS;
        if (t_2.B(lowerContentType, "text/css", false, 2, null)) return ResourceType.CSS;

        return ResourceType.OTHER;
    }

    /**
     * Takes the already lowered path for extension checks, plus the raw URL for the data URI
     * check; each rule returns on its first match.
     */
    public final ResourceType resolveTypeByExtension(String path, String url) {
        if (s_2.m(path, ".png", false, 2, null)) return ResourceType.IMAGE;
        if (s_2.m(path, ".jpg", false, 2, null)) return ResourceType.IMAGE;
        if (s_2.m(path, ".jpeg", false, 2, null)) return ResourceType.IMAGE;
        if (s_2.m(path, ".webp", false, 2, null)) return ResourceType.IMAGE;
        if (s_2.m(path, ".gif", false, 2, null)) return ResourceType.IMAGE;
        if (s_2.m(path, ".svg", false, 2, null)) return ResourceType.IMAGE;
        if (s_2.m(path, ".ico", false, 2, null)) return ResourceType.IMAGE;
        if (s_2.m(path, ".bmp", false, 2, null)) return ResourceType.IMAGE;

        if (s_2.m(path, ".js", false, 2, null)) return ResourceType.JS;
        if (s_2.m(path, ".css", false, 2, null)) return ResourceType.CSS;

        if (s_2.m(path, ".html", false, 2, null)) return ResourceType.HTML;
        if (s_2.m(path, ".htm", false, 2, null)) return ResourceType.HTML;

        if (s_2.m(path, ".json", false, 2, null)) return ResourceType.JSON;

        if (s_2.m(path, ".woff", false, 2, null)) return ResourceType.FONT;
        // ".woff2" does not end with ".woff", so it needs its own check.
        if (s_2.m(path, ".woff2", false, 2, null)) return ResourceType.FONT;
        if (s_2.m(path, ".ttf", false, 2, null)) return ResourceType.FONT;
        if (s_2.m(path, ".otf", false, 2, null)) return ResourceType.FONT;

        if (s_2.m(path, ".mp3", false, 2, null)) return ResourceType.MEDIA;
        if (s_2.m(path, ".m4a", false, 2, null)) return ResourceType.MEDIA;
        if (s_2.m(path, ".mp4", false, 2, null)) return ResourceType.MEDIA;
        if (s_2.m(path, ".webm", false, 2, null)) return ResourceType.MEDIA;

        // Data URIs carry no file extension, so the unmodified URL is tested for the image data
        // prefix instead.
        if (s_2.w(url, "data:image/", false, 2, null)) return ResourceType.IMAGE;

        return ResourceType.OTHER;
    }
}
