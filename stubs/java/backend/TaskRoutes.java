// Part of the backend stand-in (see BackendServer): the daily sign-in, once a day, which gives
// score points (10 a day, 10 more each day of a run, up to 70).
package backend;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

final class TaskRoutes implements Routes {
    static final int ALREADY_SIGNED_IN = 10002;

    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/user/task/signinAdd", call -> {
            Store.User me = call.user();
            LocalDate today = LocalDate.now();
            if (!s.signins.add(me.id + "@" + today)) throw new ApiError(ALREADY_SIGNED_IN, "already signed in today");
            int score = 10 * Math.min(7, run(s, me, today));
            me.score += score;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("score", score);
            d.put("user_score", String.valueOf(me.score));
            d.put("special_goods_flg", "N");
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
    }

    /** Days in a row, ending on day, that the user signed in. */
    private static int run(Store s, Store.User u, LocalDate day) {
        int n = 0;
        while (s.signins.contains(u.id + "@" + day.minusDays(n))) n++;
        return n;
    }
}
