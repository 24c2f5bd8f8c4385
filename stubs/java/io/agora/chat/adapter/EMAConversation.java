// Stand-in for the Agora Chat SDK's io.agora.chat.adapter.EMAConversation (native in the SDK; here plain Java).
package io.agora.chat.adapter;

/** The state of one conversation. */
public class EMAConversation extends EMABase {
    public enum EMASearchDirection { UP, DOWN }

    /** Received messages not yet marked read. */
    public int unreadCount;
}
