// Part of the backend stand-in (see BackendServer): what the IM runtime asks the backend, the chat
// group of a room (/live/room/roomBaseInfo's room_agora_chat_id, made once per room and kept on it),
// and the IM vendor's delivery callback (/im/message/callback: the chat SDK stand-in posts each
// private message it delivers), which keeps the record of private messages (Store.privateChats);
// and what the server sends over IM itself (the vendor's server API, here the chat SDK stand-in's
// client under the server's own account): a frame to everyone in a chat room.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.agora.CallBack;
import io.agora.ValueCallBack;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatOptions;
import io.agora.chat.ChatRoom;
import io.agora.chat.CustomMessageBody;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class ImRoutes implements Routes {
    /** The server's IM account, which sends what the server pushes. */
    private static final ChatClient server = new ChatClient();

    /** Sends {"type": type, "data": data} to the members of a chat room, as the server. */
    static synchronized void pushToChatRoom(String chatRoomId, String type, Object data) {
        if (!server.isLoggedInBefore()) {
            ChatOptions options = new ChatOptions();
            options.setAppKey("server");
            server.init(null, options);
            server.loginWithToken("admin", "server", new CallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String error) {
                }
            });
        }
        server.chatroomManager().joinChatRoom(chatRoomId, new ValueCallBack<ChatRoom>() {
            @Override
            public void onSuccess(ChatRoom room) {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("type", type);
        frame.put("data", data);
        ChatMessage message = ChatMessage.createSendMessage(ChatMessage.Type.CUSTOM);
        message.setChatType(ChatMessage.ChatType.ChatRoom);
        message.setTo(chatRoomId);
        CustomMessageBody body = new CustomMessageBody(type);
        body.setParams(Collections.singletonMap("data", new Gson().toJson(frame)));
        message.addBody(body);
        server.chatManager().sendMessage(message);
    }

    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/live/room/roomBaseInfo", call -> {
            Map<String, Object> room = LiveRoomRoutes.room(s, call.required("room_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("room_id", room.get("room_id"));
            d.put("room_name", room.get("room_name"));
            d.put("room_agora_chat_id", room.computeIfAbsent("room_agora_chat_id", k -> "room-" + room.get("room_id")));
            return d;
        });
        routes.put("/im/message/callback", call -> {
            String payload = call.required("payload");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_chat_id", s.nextId());
            row.put("user_chat_user_id", call.required("from"));
            row.put("user_chat_receive_user_id", call.required("to"));
            JsonElement type = new Gson().fromJson(payload, JsonObject.class).get("type");
            row.put("user_chat_type", type == null ? "" : type.getAsString());
            row.put("user_chat_forbid_flg", "N");
            row.put("user_chat_create_time", String.valueOf(Long.parseLong(call.required("timestamp")) / 1000));
            row.put("user_chat_extra", payload);
            row.put("read", "N");
            s.privateChats.add(row);
            return null;
        });
    }
}
