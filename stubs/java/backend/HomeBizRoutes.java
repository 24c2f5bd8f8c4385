// Part of the backend stand-in (see BackendServer): the rest of the home screen's requests
// (HnHomeBiz): the home header (the user's own room, the public chat's pinned line), party-room
// categories (from the party rooms there are), the activity centre (Store.activities, ended once
// past their end time) and the first-recharge rewards (the tiers, and how often the user has paid).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeBizRoutes implements Routes {
    /** First-recharge tiers: the deposit, then what it gives. */
    static final String[][] RECHARGE_REWARDS = {{"6", "头像框"}, {"30", "座驾"}, {"98", "进场特效"}};

    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/app/basic/home", call -> {
            Store.User me = call.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("room_id", s.rooms.containsKey(me.id) ? me.id : "");
            d.put("top_msg_coin", PublicChatRoutes.topPrice(s));
            d.put("love_wall_list", new ArrayList<>());
            return d;
        });
        routes.put("/live/room/partyCategoryList", call -> {
            Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
            for (Map<String, Object> room : s.rooms.values()) {
                Object id = room.get("room_party_category_id");
                if (!"party".equals(room.get("room_category")) || id == null) continue;
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", String.valueOf(id));
                c.put("name", String.valueOf(room.getOrDefault("party_category_name", id)));
                categories.putIfAbsent(String.valueOf(id), c);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", new ArrayList<>(categories.values()));
            return d;
        });
        // A page ("page" from 1, "pagesize", 20 by default) of the started activities, with
        // activity_end_flg "Y" once past their end.
        routes.put("/app/basic/activityCenter", call -> {
            call.user();
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : s.activities.values()) {
                if (Long.parseLong(String.valueOf(a.getOrDefault("activity_start_time", "0"))) > now) continue;
                Map<String, Object> row = new LinkedHashMap<>(a);
                long end = Long.parseLong(String.valueOf(a.getOrDefault("activity_end_time", String.valueOf(Long.MAX_VALUE))));
                row.put("activity_end_flg", end <= now ? "Y" : "N");
                list.add(row);
            }
            return MallRoutes.page(list, call);
        });
        routes.put("/index/alteRia", call -> {
            Store.User me = call.user();
            int paid = 0;
            for (Map<String, Object> o : s.orders.values()) {
                if (me.id.equals(String.valueOf(o.get("user_id"))) && Boolean.TRUE.equals(o.get("paid"))) paid++;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] tier : RECHARGE_REWARDS) {
                Map<String, Object> reward = new LinkedHashMap<>();
                reward.put("reward_desc", tier[1]);
                reward.put("reward_img", "");
                List<Map<String, Object>> rewards = new ArrayList<>();
                rewards.add(reward);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("deposit", tier[0]);
                row.put("reward", rewards);
                list.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user_recharge_times", paid);
            d.put("list", list);
            return d;
        });
    }
}
