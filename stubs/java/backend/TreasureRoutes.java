// Part of the backend stand-in (see BackendServer): the mall's treasure boxes (records with
// treasure_id in Store.gifts, each naming the gifts it may hold in "prizes"), listed for sale and
// opened by the buyer: the coins come off the balance and each box opened puts one of its prizes,
// drawn at random, into the buyer's backpack.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class TreasureRoutes implements Routes {
    private final Random draw = new Random();

    @Override
    public void register(Map<String, Route> routes, Store s) {
        // The boxes on sale, as gift rows of the treasure kind, with the caller's balance (HnTreasureModel.d).
        routes.put("/live/gift/treasureList", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> t : s.gifts.values()) {
                    if (!t.containsKey("treasure_id")) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("gift_id", t.get("treasure_id"));
                    row.put("gift_name", t.get("gift_name"));
                    row.put("gift_coin", t.get("treasure_coin"));
                    row.put("gift_logo", t.getOrDefault("gift_logo", ""));
                    row.put("gift_buy_category", "coin");
                    row.put("goods_category", "treasure");
                    list.add(row);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user_coin", String.valueOf(me.coin));
            d.put("gift", list);
            return d;
        });
        // Opens gift_number boxes of the kind named by category; what they held (HnSendGiftModel.d.gift_list).
        routes.put("/live/treasure/open", call -> {
            Store.User me = call.user();
            int number = call.intParam("gift_number", 0);
            if (number <= 0) throw new ApiError(ApiError.FAILED, "bad gift_number");
            synchronized (s) {
                Map<String, Object> box = null;
                for (Map<String, Object> t : s.gifts.values()) {
                    if (call.required("category").equals(t.get("treasure_id"))) box = t;
                }
                if (box == null) throw new ApiError(ApiError.FAILED, "no such treasure");
                @SuppressWarnings("unchecked")
                List<String> prizes = (List<String>) box.get("prizes");
                long total = Long.parseLong(String.valueOf(box.get("treasure_coin"))) * number;
                if (me.coin < total) throw new ApiError(GiftRoutes.NOT_ENOUGH_COIN, "not enough coins");
                s.changeCoin(me, -total, "open " + box.get("gift_name"));
                Map<String, Map<String, Object>> won = new LinkedHashMap<>();
                for (int i = 0; i < number; i++) {
                    Map<String, Object> gift = s.gifts.get(prizes.get(draw.nextInt(prizes.size())));
                    Map<String, Object> line = won.computeIfAbsent((String) gift.get("gift_id"), k -> {
                        Map<String, Object> l = new LinkedHashMap<>();
                        for (String f : new String[]{"gift_id", "gift_name", "gift_logo", "gift_coin"}) l.put(f, gift.get(f));
                        l.put("gift_number", 0);
                        return l;
                    });
                    line.put("gift_number", (Integer) line.get("gift_number") + 1);
                }
                for (Map<String, Object> line : won.values()) {
                    line.put("gift_number", String.valueOf(line.get("gift_number")));
                    keep(s, me, line);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("user_coin", String.valueOf(me.coin));
                d.put("user_score", String.valueOf(me.score));
                d.put("gift_list", new ArrayList<>(won.values()));
                return d;
            }
        });
    }

    /** Adds what was won to the caller's backpack stack of that gift (GiftRoutes' backpack records). */
    private static void keep(Store s, Store.User me, Map<String, Object> line) {
        for (Map<String, Object> g : s.gifts.values()) {
            if (me.id.equals(g.get("knapsack_user_id")) && line.get("gift_id").equals(g.get("gift_id"))) {
                g.put("gift_number", String.valueOf(Integer.parseInt((String) g.get("gift_number"))
                        + Integer.parseInt((String) line.get("gift_number"))));
                return;
            }
        }
        Map<String, Object> item = new LinkedHashMap<>(line);
        String id = s.nextId();
        item.put("knapsack_item_id", id);
        item.put("knapsack_user_id", me.id);
        s.gifts.put(id, item);
    }
}
