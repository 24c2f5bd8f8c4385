/*
 * Global mutable switches: both flags start true and label starts null.
 */
package app.resources;

public class BuildFlags {
    public static boolean enabled = true;
    public static boolean active = true;
    public static String label = null;
}
