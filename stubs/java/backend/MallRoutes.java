// Part of the backend stand-in (see BackendServer): the mall's ornaments, bought with coins or
// score from the buyer's balance (codes 10027 and 10064 when it is short) and worn through the
// profile fields (user_avatar_frame, user_bubble, ... hold an ornament id); special numbers and
// party-room licences, bought with coins.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MallRoutes implements Routes {
    static final int SHORT_OF_COINS = 10027;
    static final int SHORT_OF_SCORE = 10064;
    /** The profile field that holds the worn ornament of each category. */
    static final String[][] WORN = {
            {"user_avatar_frame", "avatar_frame"}, {"user_bubble", "bubble"}, {"user_mount", "mount"},
            {"user_entrance_effects", "entrance_effects"}, {"user_sound_wave", "sound_wave"},
            {"user_title_id", "title"}, {"user_profile_effects", "profile_effects"}, {"user_host_seat", "host_seat"},
    };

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
                row.putIfAbsent("ornament_buy_category", o.get("buy_category"));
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
            Map<String, Object> buy = new LinkedHashMap<>();
            buy.put("buy_time", System.currentTimeMillis() / 1000);
            buy.put("ornament_effective_day", String.valueOf(o.getOrDefault("ornament_effective_day", "-1")));
            s.ornamentBuys.put(me.id + ">" + o.get("ornament_id"), buy);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user_coin", String.valueOf(me.coin));
            d.put("user_score", String.valueOf(me.score));
            return d;
        });
        // What the signed-in user wears, by profile field.
        routes.put("/ornament/ornament/owner", call -> worn(s, call.user(), new LinkedHashMap<>()));
        routes.put("/ornament/ornament/ownerList", call -> {
            Store.User me = call.user();
            String category = call.param("category");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : s.ornaments.values()) {
                if (!s.owned.contains(me.id + ">" + o.get("ornament_id"))) continue;
                if (!category.isEmpty() && !category.equals(o.get("ornament_category"))) continue;
                list.add(timed(s, me, o));
            }
            // The page of owned ornaments, with what is worn now.
            return worn(s, me, page(list, call));
        });
        // The ornaments sold for score, by category.
        routes.put("/ornament/ornament/scoreShop", call -> {
            call.user();
            Map<String, Object> d = new LinkedHashMap<>();
            for (String category : Arrays.asList("avatar_frame", "bubble", "entrance_effects", "mount", "sound_wave")) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> o : s.ornaments.values()) {
                    if (category.equals(o.get("ornament_category")) && "score".equals(o.get("buy_category"))) list.add(o);
                }
                d.put(category, list);
            }
            return d;
        });
        // Unsold numbers of the category ("user" or "room").
        routes.put("/ornament/specialnumber/index", call -> {
            call.user();
            String category = call.param("category");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> n : s.specialNumbers.values()) {
                if (n.get("owner_id") == null && (category.isEmpty() || category.equals(n.get("category")))) list.add(n);
            }
            return page(list, call);
        });
        routes.put("/ornament/specialnumber/buyUserNumber", call -> buyNumber(s, call, "user"));
        routes.put("/ornament/specialnumber/buyRoomNumber", call -> buyNumber(s, call, "room"));
        routes.put("/ornament/specialnumber/partyLicenseList", call -> {
            call.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", new ArrayList<>(s.partyLicenses.values()));
            return d;
        });
        routes.put("/ornament/specialnumber/buyPartyLicense", call -> {
            Store.User me = call.user();
            Map<String, Object> l = s.partyLicenses.get(call.required("party_license_id"));
            if (l == null) throw new ApiError(ApiError.FAILED, "no such licence");
            if (s.owned.contains(me.id + ">licence" + l.get("party_license_id"))) throw new ApiError(ApiError.FAILED, "already held");
            long price = Long.parseLong(String.valueOf(l.get("party_license_coin")));
            if (me.coin < price) throw new ApiError(SHORT_OF_COINS, "not enough coins");
            s.changeCoin(me, -price, "buy " + l.get("party_license_name"));
            s.owned.add(me.id + ">licence" + l.get("party_license_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user_coin", String.valueOf(me.coin));
            d.put("text", "已获得" + l.get("party_license_name"));
            return d;
        });
        // One coin change in rows: what it was, and the amount (HnBillDetailModel).
        Route detail = call -> {
            Store.User me = call.user();
            String id = call.required("log_id");
            for (Map<String, Object> row : s.coinLog) {
                if (!id.equals(row.get("log_id")) || !me.id.equals(row.get("user_id"))) continue;
                List<Map<String, Object>> list = new ArrayList<>();
                for (String k : new String[]{"category_name", "coin", "create_time"}) {
                    Map<String, Object> line = new LinkedHashMap<>();
                    line.put("title", String.valueOf(row.get(k)));
                    line.put("target_type", "");
                    line.put("target_param", "");
                    list.add(line);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("list", list);
                return d;
            }
            throw new ApiError(ApiError.FAILED, "no such log");
        };
        routes.put("/user/profile/coinLogDetail", detail);
        routes.put("/user/profile/technicianCoinLogDetail", detail);
        // The coin changes that came from the user's paid services (rows marked technician).
        routes.put("/user/profile/technicianCoinLog", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : s.coinLog) {
                if (me.id.equals(row.get("user_id")) && "Y".equals(row.get("technician"))) list.add(0, row);
            }
            return page(list, call);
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

    private static Object buyNumber(Store s, Call call, String category) throws ApiError {
        Store.User me = call.user();
        Map<String, Object> n = s.specialNumbers.get(call.required("number_id"));
        if (n == null || !category.equals(n.get("category"))) throw new ApiError(ApiError.FAILED, "no such number");
        if (n.get("owner_id") != null) throw new ApiError(ApiError.FAILED, "already sold");
        long price = Long.parseLong(String.valueOf(n.get("special_number_coin")));
        if (me.coin < price) throw new ApiError(SHORT_OF_COINS, "not enough coins");
        s.changeCoin(me, -price, "buy number " + n.get("special_number"));
        n.put("owner_id", me.id);
        if ("user".equals(category)) me.profile.put("user_good_number", String.valueOf(n.get("special_number")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("user_coin", String.valueOf(me.coin));
        return d;
    }

    /**
     * Puts into d, under its profile field, each owned ornament that the user wears, and for a slot
     * with none an ornament of id "0" (the app's "nothing worn").
     */
    static Map<String, Object> worn(Store s, Store.User me, Map<String, Object> d) {
        for (String[] w : WORN) {
            Map<String, Object> o = s.ornaments.get(me.profile.getOrDefault(w[0], ""));
            if (o == null || !s.owned.contains(me.id + ">" + o.get("ornament_id"))) {
                o = new LinkedHashMap<>();
                o.put("ornament_id", "0");
            } else {
                o = timed(s, me, o);
            }
            d.put(w[0], o);
        }
        return d;
    }

    /**
     * The owned ornament with its time as the screens read it: ornament_effective_day of the buy,
     * ornament_expire_time (seconds, "-1" for ever), show_time (the time left: days, else hours)
     * and expire_flg. One owned without a buy (given by the operator) keeps the ornament's days
     * from now.
     */
    static Map<String, Object> timed(Store s, Store.User me, Map<String, Object> o) {
        Map<String, Object> row = new LinkedHashMap<>(o);
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> buy = s.ornamentBuys.get(me.id + ">" + o.get("ornament_id"));
        String days = buy != null ? String.valueOf(buy.get("ornament_effective_day")) : String.valueOf(o.getOrDefault("ornament_effective_day", "-1"));
        row.put("ornament_effective_day", days);
        if ("-1".equals(days)) {
            row.put("ornament_expire_time", "-1");
            row.put("show_time", "永久");
            row.put("expire_flg", "N");
            return row;
        }
        long expire = (buy != null ? ((Number) buy.get("buy_time")).longValue() : now) + Long.parseLong(days) * 86400;
        long left = expire - now;
        row.put("ornament_expire_time", String.valueOf(expire));
        row.put("show_time", left <= 0 ? "已过期" : left >= 86400 ? (left + 86399) / 86400 + "天" : (left + 3599) / 3600 + "小时");
        row.put("expire_flg", left <= 0 ? "Y" : "N");
        return row;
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
