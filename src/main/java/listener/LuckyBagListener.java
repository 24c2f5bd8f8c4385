/*
 * A single callback for the moment a touch begins.
 */
package listener;

/** Told when a finger comes down on a ConvenientBanner (its turning pauses until the finger lifts). */
public interface LuckyBagListener {
    void onTouchDown();
}
