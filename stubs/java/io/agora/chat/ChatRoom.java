// Stand-in for the Agora Chat SDK's io.agora.chat.ChatRoom (the SDK is native code and not served).
package io.agora.chat;

/** A chat room that the current user joined. */
public class ChatRoom {
    private final String id;

    ChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
