// Stand-in for the Agora Chat SDK's io.agora.chat.adapter.message.EMAMessage (native in the SDK;
// here a plain Java holder of one message's state).
package io.agora.chat.adapter.message;

import io.agora.chat.ChatMessage;
import io.agora.chat.MessageBody;

/** The state of one message, shared by the ChatMessage objects that wrap it. */
public class EMAMessage {
    public String msgId;
    public String from;
    public String to;
    public long msgTime;
    public ChatMessage.Type type;
    public ChatMessage.ChatType chatType = ChatMessage.ChatType.Chat;
    public ChatMessage.Direct direct;
    public ChatMessage.Status status = ChatMessage.Status.CREATE;
    public MessageBody body;

    /** The copy the receiving side gets: same id, sender, time and body, its own status. */
    public EMAMessage copyForReceiver() {
        EMAMessage m = new EMAMessage();
        m.msgId = msgId;
        m.from = from;
        m.to = to;
        m.msgTime = msgTime;
        m.type = type;
        m.chatType = chatType;
        m.direct = ChatMessage.Direct.RECEIVE;
        m.status = ChatMessage.Status.SUCCESS;
        // Unlike a real delivery, sender and receiver share one body object, so changes show on
        // both.
        m.body = body;
        return m;
    }
}
