// Stand-in for the Agora Chat SDK's io.agora.chat.CustomConversationFilter (the SDK is native code and not served).
package io.agora.chat;

/** Chooses conversations: true keeps one. */
public interface CustomConversationFilter {
    boolean filter(Conversation conversation);
}
