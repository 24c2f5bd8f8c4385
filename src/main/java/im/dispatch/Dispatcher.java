/*
 * Accepts handlers for registration; implementations decide where they go.
 */
package im.dispatch;

public interface Dispatcher {
    void register(Handler handler);
}
