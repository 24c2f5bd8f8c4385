/*
 * Single-method contract: refresh reports a String result or an error through the callback.
 */
package im;

public interface Subscribable {
    void refresh(ResultCallback<String> callback);
}
