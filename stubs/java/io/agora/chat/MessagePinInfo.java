// Stand-in for the Agora Chat SDK's io.agora.chat.MessagePinInfo (the SDK is native code and not served).
package io.agora.chat;

/** A pin on a message; the stand-in never pins, it only names the type listeners receive. */
public class MessagePinInfo {
    public enum PinOperation { PIN, UNPIN }
}
