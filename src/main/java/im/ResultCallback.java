/*
 * Outcome callback: onSuccess delivers a value of T, onError an int code and a message.
 */
package im;

public interface ResultCallback<T> {
    void onSuccess(T data);
    void onError(int code, String message);
}
