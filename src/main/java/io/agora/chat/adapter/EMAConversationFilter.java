/*
 * Holds conversation filter settings (a mark type, a page size and a need-mark flag) in a native
 * object. The constructor creates that object and finalize releases it. Each getter and setter
 * forwards straight to a native call, so Java keeps no copy of the values.
 */
package io.agora.chat.adapter;

public class EMAConversationFilter extends EMABase{
    public EMAConversationFilter() {
        super();
        // Runs after EMABase construction, so the native object exists before any accessor can be
        // called.
        nativeInit();
    }

    @Override
    public void finalize() throws Throwable {
        // Releases the native object first, then lets EMABase finish its own finalization.
        nativeFinalize();
        super.finalize();
    }

    public int getMarkType() {
        return nativeGetMarkType();
    }

    public void setMarkType(int markType) {
        nativeSetMarkType(markType);
    }

    public int getPageSize() {
        return nativeGetPageSize();
    }

    public void setPageSize(int pageSize) {
        nativeSetPageSize(pageSize);
    }

    public boolean isNeedMark() {
        return nativeIsNeedMark();
    }

    public void setNeedMark(boolean needMark) {
        nativeSetIsNeedMark(needMark);
    }

    // - native method call
    public native int nativeGetMarkType();
    public native boolean nativeIsNeedMark();
    public native int nativeGetPageSize();
    public native void nativeSetMarkType(int markType);
    public native void nativeSetIsNeedMark(boolean needMark);
    public native void nativeSetPageSize(int pageSize);
    public native void nativeInit();
    public native void nativeFinalize();
}
