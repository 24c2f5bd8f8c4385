/*
 * Java side of an HTTP progress callback backed by native state. Each constructor sets up the
 * native peer with nativeInit, onProgress passes progress values to native code, and finalize
 * releases the peer.
 */
package io.agora.chat.adapter;

public class EMARHttpCallback extends EMABase {

    public EMARHttpCallback() {
        nativeInit();
    }

    @Override
    public void finalize() throws Throwable {
        // Native state is freed before the superclass finalizer runs.
        nativeFinalize();
        super.finalize();
    }

    public native void nativeFinalize();

    public native void nativeInit();
    public native void nativeInit(EMARHttpCallback callback);

    public EMARHttpCallback(final EMARHttpCallback callback) {
        nativeInit();
    }

    public void onProgress(double currentProgress, double total) {
        native_onProgress(currentProgress, total);
    }

    public native void native_onProgress(double currentProgress, double total);
}
