// Stand-in for the Agora Chat SDK's io.agora.chat.ChatRoomManager (the SDK is native code and not
// served): room membership is kept by LocalChatServer.
package io.agora.chat;

import io.agora.CallBack;
import io.agora.ValueCallBack;
import io.agora.chat.adapter.EMAError;

/** Joins and leaves chat rooms. */
public class ChatRoomManager {
    private final ChatClient client;

    ChatRoomManager(ChatClient client) {
        this.client = client;
    }

    public void joinChatRoom(String roomId, ValueCallBack<ChatRoom> callback) {
        // Unlike the SDK, which calls back later, this stub answers on the caller's thread before
        // returning.
        if (!client.isLoggedInBefore()) {
            callback.onError(EMAError.USER_NOT_LOGIN, "user not logged in");
        } else if (roomId == null || roomId.trim().isEmpty()) {
            callback.onError(EMAError.CHATROOM_INVALID_ID, "invalid chat room id");
        } else {
            LocalChatServer.join(client, roomId);
            callback.onSuccess(new ChatRoom(roomId));
        }
    }

    public void leaveChatRoom(String roomId, CallBack callback) {
        if (!client.isLoggedInBefore()) {
            callback.onError(EMAError.USER_NOT_LOGIN, "user not logged in");
            return;
        }
        LocalChatServer.leave(client, roomId);
        callback.onSuccess();
    }
}
