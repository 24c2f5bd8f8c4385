/*
 * Wraps a contact's username and remark, whose values are read and written only through native
 * methods; the constructor calls nativeInit and finalization calls nativeFinalize.
 */
package io.agora.chat.adapter;

public class EMAContact extends EMABase{
    public EMAContact() {
        nativeInit();
    }

    @Override
    public void finalize() throws Throwable {
        /* 执行与析构函数类似的操作 */
        nativeFinalize();
        // Runs after nativeFinalize, so the superclass finalizer comes last, once the native
        // release is done.
        super.finalize();
    }

    public String getUsername(){
        return nativeGetUsername();
    }

    public void setUsername(String to){
        nativeSetUsername(to);
    }

    public String getRemark(){
        return nativeGetRemark();
    }

    public void setRemark(String Remark){
        nativeSetRemark(Remark);
    }

    /*--------native-----*/
    public native void nativeInit();
    public native void nativeFinalize();
    public native String nativeGetUsername();
    public native void nativeSetUsername(String username);
    public native String nativeGetRemark();
    public native void nativeSetRemark(String remark);
}
