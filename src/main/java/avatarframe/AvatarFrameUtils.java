/*
 * Null becomes "" and other values lose their surrounding whitespace, so " a.svga" and "a.svga"
 * compare equal.
 */
package avatarframe;

/**
 * The avatar frame's SVGA source in the one form that the screens compare and load: trimmed, and
 * "" when the user has none.
 */
public final class AvatarFrameUtils {
    private AvatarFrameUtils() {
    }

    public static String svgaUrl(String source) {
        return source == null ? "" : source.trim();
    }
}
