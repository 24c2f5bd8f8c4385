/*
 * Trims a page title and, when maxLength is positive, cuts it to that length and adds an ellipsis.
 */
package text;

/** A page title for the title bar. */
public final class TitleFormatter {
    private TitleFormatter() {
    }

    /**
     * The title, never null; with maxLength above 0 a longer title is cut to that many characters
     * and ends with "…", with 0 it stays whole.
     */
    public static String format(String title, int maxLength) {
        if (title == null) {
            return "";
        }
        String trimmed = title.trim();
        if (maxLength > 0 && trimmed.length() > maxLength) {
            // Trimming comes first, so outer spaces don't count: "  Hello world " with 5 gives
            // "Hello…", six characters, because the ellipsis is added beyond maxLength; a negative
            // maxLength leaves the title whole.
            return trimmed.substring(0, maxLength) + "…";
        }
        return trimmed;
    }
}
