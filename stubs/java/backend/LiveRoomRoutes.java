// Part of the backend stand-in (see BackendServer): the live room paths (start and end a live,
// enter, join line, heartbeat, leave, public chat, audience, notice and Telegram link, fans call, hot rank),
// from the rooms kept in the Store.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LiveRoomRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        // The host's own room and what the start form offers (HnLiveRoomSetModel.d).
        routes.put("/live/room/setting", call -> {
            Map<String, Object> room = ownRoom(s, call.user());
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"room_id", "room_name", "room_cover", "room_notice_word", "room_telegram_url", "room_category"}) {
                d.put(k, room.get(k));
            }
            d.put("room_cover_check_status", "Y");
            d.put("room_cover_check_image", room.get("room_cover"));
            d.put("room_live_check_status", "Y");
            d.put("room_background", 1);
            d.put("room_background_list", new ArrayList<>());
            List<Map<String, Object>> categories = new ArrayList<>();
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("category_id", "1");
            category.put("category_name", "live");
            categories.add(category);
            d.put("live_category", categories);
            d.put("room_custom_sevice_accout", new ArrayList<>());
            return d;
        });
        // Goes live with the form's fields (HnLiveRoomStartModel.d).
        routes.put("/room/live/start", call -> {
            Store.User me = call.user();
            Map<String, Object> room = ownRoom(s, me);
            synchronized (s) {
                for (String k : new String[]{"room_name", "room_cover", "room_notice_word", "room_telegram_url"}) {
                    if (!call.param(k).isEmpty()) room.put(k, call.param(k));
                }
                room.put("on_live_flg", "Y");
                room.put("live_start", System.currentTimeMillis());
                room.put("live_coin", 0L);
                room.put("live_enters", new LinkedHashSet<String>());
                room.put("live_fans", s.followers(me.id));
                online(room).add(me.id);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("room_id", room.get("room_id"));
            d.put("room_live_check_status", "Y");
            return d;
        });
        // Ends the host's live; d is the settlement (HnLiveRoomEndModel.d).
        routes.put("/room/live/end", call -> {
            Store.User me = call.user();
            Map<String, Object> room = ownRoom(s, me);
            synchronized (s) {
                if (!"Y".equals(room.get("on_live_flg"))) throw new ApiError(ApiError.FAILED, "not on live");
                room.put("on_live_flg", "N");
                long started = (Long) room.get("live_start");
                sessions(room).add(new long[]{started, System.currentTimeMillis()});
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("live_duration", (System.currentTimeMillis() - started) / 1000);
                d.put("live_room_total_coin", String.valueOf(room.get("live_coin")));
                d.put("live_room_total_enter_user_number", String.valueOf(((Set<?>) room.get("live_enters")).size()));
                d.put("live_room_new_fans_number", String.valueOf(Math.max(0, s.followers(me.id) - (Integer) room.get("live_fans"))));
                return d;
            }
        });
        // Enters a room (TtEnterRoomMessageModel.d) as the signed-in user.
        routes.put("/live/room/detail", call -> {
            Store.User me = call.user();
            Map<String, Object> room = room(s, call.required("room_id"));
            if (RoomAdminRoutes.set(room, "blacks").contains(me.id)) throw new ApiError(ApiError.FAILED, "you are on this room's black list");
            synchronized (s) {
                online(room).add(me.id);
                if ("Y".equals(room.get("on_live_flg")) && !me.id.equals(room.get("owner_id"))) {
                    @SuppressWarnings("unchecked") Set<String> enters = (Set<String>) room.get("live_enters");
                    enters.add(me.id);
                }
                return detail(s, room, me);
            }
        });
        routes.put("/live/room/heartbeat", call -> {
            Store.User me = call.user();
            Map<String, Object> room = room(s, call.required("room_id"));
            if (!online(room).contains(me.id)) throw new ApiError(ApiError.FAILED, "not in this room");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("room_id", room.get("room_id"));
            return d;
        });
        Route leave = call -> {
            Store.User me = call.user();
            String id = call.param("room_id");
            synchronized (s) {
                for (Map<String, Object> room : s.rooms.values()) {
                    if (id.isEmpty() || id.equals(room.get("room_id"))) online(room).remove(me.id);
                }
            }
            return null;
        };
        routes.put("/live/room/leave", leave);
        routes.put("/user/profile/leaveRoom", leave);
        // The random reward running now (the operator schedules them: Store.randRewards), or id "0".
        routes.put("/room/randreward/index", call -> {
            call.user();
            long now = System.currentTimeMillis() / 1000;
            for (Map<String, Object> r : s.randRewards) {
                if (Long.parseLong(String.valueOf(r.get("end_time"))) > now) return r;
            }
            Map<String, Object> none = new LinkedHashMap<>();
            none.put("rand_reward_id", "0");
            return none;
        });
        // A public chat line; kept on the room (TtRoomSendMessageModel.d).
        routes.put("/live/room/sendChat", call -> {
            Store.User me = call.user();
            Map<String, Object> room = room(s, call.required("room_id"));
            String content = call.required("content");
            if (!online(room).contains(me.id)) throw new ApiError(ApiError.FAILED, "not in this room");
            if (RoomAdminRoutes.set(room, "muted").contains(me.id)) throw new ApiError(ApiError.FAILED, "you are muted in this room");
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("user_id", me.id);
            line.put("user_nickname", me.nickname);
            line.put("content", content);
            line.put("content_type", call.param("content_type"));
            synchronized (s) {
                chats(room).add(line);
            }
            Map<String, Object> push = new LinkedHashMap<>();
            push.put("type", "send_room_chat");
            push.put("data", line);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("msg_push_data", push);
            return d;
        });
        // The users in the room, page by page (HnRoomOnlineUserModel.d).
        routes.put("/live/room/roomUserList", call -> {
            Store.User me = call.user();
            Map<String, Object> room = room(s, call.required("room_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (s) {
                for (String id : online(room)) {
                    Store.User u = s.users.get(id);
                    if (u == null) continue;
                    Map<String, Object> row = UserRoutes.basic(s, u);
                    row.put("follow_flg", u.id.equals(me.id) ? -1 : s.isFollowing(me.id, u.id) ? 0 : 1);
                    list.add(row);
                }
            }
            return page(list, call.intParam("page", 1), call.intParam("pagesize", 20));
        });
        // The "user entered" line that the entering client relays to the room (HnRoomEnterInfoModel.d).
        routes.put("/live/room/sendJoinPush", call -> {
            Store.User me = call.user();
            Map<String, Object> room = room(s, call.required("room_id"));
            if (!online(room).contains(me.id)) throw new ApiError(ApiError.FAILED, "not in this room");
            Map<String, Object> data = UserRoutes.basic(s, me);
            data.put("room_id", room.get("room_id"));
            data.put("room_online_count", online(room).size());
            Map<String, Object> push = new LinkedHashMap<>();
            push.put("type", "join");
            push.put("data", data);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("send_flg", "Y");
            d.put("msg_push_data", push);
            return d;
        });
        // The room's notice (topic) and Telegram link, set by its owner or an admin.
        routes.put("/live/room/setNotice", call -> {
            manage(s, call).put("room_notice_word", call.param("notice_word"));
            return null;
        });
        routes.put("/live/room/setTelegram", call -> {
            manage(s, call).put("room_telegram_url", call.param("room_telegram_url"));
            return null;
        });
        // The host calls the followers to the live, at most once in NOTIFY_SECONDS; seconds is the
        // wait left when called sooner (HnLiveRoomNotifyFansModel.d).
        routes.put("/room/live/notifyFans", call -> {
            Map<String, Object> room = manage(s, call);
            long now = System.currentTimeMillis() / 1000;
            long last = ((Number) room.getOrDefault("fans_notified", 0L)).longValue();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("msg", "");
            d.put("seconds", (int) Math.max(0, last + NOTIFY_SECONDS - now));
            if (last + NOTIFY_SECONDS <= now) room.put("fans_notified", now);
            return d;
        });
        // The rooms by hot value (the coins of gifts sent in each, Store.giftLog) in this half hour
        // or the one before (range half_hour / last_half_hour), and the asking room's place
        // (HnLiveRoomHotRankModel.d).
        routes.put("/room/live/liveRoomHotRanking", call -> {
            String range = call.param("range").isEmpty() ? "half_hour" : call.param("range");
            long half = 30 * 60;
            long from = System.currentTimeMillis() / 1000 / half * half - ("last_half_hour".equals(range) ? half : 0);
            Map<String, Long> hot = new LinkedHashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> g : s.giftLog) {
                    long t = ((Number) g.get("create_time")).longValue();
                    if (t >= from && t < from + half && s.rooms.containsKey(String.valueOf(g.get("room_id")))) {
                        hot.merge(String.valueOf(g.get("room_id")), ((Number) g.get("coin")).longValue(), Long::sum);
                    }
                }
                List<Map.Entry<String, Long>> sorted = new ArrayList<>(hot.entrySet());
                sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                for (Map.Entry<String, Long> e : sorted) {
                    Map<String, Object> room = s.rooms.get(e.getKey());
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String k : new String[]{"room_id", "room_number", "room_name", "room_cover"}) row.put(k, room.get(k));
                    Store.User owner = s.users.get((String) room.get("owner_id"));
                    row.put("id", e.getKey());
                    row.put("room_hot_value", String.valueOf(e.getValue()));
                    row.put("room_online_count", String.valueOf(online(room).size()));
                    row.put("room_user_id", room.get("owner_id"));
                    row.put("room_user_nickname", owner == null ? "" : owner.nickname);
                    row.put("room_user_avatar", owner == null ? "" : owner.avatar);
                    list.add(row);
                }
            }
            Map<String, Object> d = page(list, call.intParam("page", 1), call.intParam("pagesize", 20));
            int place = 0;
            for (int i = 0; i < list.size(); i++) if (list.get(i).get("room_id").equals(call.param("room_id"))) place = i + 1;
            d.put("room_rank", String.valueOf(place));
            d.put("range", range);
            d.put("rule", s.appConfig.getOrDefault("hot_rank_rule", new ArrayList<>())); // the operator's rules ({title, content})
            return d;
        });
        routes.put("/live/room/roomVipUserList", call -> {
            call.user();
            room(s, call.required("room_id"));
            return page(new ArrayList<>(), 1, 20);
        });
    }

    static final long NOTIFY_SECONDS = 600;

    /** The room of room_id, when the signed-in user is its owner or one of its admins. */
    static Map<String, Object> manage(Store s, Call call) throws ApiError {
        Store.User me = call.user();
        Map<String, Object> room = room(s, call.required("room_id"));
        if (!me.id.equals(room.get("owner_id")) && !RoomAdminRoutes.set(room, "admins").contains(me.id)) {
            throw new ApiError(ApiError.FAILED, "only the room's owner or an admin may do this");
        }
        return room;
    }

    /** The signed-in user's room, made on first use: its id is the owner's id. */
    static Map<String, Object> ownRoom(Store s, Store.User u) {
        synchronized (s) {
            return s.rooms.computeIfAbsent(u.id, id -> {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("room_id", id);
                r.put("room_number", id);
                r.put("owner_id", id);
                r.put("room_name", u.nickname);
                r.put("room_cover", u.avatar);
                r.put("room_category", "live");
                r.put("room_notice_word", "");
                r.put("room_telegram_url", "");
                r.put("on_live_flg", "N");
                return r;
            });
        }
    }

    static Map<String, Object> room(Store s, String id) throws ApiError {
        Map<String, Object> room = s.rooms.get(id);
        if (room == null) throw new ApiError(ApiError.FAILED, "no such room");
        return room;
    }

    @SuppressWarnings("unchecked")
    static Set<String> online(Map<String, Object> room) {
        return (Set<String>) room.computeIfAbsent("online", k -> new LinkedHashSet<String>());
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> chats(Map<String, Object> room) {
        return (List<Map<String, Object>>) room.computeIfAbsent("chats", k -> new ArrayList<Map<String, Object>>());
    }

    static Map<String, Object> detail(Store s, Map<String, Object> room, Store.User me) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"room_id", "room_number", "room_name", "room_cover", "room_category", "room_notice_word",
                "room_telegram_url", "on_live_flg"}) {
            d.put(k, room.get(k));
        }
        Store.User owner = s.users.get((String) room.get("owner_id"));
        Map<String, Object> ownerInfo = owner == null ? new LinkedHashMap<>() : UserRoutes.basic(s, owner);
        d.put("room_owner_info", ownerInfo);
        d.put("user_role_flg", me.id.equals(room.get("owner_id")) ? "owner" : "normal");
        d.put("room_online_count", online(room).size());
        d.put("room_live_model", "auth");
        d.put("agora_rtc_token", "rtc-" + room.get("room_id") + "-" + me.id);
        d.put("room_seat", new ArrayList<>());
        d.put("live_duration", "Y".equals(room.get("on_live_flg")) ? (System.currentTimeMillis() - (Long) room.get("live_start")) / 1000 : 0);
        d.put("user_enter_room_scroll_rich_level", "0");
        return d;
    }

    static Map<String, Object> page(List<Map<String, Object>> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size)));
        d.put("total", all.size());
        d.put("page", page);
        d.put("pagesize", size);
        return d;
    }

    /** The room's ended lives, each {start, end} in milliseconds (read by the income statistics). */
    @SuppressWarnings("unchecked")
    static List<long[]> sessions(Map<String, Object> room) {
        return (List<long[]>) room.computeIfAbsent("live_sessions", k -> new ArrayList<long[]>());
    }
}
