/*
 * Contract for objects that expose a single text label through getLabel.
 */
package app.common.named;

public interface Labeled {
    String getLabel();
}
