// Part of the backend stand-in (see BackendServer): /user paths for profiles.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserRoutes implements Routes {
    /** Two missed heartbeats and a user is offline. */
    static final long ONLINE_MILLIS = 60_000;

    @Override
    public void register(Map<String, Route> routes, Store s) {
        // The signed-in user's own profile (HnLoginModel.d).
        // The signed-in user's own profile carries the IM token of the session, as the sign-in does.
        routes.put("/user/profile/index", call -> {
            Map<String, Object> d = profile(s, call.user());
            Map<String, Object> agora = new LinkedHashMap<>();
            agora.put("chat_token", "chat-" + call.token());
            d.put("agora", agora);
            // The app stores the profile's session (UserSession.saveUserSession), token included.
            d.put("access_token", call.token());
            return d;
        });
        // Sets the profile fields sent; the common request params are not profile fields.
        routes.put("/user/profile/update", call -> {
            Store.User me = call.user();
            // An ornament field (MallRoutes.WORN; "0" wears none) takes only an ornament the user owns.
            for (String[] w : MallRoutes.WORN) {
                String id = call.param(w[0]);
                if (!id.isEmpty() && !"0".equals(id) && !s.owned.contains(me.id + ">" + id)) throw new ApiError(ApiError.FAILED, "ornament not owned");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : call.params.entrySet()) {
                String k = e.getKey();
                String v = e.getValue();
                if (k.startsWith("public_") || k.equals("access_token") || k.equals("sign") || k.equals("timestamp")) continue;
                switch (k) {
                    case "user_nickname": me.nickname = v; break;
                    case "user_gender": me.gender = v; break;
                    case "user_avatar": me.avatar = v; break;
                    case "user_intro": me.intro = v; break;
                    default: me.profile.put(k, v);
                }
                d.put(k, v);
            }
            return d;
        });
        // remove_flg "Y" unfollows, anything else follows.
        routes.put("/user/user/setFollow", call -> {
            Store.User me = call.user();
            Store.User u = s.users.get(call.required("to_user_id"));
            if (u == null) throw new ApiError(ApiError.FAILED, "no such user");
            if (u == me) throw new ApiError(ApiError.FAILED, "cannot follow yourself");
            if ("Y".equals(call.param("remove_flg"))) s.follows.remove(me.id + ">" + u.id);
            else s.follows.add(me.id + ">" + u.id);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user_follow_flg", s.isFollowing(me.id, u.id) ? "Y" : "N");
            d.put("user_fans_total", String.valueOf(s.followers(u.id)));
            return d;
        });
        // The rooms of the users the signed-in user follows (HnHomeFollowModel.d).
        routes.put("/user/user/follow", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : s.rooms.values()) {
                Object owner = room.containsKey("owner_id") ? room.get("owner_id") : room.get("room_user_id");
                if (owner != null && s.isFollowing(me.id, String.valueOf(owner))) rooms.add(HomeRoutes.row(s, room));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("has_follow_user", s.following(me.id) > 0 ? "Y" : "N");
            d.put("follow_room", rooms);
            d.put("guess_you_like", new ArrayList<>());
            d.put("live_follow_user_room", new ArrayList<>());
            return d;
        });
        // Another user's page (HnUserMessageDetailModel.d), seen by the signed-in user.
        routes.put("/user/user/index", call -> {
            Store.User me = call.user();
            Store.User u = s.users.get(call.required("to_user_id"));
            if (u == null) throw new ApiError(ApiError.FAILED, "no such user");
            Map<String, Object> d = basic(s, u);
            d.put("user_intro", u.intro);
            d.put("user_follow_flg", s.isFollowing(me.id, u.id) ? "Y" : "N");
            d.put("user_to_follow_flg", s.isFollowing(u.id, me.id) ? "Y" : "N");
            // The album's photos that passed review (a new one waits at "C").
            List<Map<String, Object>> album = new ArrayList<>();
            for (Map<String, Object> img : s.images.values()) {
                if (u.id.equals(img.get("user_id")) && !"C".equals(img.get("user_image_check_flg"))) album.add(img);
            }
            d.put("user_image", album);
            Long seen = s.heartbeats.get(u.id);
            d.put("user_online_flg", seen != null && System.currentTimeMillis() - seen < ONLINE_MILLIS ? "Y" : "N");
            // The chat bubble the user wears (profile user_bubble), which the chat screens draw the user's messages in.
            Map<String, Object> bubble = s.ornaments.get(u.profile.getOrDefault("user_bubble", ""));
            if (bubble != null && s.owned.contains(u.id + ">" + bubble.get("ornament_id"))) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("user_bubble_source", bubble.get("ornament_source"));
                info.put("user_bubble_9patch", bubble.get("ornament_9patch"));
                info.put("user_bubble_gif_list", bubble.get("bobble_gif_list"));
                d.put("user_bubble_info", info);
            }
            // The page's share card (the own page's share sheet): the user's name, intro and
            // avatar, and the share link with the sharer's invite code and this user.
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("title", u.nickname);
            share.put("content", u.intro);
            share.put("image", u.avatar);
            share.put("url", WebRoutes.shareUrl(s, call, me) + "&user_id=" + u.id);
            d.put("share", share);
            return d;
        });
        // The main screen's heartbeat (every 30 s while it is open): the user counts as online.
        routes.put("/user/profile/pageHeartBeat", call -> {
            s.heartbeats.put(call.user().id, System.currentTimeMillis());
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("room_id", "");
            return d;
        });
    }

    static Map<String, Object> basic(Store s, Store.User u) {
        Map<String, Object> d = new LinkedHashMap<>(u.profile);
        d.put("user_id", u.id);
        d.put("user_number", u.id);
        d.put("user_nickname", u.nickname);
        d.put("user_avatar", u.avatar);
        d.put("user_gender", u.gender);
        d.put("user_follow_total", String.valueOf(s.following(u.id)));
        d.put("user_fans_total", String.valueOf(s.followers(u.id)));
        return d;
    }

    static Map<String, Object> profile(Store s, Store.User u) {
        Map<String, Object> d = basic(s, u);
        d.put("user_phone", u.phone);
        // A guest (no phone bound) is a tourist: account sign-in stays closed until a phone is bound,
        // unless the operator set the flag on the profile.
        d.putIfAbsent("account_login_method_flg", u.phone.isEmpty() ? "N" : "Y");
        d.put("user_coin", String.valueOf(u.coin));
        d.put("user_score", String.valueOf(u.score));
        d.put("has_password", u.password.isEmpty() ? "N" : "Y");
        // A guild member's guild (GuildRoutes), as the app reads it from its own profile.
        if (!GuildRoutes.guildOf(u).isEmpty()) d.put("user_organization_id", GuildRoutes.guildOf(u));
        return d;
    }
}
