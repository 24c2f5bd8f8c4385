/*
 * Joins a resource's parts into one name and wraps it in an error text, e.g.
 * format(describe("app", "string", "title"), hint) gives "Resource not found: app:string/title
 * (hint)".
 */
package app.text;

/** Builds the error message of a resource lookup that found nothing (app.resources.ResourceHelper). */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /** "pkg:type/name", the resource's full name. */
    public static String describe(String packageName, String resourceType, String resourceId) {
        return packageName + ":" + resourceType + "/" + resourceId;
    }

    public static String format(String resource, String hint) {
        return "Resource not found: " + resource + " (" + hint + ")";
    }
}
