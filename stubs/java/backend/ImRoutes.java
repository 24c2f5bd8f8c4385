// Part of the backend stand-in (see BackendServer): what the IM runtime asks the backend, the chat
// group of a room (/live/room/roomBaseInfo's room_agora_chat_id, made once per room and kept on it).
package backend;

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
    }
}
