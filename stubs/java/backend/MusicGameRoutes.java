// Part of the backend stand-in (see BackendServer): the music game's room server is a game server
// and is not rebuilt: this plain stand-in only keeps which game room a user is in (profile
// "music_room_id", none unless a test puts one there), lets the user leave it, and knows no games.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class MusicGameRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/user/Musicgame/userMusicRoomInfo", call -> {
            Store.User me = call.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("room_id", me.profile.getOrDefault("music_room_id", ""));
            d.put("room_type", me.profile.getOrDefault("music_room_type", ""));
            return d;
        });
        Route exit = call -> {
            Store.User me = call.user();
            if (me.profile.remove("music_room_id") == null) throw new ApiError(ApiError.FAILED, "not in a game room");
            me.profile.remove("music_room_type");
            return null;
        };
        routes.put("/user/Musicgame/exitGameRoom", exit);
        routes.put("/user/Musicgame/exitTeamRoom", exit);
        routes.put("/user/Musicgame/leaderDetail", call -> {
            call.user();
            throw new ApiError(ApiError.FAILED, "no such game");
        });
    }
}
