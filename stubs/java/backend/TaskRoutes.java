// Part of the backend stand-in (see BackendServer): the daily sign-in, once a day, which gives
// score points (10 a day, 10 more each day of a run, up to 70); the task centre, whose one-off
// tasks are done when the user's state shows it (a photo, a voice introduction, a phone) and pay
// their score once when claimed; and score exchanged for stars.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

final class TaskRoutes implements Routes {
    static final int ALREADY_SIGNED_IN = 10002;
    /** One-off tasks: id, task_flg, name, reward score, and when the user has done it. */
    static final Object[][] ONCE_TASKS = {
            {"1", "task_once_set_image", "上传一张相册照片", 20, (BiPredicate<Store, Store.User>) (s, u) -> {
                for (Map<String, Object> img : s.images.values()) if (u.id.equals(img.get("user_id"))) return true;
                return false;
            }},
            {"2", "task_once_set_voice", "录制声音介绍", 20, (BiPredicate<Store, Store.User>) (s, u) ->
                    !u.profile.getOrDefault("user_voice_intro", "").isEmpty()},
            {"3", "task_once_bind_phone", "绑定手机号", 30, (BiPredicate<Store, Store.User>) (s, u) -> !u.phone.isEmpty()},
    };
    /** Stars to be had for score: {stars, score}. */
    static final int[][] EXCHANGE = {{1, 100}, {5, 450}, {10, 850}};

    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/user/task/signinAdd", call -> {
            Store.User me = call.user();
            LocalDate today = LocalDate.now();
            if (!s.signins.add(me.id + "@" + today)) throw new ApiError(ALREADY_SIGNED_IN, "already signed in today");
            int score = 10 * Math.min(7, run(s, me, today));
            s.changeScore(me, score, "sign in");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("score", score);
            d.put("user_score", String.valueOf(me.score));
            // The seventh day of a run is the special day of signin_config: a blind box, here of its points.
            boolean box = run(s, me, today) % 7 == 0;
            d.put("special_goods_flg", box ? "Y" : "N");
            if (box) d.put("special_goods_category", "score");
            return d;
        });
        routes.put("/user/task/signinDetail", call -> {
            Store.User me = call.user();
            LocalDate today = LocalDate.now();
            boolean signed = s.signins.contains(me.id + "@" + today);
            int run = run(s, me, signed ? today : today.minusDays(1));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("today_is_signin", signed ? "Y" : "N");
            d.put("today_score", 10 * Math.min(7, signed ? run : run + 1));
            d.put("user_signin_serial_total", run);
            return d;
        });
        tasks(routes, s);
    }

    private static void tasks(Map<String, Route> routes, Store s) {
        routes.put("/user/task/index", call -> {
            Store.User me = call.user();
            LocalDate today = LocalDate.now();
            boolean signed = s.signins.contains(me.id + "@" + today);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("today_is_signin", signed ? "Y" : "N");
            d.put("user_signin_serial_total", run(s, me, signed ? today : today.minusDays(1)));
            d.put("user_score", String.valueOf(me.score));
            List<Map<String, Object>> config = new ArrayList<>();
            for (int day = 1; day <= 7; day++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_signin_serial_total", day);
                row.put("user_signin_score", 10 * day);
                row.put("user_signin_special_flg", day == 7 ? "Y" : "N");
                config.add(row);
            }
            d.put("signin_config", config);
            List<Map<String, Object>> once = new ArrayList<>();
            for (Object[] t : ONCE_TASKS) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("task_id", t[0]);
                row.put("task_flg", t[1]);
                row.put("task_name", t[2]);
                row.put("task_reward_score", String.valueOf(t[3]));
                // "Y" claimed (the app hides it), "C" done and to be claimed, "N" not done.
                row.put("reward_flg", claimed(me, t) ? "Y" : done(s, me, t) ? "C" : "N");
                once.add(row);
            }
            d.put("once_task_list", once);
            d.put("daily_task_list", new ArrayList<>());
            List<Map<String, Object>> exchange = new ArrayList<>();
            for (int[] e : EXCHANGE) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("star", e[0]);
                row.put("score", e[1]);
                exchange.add(row);
            }
            d.put("exchange_star", exchange);
            d.put("exchange_rule", "积分可兑换星星");
            return d;
        });
        // Pays a done, unclaimed task's score once.
        routes.put("/user/task/getReward", call -> {
            Store.User me = call.user();
            String id = call.required("task_id");
            for (Object[] t : ONCE_TASKS) {
                if (!t[0].equals(id)) continue;
                if (claimed(me, t)) throw new ApiError(ApiError.FAILED, "reward already claimed");
                if (!done(s, me, t)) throw new ApiError(ApiError.FAILED, "task not done");
                me.profile.put("task_claimed_" + id, "Y");
                s.changeScore(me, (Integer) t[3], "task " + t[2]);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("score", String.valueOf(t[3]));
                d.put("user_score", String.valueOf(me.score));
                return d;
            }
            throw new ApiError(ApiError.FAILED, "no such task");
        });
        routes.put("/ornament/ornament/scoreExchangeStars", call -> {
            Store.User me = call.user();
            String stars = call.required("star_num");
            for (int[] e : EXCHANGE) {
                if (!String.valueOf(e[0]).equals(stars)) continue;
                if (me.score < e[1]) throw new ApiError(MallRoutes.SHORT_OF_SCORE, "not enough points");
                s.changeScore(me, -e[1], "exchange " + e[0] + " stars");
                long have = Long.parseLong(me.profile.getOrDefault("user_star", "0"));
                me.profile.put("user_star", String.valueOf(have + e[0]));
                return null;
            }
            throw new ApiError(ApiError.FAILED, "no such exchange");
        });
    }

    @SuppressWarnings("unchecked")
    private static boolean done(Store s, Store.User u, Object[] task) {
        return ((BiPredicate<Store, Store.User>) task[4]).test(s, u);
    }

    private static boolean claimed(Store.User u, Object[] task) {
        return "Y".equals(u.profile.get("task_claimed_" + task[0]));
    }

    /** Days in a row, ending on day, that the user signed in. */
    private static int run(Store s, Store.User u, LocalDate day) {
        int n = 0;
        while (s.signins.contains(u.id + "@" + day.minusDays(n))) n++;
        return n;
    }
}
