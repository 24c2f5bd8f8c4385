/*
 * Reports the number of distinct pages and whether looping is on.
 */
package pageadapter;

/** A pager adapter that repeats its real pages so that a looping pager can scroll either way. */
public interface LoopPageAdapter {
    /** The number of distinct pages. */
    int getRealCount();

    boolean isCanLoop();
}
