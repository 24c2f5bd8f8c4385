// Part of the backend stand-in (see BackendServer): the mall's ornaments, bought with coins or
// score from the buyer's balance (codes 10027 and 10064 when it is short).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MallRoutes implements Routes {
    static final int SHORT_OF_COINS = 10027;
    static final int SHORT_OF_SCORE = 10064;

    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/ornament/ornament/list", call -> {
            Store.User me = call.user();
            String category = call.param("category");
            String buyCategory = call.param("buy_category");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : s.ornaments.values()) {
                if (!category.isEmpty() && !category.equals(o.get("ornament_category"))) continue;
                if (!buyCategory.isEmpty() && !buyCategory.equals(o.get("buy_category"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(o);
                row.put("user_ornament_get_category", s.owned.contains(me.id + ">" + o.get("ornament_id")) ? "buy" : "");
                list.add(row);
            }
            return page(list, call);
        });
        routes.put("/ornament/ornament/buy", call -> {
            Store.User me = call.user();
            Map<String, Object> o = s.ornaments.get(call.required("ornament_id"));
            if (o == null) throw new ApiError(ApiError.FAILED, "no such ornament");
            if ("score".equals(o.get("buy_category"))) {
                long price = Long.parseLong(String.valueOf(o.get("ornament_sale_score")));
                if (me.score < price) throw new ApiError(SHORT_OF_SCORE, "not enough points");
                s.changeScore(me, -price, "buy " + o.get("ornament_name"));
            } else {
                long price = Long.parseLong(String.valueOf(o.get("ornament_sale_coin")));
                if (me.coin < price) throw new ApiError(SHORT_OF_COINS, "not enough coins");
                s.changeCoin(me, -price, "buy " + o.get("ornament_name"));
            }
            s.owned.add(me.id + ">" + o.get("ornament_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user_coin", String.valueOf(me.coin));
            d.put("user_score", String.valueOf(me.score));
            return d;
        });
        // The signed-in user's coin changes, newest first (HnBillModel).
        routes.put("/user/profile/coinLog", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : s.coinLog) {
                if (me.id.equals(row.get("user_id"))) list.add(0, row);
            }
            return page(list, call);
        });
    }

    /** {"list": rows of the asked page (page from 1, pagesize default 20)}. */
    static Map<String, Object> page(List<Map<String, Object>> all, Call call) {
        int size = Math.max(1, call.intParam("pagesize", 20));
        int from = (Math.max(1, call.intParam("page", 1)) - 1) * size;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size)));
        return d;
    }
}
