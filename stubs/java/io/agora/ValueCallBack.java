// Stand-in for the Agora Chat SDK's io.agora.ValueCallBack (the SDK is native code and not served).
package io.agora;

/** Result of an operation that returns a value. */
public interface ValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
