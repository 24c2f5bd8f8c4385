/*
 * Single-method contract for anything that exposes a string id.
 */
package im;

public interface Identified {
    String getId();
}
