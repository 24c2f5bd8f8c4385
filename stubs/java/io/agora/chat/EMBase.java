// Stand-in for the Agora Chat SDK's io.agora.chat.EMBase (the SDK is native code and not served).
package io.agora.chat;

/** A Java object that wraps an adapter object holding its state. */
public class EMBase<T> {
    protected T emaObject;
}
