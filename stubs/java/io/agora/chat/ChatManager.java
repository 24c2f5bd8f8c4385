// Stand-in for the Agora Chat SDK's io.agora.chat.ChatManager (the SDK is native code and not
// served): sends through LocalChatServer and hands received messages to the listeners.
package io.agora.chat;

import io.agora.MessageListener;
import io.agora.chat.adapter.EMAConversation;
import io.agora.chat.adapter.EMAError;
import io.agora.chat.adapter.message.EMAMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

/** Sends messages and reports the ones received. */
public class ChatManager {
    private final ChatClient client;
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Conversation> conversations = new HashMap<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** Sends the message; its status callback gets the result once the server has taken it. */
    public void sendMessage(ChatMessage message) {
        // Unlike the SDK, whose send returns at once and reports later from its own thread, this
        // stub runs the status callback and the receivers' listeners on the caller's thread before
        // returning.
        EMAMessage m = message.emaObject;
        int error;
        List<ChatClient> receivers = new ArrayList<>();
        if (!client.isLoggedInBefore()) {
            error = EMAError.USER_NOT_LOGIN;
        } else {
            m.status = ChatMessage.Status.INPROGRESS;
            error = LocalChatServer.accept(client, m, receivers);
        }
        m.status = error == EMAError.EM_NO_ERROR ? ChatMessage.Status.SUCCESS : ChatMessage.Status.FAIL;
        if (message.statusCallback != null) {
            if (error == EMAError.EM_NO_ERROR) {
                message.statusCallback.onSuccess();
            } else {
                message.statusCallback.onError(error, "send failed: " + error);
            }
        }
        for (ChatClient receiver : receivers) {
            List<EMAMessage> one = new ArrayList<>();
            one.add(m.copyForReceiver());
            receiver.chatManager().deliver(one);
        }
    }

    /** The conversation with a user (named by the user id) or a group or room (by its id), or null. */
    public synchronized Conversation getConversation(String id) {
        return conversations.get(id);
    }

    /** Hands received messages to the listeners: command messages apart from the others. */
    void deliver(List<EMAMessage> received) {
        List<ChatMessage> messages = new ArrayList<>();
        List<ChatMessage> commands = new ArrayList<>();
        for (EMAMessage m : received) {
            String id = m.chatType == ChatMessage.ChatType.Chat ? m.from : m.to;
            synchronized (this) {
                // Command messages also open a conversation and raise its unread count here,
                // unlike the SDK, which keeps them out of conversations.
                conversations.computeIfAbsent(id, k -> new Conversation(new EMAConversation())).emaObject.unreadCount++;
            }
            (m.type == ChatMessage.Type.CMD ? commands : messages).add(new ChatMessage(m));
        }
        for (MessageListener l : listeners) {
            if (!messages.isEmpty()) {
                try {
                    l.onMessageReceived(messages);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (!commands.isEmpty()) {
                l.onCmdMessageReceived(commands);
            }
        }
    }
}
