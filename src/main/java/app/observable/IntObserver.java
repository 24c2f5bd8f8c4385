/*
 * Receives index broadcasts; the default onIndexChanged ignores them, so a subclass must override
 * it.
 */
package app.observable;

public class IntObserver {
    public void onIndexChanged(int index){}
}
