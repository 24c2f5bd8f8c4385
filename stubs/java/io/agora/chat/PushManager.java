// Stand-in for the Agora Chat SDK's io.agora.chat.PushManager (the SDK is native code and not served).
package io.agora.chat;

/** Push settings; the stand-in sends no pushes, it only names the display styles. */
public class PushManager {
    public enum DisplayStyle { SimpleBanner, MessageSummary }
}
