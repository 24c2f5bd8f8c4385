/*
 * Holds a fixed hint text for resource lookup errors; the class can't be instantiated.
 */
package app.text;

/** Texts of the errors that app.resources.ResourceHelper raises. */
public final class MessageConstants {
    public static final String DEFAULT = "check the name and type, and that the resource ships in this package";

    private MessageConstants() {
    }
}
