// Part of the backend stand-in (see BackendServer): what the IM runtime asks the backend, the chat
// group of a room (/live/room/roomBaseInfo's room_agora_chat_id, made once per room and kept on it),
// and the IM vendor's delivery callback (/im/message/callback: the chat SDK stand-in posts each
// private message it delivers), which keeps the record of private messages (Store.privateChats).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class ImRoutes implements Routes {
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
