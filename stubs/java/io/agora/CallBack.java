// Stand-in for the Agora Chat SDK's io.agora.CallBack (the SDK is native code and not served).
package io.agora;

/** Result of an operation that returns no value. */
public interface CallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
