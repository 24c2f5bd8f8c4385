// Part of the backend stand-in (see BackendServer): the home feeds and search. Rooms are
// Store.rooms records keyed by room id, holding the fields of HnHomeCateRoomModel's rows
// (room_id, room_number, room_name, room_user_id, user_nickname, room_category "live"/"party",
// room_party_category_id, room_online_count, category_id/category_name of a live room, ...).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        // A page of the room list: by category (live) or party category, by owner or by search key;
        // asked with recommend_list_flg "Y", also those of them that the operator selected
        // (room_selection_flg "Y"), which the list holds too.
        routes.put("/live/room/index", call -> {
            List<Map<String, Object>> rooms = new ArrayList<>();
            List<Map<String, Object>> recommended = new ArrayList<>();
            for (Map<String, Object> room : sortedRooms(s)) {
                if (!matches(room, call)) continue;
                rooms.add(room);
                if ("Y".equals(call.param("recommend_list_flg")) && "Y".equals(room.get("room_selection_flg"))) recommended.add(room);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", page(rooms, call));
            d.put("recommend_list", recommended);
            return d;
        });
        // The live list of one live category (all live rooms when category_id is empty), 20 a page.
        routes.put("/room/live/liveRoomlist", call -> {
            String cat = call.param("category_id");
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : sortedRooms(s)) {
                if (!"live".equals(room.get("room_category"))) continue;
                if (!cat.isEmpty() && !cat.equals(str(room, "category_id"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(room);
                row.put("live_room_title", room.get("room_name"));
                row.put("live_room_category_name", room.get("category_name"));
                rooms.add(row);
            }
            return list(page(rooms, call));
        });
        // Rooms whose name holds the keyword or whose number is the keyword.
        routes.put("/live/room/searchRoom", call -> {
            String key = call.required("keyword");
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : sortedRooms(s)) {
                if (str(room, "room_name").contains(key) || str(room, "room_number").equals(key)) rooms.add(room);
            }
            return list(page(rooms, call));
        });
        // Users whose nickname holds the keyword or whose number is the keyword.
        routes.put("/user/user/searchUser", call -> {
            String key = call.required("keyword");
            List<Object> users = new ArrayList<>();
            for (Store.User u : s.users.values()) {
                if (u.nickname.contains(key) || u.id.equals(key)) users.add(UserRoutes.basic(s, u));
            }
            return list(page(users, call));
        });
        // The live categories that open live rooms are in, in the order first seen.
        routes.put("/room/live/getLiveRoomCategory", call -> {
            Map<String, Object> categories = new LinkedHashMap<>();
            for (Map<String, Object> room : s.rooms.values()) {
                if ("live".equals(room.get("room_category")) && !str(room, "category_id").isEmpty()) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("category_id", room.get("category_id"));
                    c.put("category_name", room.get("category_name"));
                    categories.putIfAbsent(str(room, "category_id"), c);
                }
            }
            return list(new ArrayList<>(categories.values()));
        });
        // The followed users who have a room open, with what kind of room it is.
        routes.put("/user/user/getMyFollowOnlineUser", call -> {
            Store.User me = call.user();
            List<Object> online = new ArrayList<>();
            for (Map<String, Object> room : sortedRooms(s)) {
                Store.User owner = s.users.get(str(room, "room_user_id"));
                if (owner != null && s.isFollowing(me.id, owner.id)) {
                    Map<String, Object> u = UserRoutes.basic(s, owner);
                    u.put("user_category", room.get("room_category"));
                    u.put("room_id", room.get("room_id"));
                    u.put("user_enter_room_id", room.get("room_id"));
                    online.add(u);
                }
            }
            return list(page(online, call));
        });
        // type 5: hot search tags, the busiest rooms by name; type 4: the topics (tags, which
        // name themselves, as the posts' "tags" list them) that hold the keyword, with their post counts.
        routes.put("/app/basic/search", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            if ("5".equals(call.param("type"))) {
                List<Object> tags = new ArrayList<>();
                for (Map<String, Object> room : sortedRooms(s)) {
                    if (tags.size() == 10) break;
                    Map<String, Object> tag = new LinkedHashMap<>();
                    tag.put("hot_recommend_type", "room");
                    tag.put("hot_recommend_content", room.get("room_name"));
                    tag.put("hot_recommend_info", room.get("room_id"));
                    tags.add(tag);
                }
                d.put("tag", tags);
            } else {
                String key = call.param("keyword");
                Map<String, Map<String, Object>> topics = new LinkedHashMap<>();
                for (Map<String, Object> post : s.posts.values()) {
                    for (String text : str(post, "tags").split(",")) {
                        if (text.isEmpty() || !text.contains(key)) continue;
                        Map<String, Object> topic = topics.computeIfAbsent(text, id -> {
                            Map<String, Object> t = new LinkedHashMap<>();
                            t.put("short_posts_tag_id", id);
                            t.put("short_posts_tag_text", id);
                            t.put("posts_count", "0");
                            return t;
                        });
                        topic.put("posts_count", String.valueOf(Integer.parseInt((String) topic.get("posts_count")) + 1));
                    }
                }
                d.put("posts", page(new ArrayList<>(topics.values()), call));
            }
            return d;
        });
    }

    /** The fields a room row reads that a room may lack (whatever made it), at their plain values. */
    static final String[][] ROW_DEFAULTS = {
            {"room_name", ""}, {"room_cover", ""}, {"room_cover_gif", ""}, {"room_open_flg", "Y"}, {"room_auth_flg", "N"},
            {"in_pk_flg", "N"}, {"pk_title", ""}, {"room_show_tag", ""}, {"room_hot_reward_number", "0"},
            {"room_hot_value", "0"}, {"room_online_count", "0"}, {"room_party_category_id", ""},
    };

    /**
     * A room as every room list answers it (home, search, followed rooms, guild): its record with
     * its number and owner (name and avatar) and each field of ROW_DEFAULTS that it lacks, and an
     * empty seat list when it has none.
     */
    static Map<String, Object> row(Store s, Map<String, Object> room) {
        Map<String, Object> row = new LinkedHashMap<>(room);
        if (row.get("room_number") == null) row.put("room_number", room.get("room_id"));
        if (row.get("room_user_id") == null) row.put("room_user_id", room.get("owner_id"));
        Store.User owner = s.users.get(str(row, "room_user_id"));
        if (owner != null && row.get("user_nickname") == null) row.put("user_nickname", owner.nickname);
        if (owner != null && row.get("user_avatar") == null) row.put("user_avatar", owner.avatar);
        for (String[] d : ROW_DEFAULTS) if (row.get(d[0]) == null) row.put(d[0], d[1]);
        if (row.get("room_seat_list") == null) row.put("room_seat_list", new ArrayList<>());
        return row;
    }

    /** Open rooms as rows, the most watched first. */
    private static List<Map<String, Object>> sortedRooms(Store s) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Map<String, Object> room : s.rooms.values()) {
            if (!"N".equals(room.get("room_open_flg"))) rooms.add(row(s, room));
        }
        rooms.sort((a, b) -> Integer.compare(num(b, "room_online_count"), num(a, "room_online_count")));
        return rooms;
    }

    private static boolean matches(Map<String, Object> room, Call call) {
        if ("party_category".equals(call.param("location"))) {
            String cat = call.param("party_category_id");
            return "party".equals(room.get("room_category"))
                    && (cat.isEmpty() || "-1".equals(cat) || "-10".equals(cat) || cat.equals(str(room, "room_party_category_id")));
        }
        if (!call.param("category").isEmpty() && !call.param("category").equals(str(room, "category_id"))) return false;
        if (!call.param("to_user_id").isEmpty() && !call.param("to_user_id").equals(str(room, "room_user_id"))) return false;
        String key = call.param("search_key");
        return key.isEmpty() || str(room, "room_name").contains(key);
    }

    /** The page asked for ("page" from 1, "pagesize", 20 by default). */
    private static <T> List<T> page(List<T> all, Call call) {
        int size = call.intParam("pagesize", 20);
        int from = Math.max(0, (call.intParam("page", 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> list(List<?> items) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", items);
        return d;
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static int num(Map<String, Object> m, String key) {
        try {
            return Integer.parseInt(str(m, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
