// Part of the backend stand-in (see BackendServer): the gift paths (the gift list, sending a gift
// with the sender's coins checked and taken and each receiver's share kept in Store.giftLog and as
// charm exp, an activity gift's prize, drawn gifts, the backpack and sending from it), from the
// gifts kept in the Store.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GiftRoutes implements Routes {
    /** The code the gift panels answer with the recharge prompt (HnGiftDialog.requestFail). */
    static final int NOT_ENOUGH_COIN = 10027;

    @Override
    public void register(Map<String, Route> routes, Store s) {
        // The gift panel's categories and gifts, with the caller's balance (HnGiftListModel.d).
        routes.put("/live/gift/index", call -> {
            Store.User me = call.user();
            Map<String, List<Map<String, Object>>> byCategory = new LinkedHashMap<>();
            synchronized (s) {
                for (Map<String, Object> gift : catalogue(s)) {
                    byCategory.computeIfAbsent((String) gift.get("category_name"), k -> new ArrayList<>()).add(item(gift));
                }
            }
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byCategory.entrySet()) {
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("category_id", e.getValue().get(0).get("category_id"));
                category.put("category_name", e.getKey());
                category.put("items", e.getValue());
                categories.add(category);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("time", "0");
            d.put("user_coin", String.valueOf(me.coin));
            d.put("user_score", String.valueOf(me.score));
            d.put("gift", categories);
            return d;
        });
        // Sends gift_number of a gift to each of user_ids; the coins come off the sender's balance
        // only when it covers them all, and go to the room's live earnings (HnSendGiftModel.d).
        routes.put("/live/gift/send", call -> {
            Store.User me = call.user();
            String giftId = call.required("gift_id");
            int number = call.intParam("gift_number", 0);
            if (number <= 0) throw new ApiError(ApiError.FAILED, "bad gift_number");
            List<Store.User> receivers = receivers(s, call);
            String roomId = call.param("room_id");
            synchronized (s) {
                Map<String, Object> gift = null;
                for (Map<String, Object> g : catalogue(s)) if (giftId.equals(g.get("gift_id"))) gift = g;
                if (gift == null) throw new ApiError(ApiError.FAILED, "no such gift");
                Map<String, Object> room = roomId.isEmpty() ? null : LiveRoomRoutes.room(s, roomId);
                long total = coin(gift) * number * receivers.size();
                if (me.coin < total) throw new ApiError(NOT_ENOUGH_COIN, "not enough coins");
                s.changeCoin(me, -total, "gift");
                if (room != null) room.put("live_coin", ((Number) room.getOrDefault("live_coin", 0L)).longValue() + total);
                log(s, me, receivers, roomId, room, gift, number);
                Map<String, Object> d = sent(s, me, roomId, gift, number, total, coin(gift) * number);
                reward(s, me, gift, d);
                return d;
            }
        });
        // Sends gift_number of a backpack item (knapsack_item_id, the caller's) to each of user_ids:
        // the count comes off the item, which goes when none is left; logged as a sent gift of its
        // coin value, which each receiver gains as charm; no coins are spent, so no wealth
        // (HnSendGiftModel.d).
        routes.put("/user/knapsack/sendGift", call -> {
            Store.User me = call.user();
            int number = call.intParam("gift_number", 0);
            if (number <= 0) throw new ApiError(ApiError.FAILED, "bad gift_number");
            List<Store.User> receivers = receivers(s, call);
            String roomId = call.param("room_id");
            synchronized (s) {
                String itemId = call.required("knapsack_item_id");
                Map<String, Object> item = s.gifts.get(itemId);
                if (item == null || !me.id.equals(item.get("knapsack_user_id"))) throw new ApiError(ApiError.FAILED, "no such item");
                int held = Integer.parseInt(String.valueOf(item.get("gift_number")));
                int needed = number * receivers.size();
                if (held < needed) throw new ApiError(ApiError.FAILED, "not enough in the backpack");
                if (held == needed) s.gifts.remove(itemId);
                else item.put("gift_number", String.valueOf(held - needed));
                Map<String, Object> room = roomId.isEmpty() ? null : LiveRoomRoutes.room(s, roomId);
                if (room != null) {
                    long total = coin(item) * needed;
                    room.put("live_coin", ((Number) room.getOrDefault("live_coin", 0L)).longValue() + total);
                }
                log(s, me, receivers, roomId, room, item, number);
                return sent(s, me, roomId, item, number, 0, coin(item) * number);
            }
        });
        // The gifts that can be drawn (gift_draw_flg "Y"), for the scrawl panel (HnGiftScrawlModel.d).
        routes.put("/live/gift/DrawFlgYList", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> g : catalogue(s)) if ("Y".equals(g.get("gift_draw_flg"))) list.add(item(g));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            d.put("user_coin", String.valueOf(me.coin));
            return d;
        });
        // A drawn gift (special_gift_json: one {x, y, gift} per stamp) sent to each of user_ids in
        // room_id: every stamp is one of its gift, paid at its catalogue price (HnSendGiftModel.d).
        routes.put("/live/gift/sendSpecial", call -> {
            Store.User me = call.user();
            List<Store.User> receivers = receivers(s, call);
            String roomId = call.param("room_id");
            com.google.gson.JsonArray stamps = com.google.gson.JsonParser.parseString(call.required("special_gift_json")).getAsJsonArray();
            if (stamps.size() == 0) throw new ApiError(ApiError.FAILED, "nothing drawn");
            synchronized (s) {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (com.google.gson.JsonElement e : stamps) counts.merge(e.getAsJsonObject().getAsJsonObject("gift").get("gift_id").getAsString(), 1, Integer::sum);
                long total = 0;
                Map<String, Map<String, Object>> gifts = new LinkedHashMap<>();
                for (Map<String, Object> g : catalogue(s)) if (counts.containsKey(g.get("gift_id"))) gifts.put((String) g.get("gift_id"), g);
                if (gifts.size() != counts.size()) throw new ApiError(ApiError.FAILED, "no such gift");
                for (Map.Entry<String, Integer> c : counts.entrySet()) total += coin(gifts.get(c.getKey())) * c.getValue() * receivers.size();
                if (me.coin < total) throw new ApiError(NOT_ENOUGH_COIN, "not enough coins");
                s.changeCoin(me, -total, "gift");
                Map<String, Object> room = roomId.isEmpty() ? null : LiveRoomRoutes.room(s, roomId);
                if (room != null) room.put("live_coin", ((Number) room.getOrDefault("live_coin", 0L)).longValue() + total);
                Map<String, Object> d = null;
                for (Map.Entry<String, Integer> c : counts.entrySet()) {
                    log(s, me, receivers, roomId, room, gifts.get(c.getKey()), c.getValue());
                    // The answer is the last gift's, with the exp of the whole drawing.
                    d = sent(s, me, roomId, gifts.get(c.getKey()), c.getValue(), total, total / receivers.size());
                }
                return d;
            }
        });
        // A gift's animation file (SVGA, MP4), as the operator uploaded it (source(s, name, bytes)).
        routes.put("/gift/source/", call -> {
            Map<String, Object> file = s.gifts.get("source:" + call.path.substring("/gift/source/".length()));
            if (file == null) throw new ApiError(ApiError.FAILED, "no such file: " + call.path);
            return file.get("bytes");
        });
        // The caller's backpack: gifts held as items (records with knapsack_user_id) (HnGiftBackpackModel.d).
        routes.put("/user/knapsack/gift", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> g : s.gifts.values()) {
                    if (me.id.equals(g.get("knapsack_user_id"))) list.add(g);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
        // The seat emoticons (HnRoomMicEmjioModel.d): a nobility emoticon (nobility_flg "Y") shows as
        // usable (nobility_show_flg "Y") once the caller's nobility reaches the one it names.
        routes.put("/live/room/seatEmoticon", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (s) {
                long reached = ProfileRoutes.spent(s, me) / ProfileRoutes.NOBILITY_EXP;
                for (Map<String, Object> e : emoticons(s)) {
                    Map<String, Object> row = new LinkedHashMap<>(e);
                    int level = (Integer) row.remove("nobility_level");
                    row.put("nobility_flg", level > 0 ? "Y" : "N");
                    row.put("nobility_name", level > 0 ? ProfileRoutes.NOBILITY[level - 1] : "");
                    row.put("nobility_show_flg", level > 0 && reached >= level ? "Y" : "N");
                    list.add(row);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
    }

    /** Uploads a gift animation file; the app fetches it from the address returned. */
    public static String source(BackendServer server, String name, byte[] bytes) {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("bytes", bytes);
        server.store().gifts.put("source:" + name, file);
        return server.url() + "/gift/source/" + name;
    }

    /** The seat emoticons (records with seat_emoticon_id), made on first use: two for everyone, one for a knight (nobility 1). */
    private static List<Map<String, Object>> emoticons(Store s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : s.gifts.values()) if (g.containsKey("seat_emoticon_id")) list.add(g);
        if (!list.isEmpty()) return list;
        Object[][] seed = {{"smile", 0}, {"cry", 0}, {"crown", 1}};
        for (Object[] row : seed) {
            Map<String, Object> e = new LinkedHashMap<>();
            String id = s.nextId();
            e.put("seat_emoticon_id", id);
            e.put("seat_emoticon_name", row[0]);
            e.put("seat_emoticon_icon", "");
            e.put("seat_emoticon_gif", "");
            e.put("nobility_level", row[1]);
            s.gifts.put("emoticon" + id, e);
            list.add(e);
        }
        return list;
    }

    /** The gifts on sale, made on first use: a rose and a heart (small), a sports car (a big SVGA), a ring (a love-wall gift shown 3 days). */
    static List<Map<String, Object>> catalogue(Store s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : s.gifts.values()) if (g.containsKey("gift_coin") && !g.containsKey("knapsack_user_id")) list.add(g);
        if (!list.isEmpty()) return list;
        Object[][] seed = {{"rose", "1", "N", "", ""}, {"heart", "10", "Y", "", ""}, {"sports car", "500", "N", "car.svga", ""},
                {"ring", "30", "N", "", "3"}};
        for (Object[] row : seed) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("gift_id", s.nextId());
            g.put("gift_name", row[0]);
            g.put("gift_coin", row[1]);
            g.put("gift_continuous_flg", row[2]);
            g.put("gift_source", row[3]);
            if (!"".equals(row[4])) {
                g.put("gift_love_wall_flg", "Y");
                g.put("love_wall_show_time", row[4]);
            }
            g.put("gift_logo", "");
            g.put("category_id", "1");
            g.put("category_name", "hot");
            s.gifts.put((String) g.get("gift_id"), g);
            list.add(g);
        }
        return list;
    }

    private static Map<String, Object> item(Map<String, Object> gift) {
        Map<String, Object> item = new LinkedHashMap<>(gift);
        item.put("gift_buy_category", "coin");
        item.putIfAbsent("nobility_flg", "N");
        item.put("gift_mp4_source", "");
        return item;
    }

    private static List<Store.User> receivers(Store s, Call call) throws ApiError {
        List<Store.User> receivers = new ArrayList<>();
        for (String id : call.required("user_ids").split(",")) {
            Store.User u = s.users.get(id.trim());
            if (u == null) throw new ApiError(ApiError.FAILED, "no such user");
            receivers.add(u);
        }
        return receivers;
    }

    /** A gift's price in coins (gift_coin; none: 0). */
    static long coin(Map<String, Object> gift) {
        return Long.parseLong(String.valueOf(gift.getOrDefault("gift_coin", "0")));
    }

    /** Adds exp to the user's charm (profile user_charm_exp, which ProfileRoutes' charm level reads). */
    static void addCharm(Store.User u, long exp) {
        u.profile.put("user_charm_exp", String.valueOf(Long.parseLong(u.profile.getOrDefault("user_charm_exp", "0")) + exp));
    }

    /**
     * One Store.giftLog row for each receiver (read by the ranks and the room income); each
     * receiver's charm exp grows by the coins of the row.
     */
    private static void log(Store s, Store.User me, List<Store.User> receivers, String roomId, Map<String, Object> room, Map<String, Object> gift, int number) {
        long each = coin(gift) * number;
        for (Store.User u : receivers) {
            addCharm(u, each);
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("user_id", me.id);
            log.put("get_user_id", u.id);
            log.put("room_id", roomId);
            log.put("coin", each);
            log.put("create_time", System.currentTimeMillis() / 1000);
            log.put("gift_name", gift.get("gift_name"));
            log.put("gift_logo", gift.get("gift_logo"));
            log.put("pk", room != null && room.get("pk_room_id") != null ? "Y" : "N");
            s.giftLog.add(log);
        }
    }

    /**
     * A gift in an activity (activity_reward: the gift_id, gift_name, gift_coin of the prize) puts one
     * prize into the sender's backpack on each send; the answer lists it (reward_list) with the
     * activity's page (btn_href) for the panel's reward dialog.
     */
    @SuppressWarnings("unchecked")
    private static void reward(Store s, Store.User me, Map<String, Object> gift, Map<String, Object> d) {
        if (!(gift.get("activity_reward") instanceof Map)) return;
        Map<String, Object> prize = (Map<String, Object>) gift.get("activity_reward");
        Map<String, Object> item = new LinkedHashMap<>(prize);
        String id = s.nextId();
        item.put("knapsack_item_id", id);
        item.put("knapsack_user_id", me.id);
        item.put("gift_number", "1");
        item.putIfAbsent("gift_logo", "");
        s.gifts.put(id, item);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", prize.get("gift_name"));
        row.put("number", "1");
        row.put("icon", item.get("gift_logo"));
        d.put("reward_list", List.of(row));
        d.put("btn_href", gift.getOrDefault("activity_href", ""));
    }

    /**
     * The answer to a send, with the room push that the app relays (HnSendGiftModel.d): rich_exp is
     * the wealth exp that the send added to the sender (the coins it took: ProfileRoutes.spent),
     * charm_exp the charm exp that it added to each receiver (user_charm_exp).
     */
    static Map<String, Object> sent(Store s, Store.User me, String roomId, Map<String, Object> gift, int number, long richExp, long charmExp) {
        Map<String, Object> push = new LinkedHashMap<>(item(gift));
        push.put("gift_number", String.valueOf(number));
        push.put("room_id", roomId);
        push.put("fuser", UserRoutes.basic(s, me));
        push.put("user_coin", String.valueOf(me.coin));
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", "send_gift");
        msg.put("data", push);
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"gift_id", "gift_name", "gift_logo", "gift_source"}) d.put(k, gift.get(k));
        d.put("gift_number", String.valueOf(number));
        d.put("user_coin", String.valueOf(me.coin));
        d.put("user_score", String.valueOf(me.score));
        d.put("rich_exp", String.valueOf(richExp));
        d.put("charm_exp", String.valueOf(charmExp));
        d.put("msg_push_data", msg);
        return d;
    }
}
