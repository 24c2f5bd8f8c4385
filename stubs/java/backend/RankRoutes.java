// Part of the backend stand-in (see BackendServer): the rankings, each summed from the
// gifts sent (Store.giftLog rows: user_id sender, get_user_id, room_id, coin, create_time in
// seconds, gift_name, gift_logo, pk "Y" during a room PK) over the period asked for. A room in a
// PK has "pk_room_id" set on its Store.rooms record.
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

final class RankRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        // Contribution (coins sent) and charm (coins received), by day, week or all time; in one
        // room when room_id is given.
        routes.put("/live/rank/rich", call -> userRank(s, call, "user_id",
                inRoom(call.param("room_id")).and(since(call.param("category")))));
        routes.put("/live/rank/getCoin", call -> userRank(s, call, "get_user_id",
                inRoom(call.param("room_id")).and(since(call.param("category")))));
        // Who sent the most to one user.
        routes.put("/live/rank/userCoin", call -> {
            String to = call.required("to_user_id");
            return userRank(s, call, "user_id", g -> to.equals(str(g, "get_user_id")));
        });
        // A room's sender-receiver pairs by the coins of all gifts between them.
        routes.put("/live/rank/guardRankingList", call -> {
            Predicate<Map<String, Object>> room = inRoom(call.required("room_id"));
            Map<String, Long> pairs = sum(s, room, g -> str(g, "user_id") + ">" + str(g, "get_user_id"));
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Long> e : sorted(pairs)) {
                String[] ids = e.getKey().split(">");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user", user(s, ids[0]));
                row.put("get_user", user(s, ids[1]));
                row.put("gift_log_user_id", ids[0]);
                row.put("gift_log_get_user_id", ids[1]);
                row.put("rank_score", String.valueOf(e.getValue()));
                rows.add(row);
            }
            return rows(rows);
        });
        // A room's single gifts, the dearest first.
        routes.put("/live/rank/loveRankingList", call -> {
            Predicate<Map<String, Object>> room = inRoom(call.required("room_id"));
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (Map<String, Object> g : s.giftLog) if (room.test(g)) gifts.add(g);
            gifts.sort((a, b) -> Long.compare(num(b, "coin"), num(a, "coin")));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> g : gifts) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user", user(s, str(g, "user_id")));
                row.put("get_user", user(s, str(g, "get_user_id")));
                row.put("gift_log_user_id", g.get("user_id"));
                row.put("gift_log_get_user_id", g.get("get_user_id"));
                row.put("gift_log_gift_name", g.get("gift_name"));
                row.put("gift_log_gift_logo", g.get("gift_logo"));
                row.put("gift_log_gift_total_coin", String.valueOf(g.get("coin")));
                row.put("gift_log_create_time", String.valueOf(g.get("create_time")));
                rows.add(row);
            }
            return rows(rows);
        });
        // Open rooms by the coins they received in the last hour, each live (live_status "Y").
        routes.put("/live/rank/roomHot", call -> {
            long from = epoch(LocalDateTime.now().minusHours(1));
            Map<String, Long> hot = sum(s, g -> num(g, "create_time") >= from, g -> str(g, "room_id"));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : sorted(hot)) {
                Map<String, Object> room = s.rooms.get(e.getKey());
                if (room == null || "N".equals(room.get("room_open_flg"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(room);
                row.put("room_hot_rank_online_value", String.valueOf(e.getValue()));
                row.put("room_hot_rank_total_value", e.getValue());
                row.put("change_number", 0);
                row.put("live_status", "Y");
                list.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("rank_time", String.valueOf(epoch(LocalDateTime.now())));
            d.put("list", list);
            return d;
        });
        // Party rooms by the coins received this hour (type hour_list; the hour before with
        // last_hour=1), today (daily_list) or this week (weekly_list), 20 a page.
        routes.put("/live/rank/PartyRankingList", call -> {
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime from;
            LocalDateTime to = now;
            switch (call.param("type")) {
                case "hour_list":
                    from = now.truncatedTo(ChronoUnit.HOURS);
                    if ("1".equals(call.param("last_hour"))) {
                        to = from;
                        from = from.minusHours(1);
                    }
                    break;
                case "weekly_list":
                    from = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay();
                    break;
                default:
                    from = LocalDate.now().atStartOfDay();
            }
            long a = epoch(from);
            long b = epoch(to);
            Map<String, Long> score = sum(s, g -> num(g, "create_time") >= a && num(g, "create_time") <= b,
                    g -> str(g, "room_id"));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : sorted(score)) {
                Map<String, Object> room = s.rooms.get(e.getKey());
                if (room == null || !"party".equals(room.get("room_category"))) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("room_id", room.get("room_id"));
                row.put("room_name", room.get("room_name"));
                row.put("room_cover", room.get("room_cover"));
                row.put("party_price", String.valueOf(e.getValue()));
                row.put("live_status", "N".equals(room.get("room_open_flg")) ? "N" : "Y");
                Store.User owner = s.users.get(str(room, "room_user_id"));
                if (owner != null) {
                    row.put("user_id", owner.id);
                    row.put("user_nickname", owner.nickname);
                    row.put("user_avatar", owner.avatar);
                }
                list.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("end_time", epoch(to));
            d.put("list", page(list, call));
            return d;
        });
        // Hosts by the coins received in live rooms this week (type this_week) or this month
        // (this_month); room_id is the host's room while it is open, else "0"; user is the
        // signed-in user's own place.
        routes.put("/room/live/anchorRanking", call -> {
            LocalDate today = LocalDate.now();
            long from = epoch("this_month".equals(call.param("type")) ? today.withDayOfMonth(1).atStartOfDay()
                    : today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay());
            Map<String, Long> score = sum(s, g -> num(g, "create_time") >= from
                    && "live".equals(str(s.rooms.getOrDefault(str(g, "room_id"), new LinkedHashMap<>()), "room_category")),
                    g -> str(g, "get_user_id"));
            Store.User me = s.userByToken(call.token());
            Map<String, Object> mine = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : sorted(score)) {
                Map<String, Object> row = user(s, e.getKey());
                row.put("rank_index", String.valueOf(list.size() + 1));
                row.put("total_score", String.valueOf(e.getValue()));
                row.put("room_id", "0");
                for (Map<String, Object> room : s.rooms.values()) {
                    if (e.getKey().equals(str(room, "room_user_id")) && !"N".equals(room.get("room_open_flg"))) {
                        row.put("room_id", str(room, "room_id"));
                    }
                }
                list.add(row);
                if (me != null && me.id.equals(e.getKey())) mine = row;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("rule_url", "");
            d.put("user", mine);
            d.put("list", page(list, call));
            return d;
        });
        // Rooms by the PK coins received this week.
        routes.put("/room/pk/getPkWeekRanking", call -> {
            long from = epoch(LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay());
            Map<String, Long> score = sum(s, g -> "Y".equals(g.get("pk")) && num(g, "create_time") >= from,
                    g -> str(g, "room_id"));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : sorted(score)) {
                Map<String, Object> room = s.rooms.get(e.getKey());
                if (room == null) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("room_id", room.get("room_id"));
                row.put("room_name", room.get("room_name"));
                row.put("room_cover", room.get("room_cover"));
                row.put("score", String.valueOf(e.getValue()));
                row.put("in_pk_flg", room.get("pk_room_id") == null ? "N" : "Y");
                Store.User owner = s.users.get(str(room, "room_user_id"));
                if (owner != null) {
                    row.put("user_id", owner.id);
                    row.put("user_nickname", owner.nickname);
                    row.put("user_avatar", owner.avatar);
                }
                list.add(row);
            }
            return rowsList(page(list, call));
        });
        // The rooms in a PK now, each with its opponent and both sides' PK coins.
        routes.put("/room/pk/getPkIngRoom", call -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> room : s.rooms.values()) {
                Object other = room.get("pk_room_id");
                if (other == null || !s.rooms.containsKey(String.valueOf(other))) continue;
                Map<String, Object> accept = s.rooms.get(String.valueOf(other));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("room_id", room.get("room_id"));
                row.put("room_name", room.get("room_name"));
                row.put("room_cover", room.get("room_cover"));
                row.put("accept_room_id", accept.get("room_id"));
                row.put("accept_room_name", accept.get("room_name"));
                row.put("accept_room_cover", accept.get("room_cover"));
                row.put("total_room_pk_value", String.valueOf(pkValue(s, str(room, "room_id"))));
                row.put("accept_total_room_pk_value", String.valueOf(pkValue(s, str(accept, "room_id"))));
                list.add(row);
            }
            Map<String, Object> d = rowsList(list);
            d.put("rule_url", "");
            return d;
        });
    }

    private static Map<String, Object> userRank(Store s, Call call, String key, Predicate<Map<String, Object>> which) {
        List<Object> rank = new ArrayList<>();
        String myIndex = "0";
        Store.User me = s.userByToken(call.token());
        for (Map.Entry<String, Long> e : sorted(sum(s, which, g -> str(g, key)))) {
            Map<String, Object> row = user(s, e.getKey());
            row.put("rank_score", e.getValue());
            rank.add(row);
            if (me != null && me.id.equals(e.getKey())) myIndex = String.valueOf(rank.size());
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("rank", rank);
        d.put("my_index", myIndex);
        return d;
    }

    private static long pkValue(Store s, String roomId) {
        long total = 0;
        for (Map<String, Object> g : s.giftLog) {
            if ("Y".equals(g.get("pk")) && roomId.equals(str(g, "room_id"))) total += num(g, "coin");
        }
        return total;
    }

    private static Map<String, Long> sum(Store s, Predicate<Map<String, Object>> which, Function<Map<String, Object>, String> by) {
        Map<String, Long> out = new LinkedHashMap<>();
        for (Map<String, Object> g : s.giftLog) {
            if (which.test(g)) out.merge(by.apply(g), num(g, "coin"), Long::sum);
        }
        return out;
    }

    private static List<Map.Entry<String, Long>> sorted(Map<String, Long> m) {
        List<Map.Entry<String, Long>> l = new ArrayList<>(m.entrySet());
        l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return l;
    }

    private static Predicate<Map<String, Object>> inRoom(String roomId) {
        return g -> roomId == null || roomId.isEmpty() || roomId.equals(str(g, "room_id"));
    }

    /** "day": since midnight, "week": since Monday, anything else: all time. */
    private static Predicate<Map<String, Object>> since(String category) {
        LocalDate today = LocalDate.now();
        long from = "day".equals(category) ? epoch(today.atStartOfDay())
                : "week".equals(category) ? epoch(today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay())
                : 0;
        return g -> num(g, "create_time") >= from;
    }

    private static Map<String, Object> user(Store s, String id) {
        Store.User u = s.users.get(id);
        Map<String, Object> m = u == null ? new LinkedHashMap<>() : UserRoutes.basic(s, u);
        m.put("user_id", id);
        m.putIfAbsent("user_rank_show_flg", "Y");
        return m;
    }

    private static List<Object> page(List<Object> all, Call call) {
        int size = call.intParam("pagesize", 20);
        int from = Math.max(0, (call.intParam("page", 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> rows(List<Object> rows) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("rows", rows);
        return d;
    }

    private static Map<String, Object> rowsList(List<Object> list) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        return d;
    }

    private static long epoch(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static long num(Map<String, Object> m, String key) {
        try {
            return Long.parseLong(str(m, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
