// Part of the backend stand-in (see BackendServer): /app/basic/config, the app-wide config, and
// /app/basic/carousel, a page's banners, /app/basic/monthSuperUserConfig, the monthly super-user settings.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ConfigRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        // Answers the config as the operator set it in the store; unset keys are left out, so the
        // app falls back to its own defaults for them.
        routes.put("/app/basic/config", call -> {
            synchronized (s) {
                return new LinkedHashMap<>(s.appConfig);
            }
        });
        // The banners of the page named by "type", split by slot; a page without any gets empty lists.
        routes.put("/app/basic/carousel", call -> {
            String type = call.param("type");
            Map<String, Object> d = new LinkedHashMap<>();
            List<Map<String, Object>> carousel = new ArrayList<>();
            List<Map<String, Object>> events = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> banner : s.carousels) {
                    if (!type.equals(banner.get("type"))) continue;
                    Map<String, Object> row = new LinkedHashMap<>(banner);
                    row.remove("type");
                    Object slot = row.remove("slot");
                    ("events_list".equals(slot) ? events : carousel).add(row);
                }
            }
            d.put("carousel", carousel);
            d.put("events_list", events);
            return d;
        });
        // The operator's settings, and whether the caller was one of last month's super users.
        routes.put("/app/basic/monthSuperUserConfig", call -> {
            synchronized (s) {
                Map<String, Object> d = new LinkedHashMap<>(s.superUserConfig);
                Store.User me = s.userByToken(call.token());
                d.put("is_last_month_super_user", me != null && s.lastMonthSuperUsers.contains(me.id) ? "Y" : "N");
                return d;
            }
        });
    }
}
