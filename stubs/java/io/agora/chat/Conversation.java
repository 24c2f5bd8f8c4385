// Stand-in for the Agora Chat SDK's io.agora.chat.Conversation (the SDK is native code and not served).
package io.agora.chat;

import io.agora.chat.adapter.EMAConversation;

/** A conversation, wrapping its adapter state. */
public class Conversation extends EMBase<EMAConversation> {
    public Conversation(EMAConversation conversation) {
        this.emaObject = conversation;
    }

    public void markAllMessagesAsRead() {
        emaObject.unreadCount = 0;
    }
}
