/*
 * Maps the IM layer's conversation calls onto the Agora chat SDK's chat manager. A conversation id
 * is simply the peer's user id.
 */
package app.chat2;

import conversation.Conversation;

import im.ResultCallback;

import io.agora.chat.ChatClient;

import kotlin.Unit;

/** Conversations kept by the chat SDK: a one-to-one conversation is named by the peer's user id. */
public final class AgoraConversation implements Conversation {
    @Override
    public String getConversationId(String peerUserId) {
        return peerUserId;
    }

    @Override
    public void clearUnread(String conversationId, ResultCallback<Unit> callback) {
        io.agora.chat.Conversation conversation = ChatClient.getInstance().chatManager().getConversation(conversationId);
        // A conversation the SDK does not hold has nothing to mark, so the callback still reports
        // success.
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        callback.onSuccess(Unit.INSTANCE);
    }
}
