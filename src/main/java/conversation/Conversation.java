/*
 * Maps a peer's user id to an IM conversation id and clears that conversation's unread mark,
 * reporting the outcome through a ResultCallback.
 */
package conversation;

import im.ResultCallback;

import kotlin.Unit;

/** The app's view of IM conversations: which one belongs to a peer, and clearing its unread mark. */
public interface Conversation {
    String getConversationId(String peerUserId);

    void clearUnread(String conversationId, ResultCallback<Unit> callback);
}
