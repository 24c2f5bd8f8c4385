/*
 * Runnable that can withdraw its own pending posts from both shared handlers.
 */
package app.ui.anim;

public abstract class CancelableRunnable implements Runnable {
    public CancelableRunnable() {
    }

    public final void cancel() {
        HandlerHolder.cancelCallback(this);
    }
}
