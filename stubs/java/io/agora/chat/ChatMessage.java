// Stand-in for the Agora Chat SDK's io.agora.chat.ChatMessage (the SDK is native code and not served).
package io.agora.chat;

import io.agora.CallBack;
import io.agora.chat.adapter.message.EMAMessage;

/** One message, sent or received; its state is held by an EMAMessage. */
public class ChatMessage extends EMBase<EMAMessage> {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM, COMBINE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    CallBack statusCallback;

    public ChatMessage(EMAMessage message) {
        this.emaObject = message;
    }

    /**
     * Unlike the SDK, which gives a new message its id and sender at creation, both stay null here
     * until ChatManager.sendMessage has the server stamp them.
     */
    public static ChatMessage createSendMessage(Type type) {
        EMAMessage m = new EMAMessage();
        m.type = type;
        m.direct = Direct.SEND;
        return new ChatMessage(m);
    }

    public Type getType() {
        return emaObject.type;
    }

    public MessageBody getBody() {
        return emaObject.body;
    }

    public void addBody(MessageBody body) {
        emaObject.body = body;
    }

    public ChatType getChatType() {
        return emaObject.chatType;
    }

    public void setChatType(ChatType chatType) {
        emaObject.chatType = chatType;
    }

    public String getFrom() {
        return emaObject.from;
    }

    public String getTo() {
        return emaObject.to;
    }

    public void setTo(String to) {
        emaObject.to = to;
    }

    public String getMsgId() {
        return emaObject.msgId;
    }

    public long getMsgTime() {
        return emaObject.msgTime;
    }

    public void setMessageStatusCallback(CallBack callback) {
        this.statusCallback = callback;
    }
}
