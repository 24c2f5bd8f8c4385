/*
 * Exposes a reaction operation whose data lives on the native side: each getter forwards to a
 * native method. Each constructor runs a nativeInit overload before any getter can be used, and
 * finalize calls nativeFinalize when the object is collected.
 */
package io.agora.chat.adapter;

public class EMAMessageReactionOperation extends EMABase {
    public String getReaction() {
        return nativeGetReaction();
    }

    public native void nativeFinalize();

    public native String nativeGetReaction();

    public native String nativeGetUserId();

    public native int nativeGetOperation();

    public native void nativeInit();

    public native void nativeInit(EMAMessageReaction emaMessageReaction);

    public EMAMessageReactionOperation() {
        nativeInit();
    }

    /**
     * Initialises the native side from the given reaction rather than empty.
     */
    public EMAMessageReactionOperation(EMAMessageReaction emaMessageReaction) {
        nativeInit(emaMessageReaction);
    }
    @Override
    public void finalize() throws Throwable {
        nativeFinalize();
        super.finalize();
    }

    public int getOperation() {
        return nativeGetOperation();
    }

    public String getUserId() {
        return nativeGetUserId();
    }
}
