// Part of the backend stand-in (see BackendServer): managing a room (the owner, or an admin for
// the lighter steps): admins, the black list (kept out of the room), muted users (refused by
// sendChat), kicking out, seat voice, mic timers and heart values, settings; and a room's page,
// the daily recommended room and the host's income month.
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class RoomAdminRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        // remove_flg "Y" takes the user off the list, anything else puts them on.
        routes.put("/live/room/setAdmin", call -> {
            Map<String, Object> room = owned(s, call);
            mark(set(room, "admins"), call);
            return null;
        });
        routes.put("/live/room/setBlack", call -> {
            Map<String, Object> room = managed(s, call);
            String to = mark(set(room, "blacks"), call);
            LiveRoomRoutes.online(room).remove(to);
            return null;
        });
        routes.put("/live/room/setChatForbidden", call -> {
            mark(set(managed(s, call), "muted"), call);
            return null;
        });
        routes.put("/live/room/setKick", call -> {
            Map<String, Object> room = managed(s, call);
            String to = target(s, room, call);
            if (!LiveRoomRoutes.online(room).remove(to)) throw new ApiError(ApiError.FAILED, "not in this room");
            return null;
        });
        // voice_flg "N" mutes the seat, "Y" opens it.
        routes.put("/live/room/setVoiceFlg", call -> {
            Map<String, Object> room = managed(s, call);
            seat(room, call.required("room_seat_number")).put("seat_voice_flg", "N".equals(call.param("voice_flg")) ? "N" : "Y");
            return null;
        });
        routes.put("/live/room/countDown", call -> {
            Map<String, Object> room = managed(s, call);
            String number = call.required("seat_number");
            Map<String, Object> seat = seat(room, number);
            boolean open = "Y".equals(call.param("open_flg"));
            seat.put("count_down_second", open ? call.intParam("count_down_second", 0) : 0);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("room_id", room.get("room_id"));
            d.put("seat_number", number);
            d.put("count_down_second", seat.get("count_down_second"));
            d.put("open_flg", open ? "Y" : "N");
            return d;
        });
        routes.put("/live/room/resetHeartValue", call -> {
            Map<String, Object> room = managed(s, call);
            Map<String, Object> seat = seat(room, call.required("seat_number"));
            seat.put("heart_value", 0);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("save_seat_number", call.param("seat_number"));
            d.put("seat_voice_flg", seat.getOrDefault("seat_voice_flg", "Y"));
            return d;
        });
        // The host picks the user on a seat (blind date); kept on the seat.
        routes.put("/live/room/selectLikeUser", call -> {
            Store.User me = call.user();
            Map<String, Object> room = LiveRoomRoutes.room(s, call.required("room_id"));
            if (!LiveRoomRoutes.online(room).contains(me.id)) throw new ApiError(ApiError.FAILED, "not in this room");
            seat(room, call.required("seat_number")).put("liked_by", me.id);
            return null;
        });
        // Without room_id it sets up the caller's own room (a first party room, made on first use).
        routes.put("/live/room/updateSetting", call -> {
            Map<String, Object> room = call.param("room_id").isEmpty() ? LiveRoomRoutes.ownRoom(s, call.user()) : owned(s, call);
            // Checked on the settings as they would be after the save, before any is written.
            Object lock = call.params.containsKey("room_auth_flg") ? call.param("room_auth_flg") : room.get("room_auth_flg");
            Object pass = call.params.containsKey("room_auth_pass") ? call.param("room_auth_pass") : room.getOrDefault("room_auth_pass", "");
            if ("Y".equals(lock) && String.valueOf(pass).isEmpty()) {
                throw new ApiError(ApiError.FAILED, "a locked room needs a password");
            }
            for (String k : new String[]{"room_name", "room_cover", "room_category", "room_background", "room_background_image",
                    "room_auth_flg", "room_auth_pass", "room_live_model", "room_open_flg", "room_offline_mode_flg",
                    "room_heart_stat_open_flg"}) {
                if (call.params.containsKey(k)) room.put(k, call.param(k));
            }
            return settings(room);
        });
        // The room's page: owner, settings, admins and black list.
        routes.put("/live/room/info", call -> {
            Store.User me = call.user();
            Map<String, Object> room = LiveRoomRoutes.room(s, call.required("room_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            Store.User owner = s.users.get(String.valueOf(room.get("owner_id")));
            d.put("owner", UserRoutes.basic(s, owner));
            Map<String, Object> info = settings(room);
            info.put("room_online_count", String.valueOf(LiveRoomRoutes.online(room).size()));
            info.put("owner_role_flg", me == owner ? "owner" : set(room, "admins").contains(me.id) ? "admin" : "normal");
            d.put("room", info);
            d.put("admin_list", users(s, set(room, "admins")));
            d.put("black_list", users(s, set(room, "blacks")));
            return d;
        });
        // The live room with the most people in it.
        routes.put("/live/room/recommendEnterRoom", call -> {
            call.user();
            Map<String, Object> best = null;
            for (Map<String, Object> room : s.rooms.values()) {
                if (!"Y".equals(room.get("on_live_flg"))) continue;
                if (best == null || LiveRoomRoutes.online(room).size() > LiveRoomRoutes.online(best).size()) best = room;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            if (best != null) {
                Map<String, Object> row = new LinkedHashMap<>(settings(best));
                Store.User owner = s.users.get(String.valueOf(best.get("owner_id")));
                row.put("user_nickname", owner.nickname);
                row.put("user_gender", owner.gender);
                list.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
        // The owner's income statistics for a month (year_month "yyyy-MM-dd", the current month when
        // left out): the coins of gifts sent in the room (Store.giftLog) by day, and the live time by
        // day in seconds (the ended lives and the running one, each counted on its start day). A day
        // with at least an hour of live counts as accomplished. HnLiveRoomIncomeModel.d.
        routes.put("/room/live/roomStat", call -> {
            Map<String, Object> room = owned(s, call);
            ZoneId zone = ZoneId.systemDefault();
            LocalDate today = LocalDate.now(zone);
            String asked = call.param("year_month");
            YearMonth month;
            try {
                month = asked.isEmpty() ? YearMonth.from(today) : YearMonth.parse(asked.substring(0, Math.min(7, asked.length())));
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.FAILED, "bad year_month");
            }
            Map<LocalDate, Long> dots = new TreeMap<>(Comparator.reverseOrder());
            Map<LocalDate, Long> seconds = new HashMap<>();
            long total = 0;
            synchronized (s) {
                for (Map<String, Object> g : s.giftLog) {
                    if (!room.get("room_id").equals(g.get("room_id"))) continue;
                    long coin = ((Number) g.get("coin")).longValue();
                    dots.merge(Instant.ofEpochSecond(((Number) g.get("create_time")).longValue()).atZone(zone).toLocalDate(), coin, Long::sum);
                    total += coin;
                }
                List<long[]> lives = new ArrayList<>(LiveRoomRoutes.sessions(room));
                if ("Y".equals(room.get("on_live_flg"))) lives.add(new long[]{(Long) room.get("live_start"), System.currentTimeMillis()});
                for (long[] live : lives) {
                    seconds.merge(Instant.ofEpochMilli(live[0]).atZone(zone).toLocalDate(), (live[1] - live[0]) / 1000, Long::sum);
                }
            }
            long monthDot = 0;
            List<Map<String, Object>> days = new ArrayList<>();
            for (Map.Entry<LocalDate, Long> e : dots.entrySet()) {
                if (!YearMonth.from(e.getKey()).equals(month)) continue;
                monthDot += e.getValue();
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("date_timestamp", e.getKey().atStartOfDay(zone).toEpochSecond());
                day.put("dot", String.valueOf(e.getValue()));
                days.add(day);
            }
            int online = 0;
            int accomplished = 0;
            for (Map.Entry<LocalDate, Long> e : seconds.entrySet()) {
                if (!YearMonth.from(e.getKey()).equals(month) || e.getValue() <= 0) continue;
                online++;
                if (e.getValue() >= 3600) accomplished++;
            }
            LocalDate yesterday = today.minusDays(1);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("year_month", month.toString());
            d.put("total_live_dot", String.valueOf(total));
            d.put("today_live_dot", String.valueOf(dots.getOrDefault(today, 0L)));
            d.put("yesterday_live_dot", String.valueOf(dots.getOrDefault(yesterday, 0L)));
            d.put("today_live_duration", String.valueOf(seconds.getOrDefault(today, 0L)));
            d.put("yesterday_live_duration", String.valueOf(seconds.getOrDefault(yesterday, 0L)));
            d.put("month_total_dot", String.valueOf(monthDot));
            d.put("online_day_number", String.valueOf(online));
            d.put("accomplish_day_number", String.valueOf(accomplished));
            d.put("month_list", days);
            return d;
        });
    }

    @SuppressWarnings("unchecked")
    static Set<String> set(Map<String, Object> room, String name) {
        return (Set<String>) room.computeIfAbsent(name, k -> new LinkedHashSet<String>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> seat(Map<String, Object> room, String number) {
        Map<String, Map<String, Object>> seats = (Map<String, Map<String, Object>>) room.computeIfAbsent("seats", k -> new LinkedHashMap<>());
        return seats.computeIfAbsent(number, k -> new LinkedHashMap<>());
    }

    /** The room, when the signed-in user owns it. */
    private static Map<String, Object> owned(Store s, Call call) throws ApiError {
        Store.User me = call.user();
        Map<String, Object> room = LiveRoomRoutes.room(s, call.required("room_id"));
        if (!me.id.equals(room.get("owner_id"))) throw new ApiError(ApiError.FAILED, "not your room");
        return room;
    }

    /** The room, when the signed-in user owns it or is one of its admins. */
    private static Map<String, Object> managed(Store s, Call call) throws ApiError {
        Store.User me = call.user();
        Map<String, Object> room = LiveRoomRoutes.room(s, call.required("room_id"));
        if (!me.id.equals(room.get("owner_id")) && !set(room, "admins").contains(me.id)) throw new ApiError(ApiError.FAILED, "not a room manager");
        return room;
    }

    /** to_user_id, who must be a user other than the owner. */
    private static String target(Store s, Map<String, Object> room, Call call) throws ApiError {
        String to = call.required("to_user_id");
        if (!s.users.containsKey(to)) throw new ApiError(ApiError.FAILED, "no such user");
        if (to.equals(room.get("owner_id"))) throw new ApiError(ApiError.FAILED, "not the owner");
        return to;
    }

    private static String mark(Set<String> set, Call call) throws ApiError {
        String to = call.required("to_user_id");
        if ("Y".equals(call.param("remove_flg"))) set.remove(to);
        else set.add(to);
        return to;
    }

    private static Map<String, Object> settings(Map<String, Object> room) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"room_id", "room_number", "room_name", "room_cover", "room_category", "room_auth_flg",
                "room_live_model", "room_open_flg", "room_offline_mode_flg", "room_heart_stat_open_flg"}) {
            d.put(k, room.getOrDefault(k, ""));
        }
        d.put("room_background", Integer.parseInt(String.valueOf(room.getOrDefault("room_background", "1"))));
        return d;
    }

    private static List<Map<String, Object>> users(Store s, Set<String> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            Store.User u = s.users.get(id);
            if (u != null) list.add(UserRoutes.basic(s, u));
        }
        return list;
    }
}
