// Part of the stand-in for the Agora Chat SDK (the SDK is native code and not served): the chat
// server, kept in this process. It knows which client holds which user's session, who is in which
// room, and keeps the messages of users that are offline until they log in.
package io.agora.chat;

import io.agora.chat.adapter.EMAError;
import io.agora.chat.adapter.message.EMAMessage;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LocalChatServer {
    private static final Map<String, ChatClient> sessions = new HashMap<>();
    private static final Map<String, Set<ChatClient>> rooms = new HashMap<>();
    private static final Map<String, List<EMAMessage>> offline = new HashMap<>();
    private static long nextId = 1;

    private LocalChatServer() {
    }

    /** Opens a session; the client that held the same user before is logged out. */
    static synchronized ChatClient login(ChatClient client, String userId) {
        ChatClient previous = sessions.put(userId, client);
        if (previous != null && previous != client) {
            leaveAllRooms(previous);
        }
        return previous == client ? null : previous;
    }

    static synchronized List<EMAMessage> takeOffline(String userId) {
        List<EMAMessage> list = offline.remove(userId);
        return list == null ? new ArrayList<>() : list;
    }

    static synchronized void logout(ChatClient client, String userId) {
        if (sessions.get(userId) == client) {
            sessions.remove(userId);
        }
        leaveAllRooms(client);
    }

    static synchronized void join(ChatClient client, String roomId) {
        rooms.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(client);
    }

    static synchronized void leave(ChatClient client, String roomId) {
        Set<ChatClient> members = rooms.get(roomId);
        if (members != null) {
            members.remove(client);
            if (members.isEmpty()) {
                rooms.remove(roomId);
            }
        }
    }

    private static void leaveAllRooms(ChatClient client) {
        for (Set<ChatClient> members : rooms.values()) {
            members.remove(client);
        }
        rooms.values().removeIf(Set::isEmpty);
    }

    /**
     * Stamps the message with its id, sender and time and works out who receives it. Returns the
     * error code, or EM_NO_ERROR with the receivers filled in.
     */
    static synchronized int accept(ChatClient sender, EMAMessage m, List<ChatClient> receivers) {
        if (m.to == null || m.to.isEmpty()) {
            return EMAError.MESSAGE_INVALID;
        }
        m.msgId = String.valueOf(nextId++);
        m.from = sender.getCurrentUser();
        m.msgTime = System.currentTimeMillis();
        if (m.chatType == ChatMessage.ChatType.Chat) {
            // This runs inside accept while the class lock is held, so the send and every other
            // server call wait for the app's server to answer, whereas the vendor reports from its
            // own servers without holding up the sender.
            reportDelivery(m);
            ChatClient to = sessions.get(m.to);
            if (to == null) {
                offline.computeIfAbsent(m.to, k -> new ArrayList<>()).add(m.copyForReceiver());
            } else {
                receivers.add(to);
            }
            return EMAError.EM_NO_ERROR;
        }
        Set<ChatClient> members = rooms.get(m.to);
        if (members == null || !members.contains(sender)) {
            return m.chatType == ChatMessage.ChatType.ChatRoom ? EMAError.CHATROOM_NOT_JOINED : EMAError.GROUP_NOT_JOINED;
        }
        for (ChatClient member : members) {
            if (member != sender) {
                receivers.add(member);
            }
        }
        return EMAError.EM_NO_ERROR;
    }

    /**
     * The vendor's delivery callback: a private message with a custom body is posted to the app's
     * server ("app.im.callback.url", set where the backend runs), which keeps the record the
     * message list and chat history read. No callback address, no report.
     */
    private static void reportDelivery(EMAMessage m) {
        String url = System.getProperty("app.im.callback.url");
        if (url == null || !(m.body instanceof CustomMessageBody)) {
            return;
        }
        String payload = ((CustomMessageBody) m.body).getParams().get("data");
        if (payload == null) {
            return;
        }
        try {
            String form = "msg_id=" + enc(m.msgId) + "&from=" + enc(m.from) + "&to=" + enc(m.to)
                    + "&timestamp=" + m.msgTime + "&payload=" + enc(payload);
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            // The app's server is down: the message is still delivered, as with the vendor.
        }
    }

    private static String enc(String v) throws IOException {
        return URLEncoder.encode(v == null ? "" : v, "UTF-8");
    }
}
