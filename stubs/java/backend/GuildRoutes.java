// Part of the backend stand-in (see BackendServer): guilds ("organizations"). A member's guild and
// role sit in the user's profile (organization_id, organization_role: "leader", "admin" or
// "member"); join requests wait at "checking" until the leader or an admin answers ("pass" /
// "not_pass"); leaving is logged. Guilds are made by a test (store().guilds), not by the app.
package backend;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class GuildRoutes implements Routes {
    static final int EXIT_PAY_COIN = 100;

    @Override
    public void register(Map<String, Route> routes, Store s) {
        // organization_id "" means the signed-in user's own guild.
        routes.put("/user/organization/organizationDetail", call -> {
            Store.User me = call.user();
            String id = call.param("organization_id");
            Map<String, Object> g = guild(s, id.isEmpty() ? guildOf(me) : id);
            Map<String, Object> d = new LinkedHashMap<>(g);
            List<Map<String, Object>> users = new ArrayList<>();
            for (Store.User u : s.users.values()) {
                if (!g.get("organization_id").equals(guildOf(u))) continue;
                Map<String, Object> row = UserRoutes.basic(s, u);
                row.put("user_role", role(u));
                row.put("is_leader", "leader".equals(role(u)) ? "Y" : "N");
                users.add(row);
            }
            d.put("organization_user_list", users);
            // The guild's rooms: those whose owner is a member.
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : s.rooms.values()) {
                Store.User owner = s.users.get(String.valueOf(room.get("room_user_id")));
                if (owner == null || !g.get("organization_id").equals(guildOf(owner))) continue;
                rooms.add(HomeRoutes.row(s, room));
            }
            d.put("organization_room_list", rooms);
            d.put("organization_user_role", g.get("organization_id").equals(guildOf(me)) ? role(me) : "");
            d.put("apply_for_status", g.get("organization_id").equals(guildOf(me)) ? "joined" : pending(s, me) != null ? "checking" : "");
            d.put("exit_pay_coin", EXIT_PAY_COIN);
            return d;
        });
        routes.put("/user/organization/applyForJoinOrganization", call -> {
            Store.User me = call.user();
            Map<String, Object> g = guild(s, call.required("organization_id"));
            if (!guildOf(me).isEmpty()) throw new ApiError(ApiError.FAILED, "already in a guild");
            if (pending(s, me) != null) throw new ApiError(ApiError.FAILED, "a request is waiting");
            Map<String, Object> log = log(s, me, g.get("organization_id"), "join");
            log.put("status", "checking");
            return null;
        });
        routes.put("/user/organization/applyForJoinLog", call ->
                MallRoutes.page(logsOfMyGuild(s, manager(call.user()), "join"), call));
        routes.put("/user/organization/exitOrganizationLog", call ->
                MallRoutes.page(logsOfMyGuild(s, manager(call.user()), "exit"), call));
        routes.put("/user/organization/agreeJoinOrganization", call -> answer(s, call, "pass"));
        routes.put("/user/organization/disagreeJoinOrganization", call -> answer(s, call, "not_pass"));
        // is_pay "Y" leaves at once for EXIT_PAY_COIN coins; the leader can't leave.
        routes.put("/user/organization/exitOrganization", call -> {
            Store.User me = call.user();
            String id = guildOf(me);
            if (id.isEmpty()) throw new ApiError(ApiError.FAILED, "not in a guild");
            if ("leader".equals(role(me))) throw new ApiError(ApiError.FAILED, "the leader can't leave");
            if ("Y".equals(call.param("is_pay"))) {
                if (me.coin < EXIT_PAY_COIN) throw new ApiError(MallRoutes.SHORT_OF_COINS, "not enough coins");
                s.changeCoin(me, -EXIT_PAY_COIN, "leave guild");
            }
            leave(s, me, id);
            return null;
        });
        routes.put("/user/organization/removeOrganizationUser", call -> {
            Store.User me = manager(call.user());
            Store.User u = s.users.get(call.required("to_user_id"));
            if (u == null || !guildOf(me).equals(guildOf(u))) throw new ApiError(ApiError.FAILED, "not a member");
            if (!"member".equals(role(u))) throw new ApiError(ApiError.FAILED, "only members can be removed");
            leave(s, u, guildOf(me));
            return null;
        });
        // role_id 100 makes the member an admin, 0 a plain member again; only the leader sets roles.
        routes.put("/user/organization/organizationRole", call -> {
            Store.User me = call.user();
            if (!"leader".equals(role(me))) throw new ApiError(ApiError.FAILED, "only the leader sets roles");
            Store.User u = s.users.get(call.required("role_user_id"));
            if (u == null || u == me || !guildOf(me).equals(guildOf(u))) throw new ApiError(ApiError.FAILED, "not a member");
            u.profile.put("organization_role", "100".equals(call.param("role_id")) ? "admin" : "member");
            return null;
        });
        routes.put("/user/organization/updateOrganization", call -> {
            Store.User me = call.user();
            if (!"leader".equals(role(me))) throw new ApiError(ApiError.FAILED, "only the leader edits the guild");
            Map<String, Object> g = guild(s, guildOf(me));
            if (call.param("name").trim().isEmpty()) throw new ApiError(ApiError.FAILED, "the guild name can't be empty");
            g.put("organization_name", call.param("name"));
            if (!call.param("manifesto").isEmpty()) g.put("organization_manifesto", call.param("manifesto"));
            if (!call.param("cover").isEmpty()) g.put("organization_cover", call.param("cover"));
            return null;
        });
        // Guilds by score, highest first; a keyword keeps those whose id or name holds it. A guild's
        // score is the gift coins its members got in the period: type "week" from Monday, else this month.
        routes.put("/user/organization/OrganizationRanking", call -> {
            call.user();
            String key = call.param("keyword");
            LocalDate since = "week".equals(call.param("type")) ? LocalDate.now().with(DayOfWeek.MONDAY) : LocalDate.now().withDayOfMonth(1);
            Map<Object, Integer> scores = new HashMap<>();
            for (Map<String, Object> log : s.giftLog) {
                Store.User u = s.users.get(String.valueOf(log.get("get_user_id")));
                LocalDate day = Instant.ofEpochSecond(Long.parseLong(String.valueOf(log.get("create_time"))))
                        .atZone(ZoneId.systemDefault()).toLocalDate();
                if (u != null && !guildOf(u).isEmpty() && !day.isBefore(since)) {
                    scores.merge(guildOf(u), Integer.parseInt(String.valueOf(log.get("coin"))), Integer::sum);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : s.guilds.values()) {
                if (!key.isEmpty() && !String.valueOf(g.get("organization_id")).contains(key)
                        && !String.valueOf(g.get("organization_name")).contains(key)) continue;
                Map<String, Object> row = new LinkedHashMap<>(g);
                row.put("score", scores.getOrDefault(g.get("organization_id"), 0));
                list.add(row);
            }
            list.sort((a, b) -> Integer.compare((Integer) b.get("score"), (Integer) a.get("score")));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            // The web pages the rank screen links: applying to found a guild, guild powers, the guide.
            d.put("apply_for_create_url", "/h5/organization/applyForCreate");
            d.put("organization_power_url", "/h5/organization/power");
            d.put("organization_boot_url", "/h5/organization/boot");
            return d;
        });
        routes.put("/user/organization/organizationLevelConfig", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int level = 1; level <= 5; level++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("organization_level_value", String.valueOf(level));
                row.put("organization_level_name", "Lv" + level);
                row.put("organization_level_flow", String.valueOf(level * 100000));
                row.put("rule", new ArrayList<>());
                list.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
        routes.put("/user/organization/organizationRoomStatInfo", call -> {
            call.user();
            Map<String, Object> room = s.rooms.get(call.required("room_id"));
            if (room == null) throw new ApiError(ApiError.FAILED, "no such room");
            // The room's gift coins (Store.giftLog) this week (from Monday), by day, and last week.
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            long week = 0;
            long lastWeek = 0;
            Map<LocalDate, Long> days = new TreeMap<>();
            for (Map<String, Object> log : s.giftLog) {
                if (!room.get("room_id").equals(log.get("room_id"))) continue;
                long coin = Long.parseLong(String.valueOf(log.get("coin")));
                LocalDate day = Instant.ofEpochSecond(Long.parseLong(String.valueOf(log.get("create_time"))))
                        .atZone(ZoneId.systemDefault()).toLocalDate();
                if (!day.isBefore(monday)) {
                    week += coin;
                    days.merge(day, coin, Long::sum);
                } else if (!day.isBefore(monday.minusWeeks(1))) {
                    lastWeek += coin;
                }
            }
            List<Map<String, Object>> byDay = new ArrayList<>();
            for (Map.Entry<LocalDate, Long> e : days.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("stat_date", e.getKey().toString());
                row.put("stat_coin", String.valueOf(e.getValue()));
                byDay.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("room_name", room.get("room_name"));
            d.put("room_number", room.get("room_id"));
            d.put("room_week_coin", String.valueOf(week));
            d.put("room_last_week_coin", String.valueOf(lastWeek));
            d.put("room_days_coin_list", byDay);
            return d;
        });
    }

    static String guildOf(Store.User u) {
        String id = u.profile.get("organization_id");
        return id == null ? "" : id;
    }

    static String role(Store.User u) {
        String r = u.profile.get("organization_role");
        return r == null ? "" : r;
    }

    private static Map<String, Object> guild(Store s, String id) throws ApiError {
        Map<String, Object> g = s.guilds.get(id);
        if (g == null) throw new ApiError(ApiError.FAILED, "no such guild");
        return g;
    }

    /** The user, when the leader or an admin of a guild. */
    private static Store.User manager(Store.User me) throws ApiError {
        if (!"leader".equals(role(me)) && !"admin".equals(role(me))) throw new ApiError(ApiError.FAILED, "not a guild manager");
        return me;
    }

    private static Map<String, Object> pending(Store s, Store.User u) {
        for (Map<String, Object> log : s.guildLogs) {
            if (u.id.equals(log.get("user_id")) && "checking".equals(log.get("status"))) return log;
        }
        return null;
    }

    private static Map<String, Object> log(Store s, Store.User u, Object guildId, String type) {
        Map<String, Object> log = new LinkedHashMap<>(UserRoutes.basic(s, u));
        log.put("log_id", s.nextId());
        log.put("organization_id", guildId);
        log.put("type", type);
        log.put("exit_organization_log_create_time", String.valueOf(System.currentTimeMillis() / 1000));
        s.guildLogs.add(log);
        return log;
    }

    private static List<Map<String, Object>> logsOfMyGuild(Store s, Store.User me, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> log : s.guildLogs) {
            if (guildOf(me).equals(log.get("organization_id")) && type.equals(log.get("type"))) list.add(0, log);
        }
        return list;
    }

    private static Object answer(Store s, Call call, String status) throws ApiError {
        Store.User me = manager(call.user());
        String logId = call.required("log_id");
        for (Map<String, Object> log : s.guildLogs) {
            if (!logId.equals(log.get("log_id")) || !"join".equals(log.get("type"))) continue;
            if (!guildOf(me).equals(log.get("organization_id"))) throw new ApiError(ApiError.FAILED, "not your guild");
            if (!"checking".equals(log.get("status"))) throw new ApiError(ApiError.FAILED, "already answered");
            Store.User u = s.users.get(String.valueOf(log.get("user_id")));
            if ("pass".equals(status) && !guildOf(u).isEmpty()) throw new ApiError(ApiError.FAILED, "already in a guild");
            log.put("status", status);
            if ("pass".equals(status)) {
                u.profile.put("organization_id", guildOf(me));
                u.profile.put("organization_role", "member");
            }
            return null;
        }
        throw new ApiError(ApiError.FAILED, "no such request");
    }

    private static void leave(Store s, Store.User u, String guildId) {
        u.profile.remove("organization_id");
        u.profile.remove("organization_role");
        log(s, u, guildId, "exit");
    }
}
