package im;

/**
 * Subscribes asynchronously; the result comes back through the callback.
 */
public interface Subscribable {
    void subscribe(ResultCallback<String> callback);
}
