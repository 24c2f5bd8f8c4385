// Part of the backend stand-in (see BackendServer): the signed-in user's own profile pages: photo
// album (new photos wait at check flag "C"), avatar certification, profile options, passwords,
// wealth level (from coins spent), score and earnings logs, user lists and rankings.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfileRoutes implements Routes {
    /** Exp a level needs: level n starts at LEVEL_EXP * n * n. */
    static final long LEVEL_EXP = 1000;
    /** The choices of each profile option (comma-separated, as the app splits them). */
    static final Map<String, String> OPTIONS = new LinkedHashMap<>();
    static final String[] NOBILITY = {"骑士", "子爵", "伯爵", "侯爵", "公爵"};
    static final long NOBILITY_EXP = 10000;

    static {
        OPTIONS.put("user_profession", "学生,IT,金融,教育,医疗,自由职业");
        OPTIONS.put("user_sound_type", "萝莉音,少女音,御姐音,少年音,青年音,大叔音");
    }

    @Override
    public void register(Map<String, Route> routes, Store s) {
        // Feedback to the operator: kept with the reports, marked by its type.
        routes.put("/app/basic/feedback", call -> {
            Store.User me = call.user();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", "feedback");
            row.put("user_id", me.id);
            row.put("content", call.required("content"));
            row.put("user_link", call.param("user_link"));
            row.put("images", call.param("images"));
            synchronized (s) {
                s.reports.add(row);
            }
            return null;
        });
        // A super manager bans an account for a duration; the ban shows on that user's profile.
        routes.put("/user/user/forbidAccount", call -> {
            call.user();
            Store.User u = s.users.get(call.required("to_user_id"));
            if (u == null) throw new ApiError(ApiError.FAILED, "no such user");
            u.profile.put("forbid_duration", call.required("duration"));
            u.profile.put("forbid_desc", call.param("desc"));
            u.profile.put("forbid_device", call.param("device_forbid"));
            u.profile.put("forbid_ip", call.param("ip_forbid"));
            return null;
        });
        routes.put("/user/profile/images", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> img : s.images.values()) if (me.id.equals(img.get("user_id"))) list.add(img);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
        routes.put("/user/profile/addImage", call -> {
            Store.User me = call.user();
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("user_image_id", s.nextId());
            img.put("user_id", me.id);
            img.put("user_image_url", call.required("image_url"));
            img.put("user_image_check_flg", "C");
            s.images.put((String) img.get("user_image_id"), img);
            return img;
        });
        // image_ids is a comma-separated list; each must be the user's own photo.
        routes.put("/user/profile/deleteImage", call -> {
            Store.User me = call.user();
            String[] ids = call.required("image_ids").split(",");
            for (String id : ids) {
                Map<String, Object> img = s.images.get(id.trim());
                if (img == null || !me.id.equals(img.get("user_id"))) throw new ApiError(ApiError.FAILED, "no such photo " + id);
            }
            for (String id : ids) s.images.remove(id.trim());
            return null;
        });
        // The avatar under review is the user's present one; "C" while checking, "Y" once passed.
        routes.put("/user/profile/avatarCertification", call -> {
            Store.User me = call.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("certification_url", me.avatar);
            d.put("check_flg", me.profile.getOrDefault("avatar_check_flg", me.avatar.isEmpty() ? "" : "C"));
            return d;
        });
        routes.put("/user/profile/voiceWord", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String w : new String[]{"读一句你喜欢的歌词", "说说今天的心情", "介绍一下你自己"}) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("voice_word_value", w);
                list.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
        routes.put("/user/profile/select", call -> {
            Store.User me = call.user();
            String type = call.required("type");
            String options = OPTIONS.get(type);
            if (options == null) throw new ApiError(ApiError.FAILED, "no such option " + type);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", type);
            d.put("select", options);
            d.put(type, me.profile.getOrDefault(type, ""));
            return d;
        });
        routes.put("/user/profile/editInfo", call -> editInfo(s, call.user()));
        routes.put("/user/profile/rmVoiceIntro", call -> {
            Store.User me = call.user();
            me.profile.remove("user_voice_intro");
            me.profile.remove("user_voice_intro_duration");
            return editInfo(s, me);
        });
        // With phone: the code sent to it; without: the code sent to the user's phone, or the old password.
        routes.put("/user/profile/settingPassword", call -> {
            String newPassword = call.required("new_password");
            String phone = call.param("phone").trim();
            Store.User u = phone.isEmpty() ? call.user() : s.userByPhone(phone);
            if (u == null) throw new ApiError(ApiError.FAILED, "no account with this phone");
            if (!call.param("old_password").isEmpty()) {
                if (!u.password.equals(call.param("old_password"))) throw new ApiError(ApiError.FAILED, "wrong password");
            } else {
                String code = s.smsCodes.get(u.phone);
                if (code == null || !code.equals(call.required("code"))) throw new ApiError(ApiError.FAILED, "wrong code");
                s.smsCodes.remove(u.phone);
            }
            u.password = newPassword;
            return null;
        });
        // Wealth: exp is the coins the user has spent.
        routes.put("/user/profile/richLevel", call -> level(UserRoutes.basic(s, call.user()), spent(s, call.user())));
        // Charm: exp is what others spent on the user (profile user_charm_exp, kept by the gift paths).
        routes.put("/user/profile/charmLevel", call -> {
            Store.User me = call.user();
            return level(UserRoutes.basic(s, me), Long.parseLong(me.profile.getOrDefault("user_charm_exp", "0")));
        });
        routes.put("/user/profile/scoreLog", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : s.scoreLog) if (me.id.equals(row.get("user_id"))) list.add(0, row);
            return MallRoutes.page(list, call);
        });
        // Earnings ("dot") changes: the coin log's rows that carry a dot amount.
        routes.put("/user/profile/cashLog", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : s.coinLog) {
                if (me.id.equals(row.get("user_id")) && row.containsKey("dot")) list.add(0, row);
            }
            return MallRoutes.page(list, call);
        });
        // location "follow": whom to_user_id (default: the signed-in user) follows; "fans": who follows
        // them; "room_admin_and_room_black": room_id's admins and black list, or with search_key any
        // user found (the room's manage screen makes them admins or blacks), each row with its flags.
        routes.put("/user/user/list", call -> {
            Store.User me = call.user();
            String of = call.param("to_user_id").isEmpty() ? me.id : call.param("to_user_id");
            String location = call.param("location");
            String key = call.param("search_key");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User u : s.users.values()) {
                boolean in;
                Map<String, Object> room = null;
                if ("room_admin_and_room_black".equals(location)) {
                    room = LiveRoomRoutes.room(s, call.required("room_id"));
                    in = !key.isEmpty() || RoomAdminRoutes.set(room, "admins").contains(u.id) || RoomAdminRoutes.set(room, "blacks").contains(u.id);
                } else if ("follow".equals(location)) in = s.isFollowing(of, u.id);
                else if ("fans".equals(location)) in = s.isFollowing(u.id, of);
                else throw new ApiError(ApiError.FAILED, "no such list " + location);
                if (!in || (!key.isEmpty() && !u.nickname.contains(key) && !u.id.equals(key))) continue;
                Map<String, Object> row = UserRoutes.basic(s, u);
                row.put("user_follow_flg", s.isFollowing(me.id, u.id) ? "Y" : "N");
                if (room != null) {
                    row.put("is_admin", RoomAdminRoutes.set(room, "admins").contains(u.id) ? "Y" : "N");
                    row.put("is_black", RoomAdminRoutes.set(room, "blacks").contains(u.id) ? "Y" : "N");
                }
                list.add(row);
            }
            return MallRoutes.page(list, call);
        });
        // Nobility follows the wealth exp: a title for each NOBILITY_EXP step reached.
        routes.put("/user/profile/nobility", call -> {
            Store.User me = call.user();
            long exp = spent(s, me);
            Map<String, Object> d = UserRoutes.basic(s, me);
            d.put("user_rich_exp", String.valueOf(exp));
            int reached = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < NOBILITY.length; i++) {
                long need = NOBILITY_EXP * (i + 1);
                if (exp >= need) reached = i + 1;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nobility_level", String.valueOf(i + 1));
                row.put("nobility_name", NOBILITY[i]);
                row.put("level_exp", String.valueOf(need));
                row.put("progress_left_level_exp", String.valueOf(need - NOBILITY_EXP));
                row.put("progress_left_nobility_name", i == 0 ? "" : NOBILITY[i - 1]);
                row.put("progress_right_level_exp", String.valueOf(need));
                row.put("progress_right_nobility_name", NOBILITY[i]);
                row.put("rule", new ArrayList<>());
                list.add(row);
            }
            d.put("current_nobility_level", String.valueOf(reached));
            d.put("current_nobility_name", reached == 0 ? "" : NOBILITY[reached - 1]);
            d.put("current_level_exp", String.valueOf(reached * NOBILITY_EXP));
            d.put("list", list);
            d.put("nobility_withdraw_rule", new ArrayList<>());
            return d;
        });
        // The gift wall: each gift of the catalogue with gift_number, how many of it the user got
        // (Store.giftLog rows to the user: coin / gift_coin); type "all" keeps the gifts not got yet.
        routes.put("/user/user/userGetGiftLog", call -> {
            call.user();
            String of = call.required("to_user_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : s.gifts.values()) {
                long price = Math.max(1, Long.parseLong(String.valueOf(g.getOrDefault("gift_coin", "1"))));
                long got = 0;
                for (Map<String, Object> log : s.giftLog) {
                    if (of.equals(log.get("get_user_id")) && String.valueOf(g.get("gift_name")).equals(String.valueOf(log.get("gift_name")))) {
                        got += Math.max(1, Long.parseLong(String.valueOf(log.get("coin"))) / price);
                    }
                }
                if (got == 0 && !"all".equals(call.param("type"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(g);
                row.put("gift_number", String.valueOf(got));
                list.add(row);
            }
            return MallRoutes.page(list, call);
        });
        // Users by coins spent, highest first, and the signed-in user's own place.
        routes.put("/user/user/superUserRanking", call -> {
            Store.User me = call.user();
            List<Store.User> ranked = new ArrayList<>(s.users.values());
            ranked.removeIf(u -> spent(s, u) <= 0);
            ranked.sort((a, b) -> Long.compare(spent(s, b), spent(s, a)));
            int size = Math.max(1, call.intParam("pagesize", 20));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < ranked.size() && i < size; i++) list.add(rankRow(s, ranked.get(i), i + 1));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            d.put("user", rankRow(s, me, ranked.indexOf(me) + 1));
            return d;
        });
    }

    static long spent(Store s, Store.User u) {
        long n = 0;
        for (Map<String, Object> row : s.coinLog) {
            long coin = Long.parseLong(String.valueOf(row.get("coin")));
            if (u.id.equals(row.get("user_id")) && coin < 0) n -= coin;
        }
        return n;
    }

    private static Map<String, Object> rankRow(Store s, Store.User u, int rank) {
        Map<String, Object> row = UserRoutes.basic(s, u);
        row.put("rank", rank > 0 ? String.valueOf(rank) : "未上榜");
        row.put("score", String.valueOf(spent(s, u)));
        return row;
    }

    private static Map<String, Object> level(Map<String, Object> d, long exp) {
        long level = (long) Math.floor(Math.sqrt(exp / (double) LEVEL_EXP));
        d.put("user_level", String.valueOf(level));
        d.put("user_exp", exp);
        d.put("this_level_exp", LEVEL_EXP * level * level);
        d.put("next_level_exp", LEVEL_EXP * (level + 1) * (level + 1));
        // The level badges and the exp each one starts at.
        List<Map<String, Object>> rules = new ArrayList<>();
        for (long n = 1; n <= 5; n++) {
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("title", "Lv" + n);
            rule.put("detail", String.valueOf(LEVEL_EXP * n * n));
            rule.put("icon", "");
            rules.add(rule);
        }
        d.put("icon_rule", rules);
        return d;
    }

    private static Map<String, Object> editInfo(Store s, Store.User u) {
        Map<String, Object> d = new LinkedHashMap<>(u.profile);
        d.put("user_nickname", u.nickname);
        d.put("user_gender", u.gender);
        d.put("user_avatar", u.avatar);
        d.put("user_intro", u.intro);
        List<Map<String, Object>> images = new ArrayList<>();
        for (Map<String, Object> img : s.images.values()) if (u.id.equals(img.get("user_id"))) images.add(img);
        d.put("images", images);
        return d;
    }
}
