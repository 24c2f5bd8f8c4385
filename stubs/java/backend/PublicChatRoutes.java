// Part of the backend stand-in (see BackendServer): platform broadcasts (paid lines shown to every
// room one after another, BROADCAST_SECONDS each; the price rises by INCR for each one waiting,
// and a broadcast coupon, profile "broadcast_coupon", pays instead of coins) and the ranking of
// big gifts pinned in the public chat (Store.topGiftMessages); and the public chat itself
// (Store.publicChats), where a line may be pinned on top for the pin price, which rises by
// TOP_INCR for each pin still showing (TOP_SECONDS). A line sent goes to everyone in the hall's
// chat room (HALL_CHAT_ROOM) over IM.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PublicChatRoutes implements Routes {
    static final long UNIT_PRICE = 100;
    static final long INCR = 10;
    static final int LIMIT = 30;
    static final long BROADCAST_SECONDS = 60;
    static final long TOP_PRICE = 50;
    static final long TOP_INCR = 50;
    static final long TOP_SECONDS = 300;
    /** The wait, in seconds, before the sender's next public chat line (the client counts it down). */
    static final int SEND_INTERVAL_SECONDS = 3;
    /** The IM chat room of the public chat hall (the index's room_id). */
    static final String HALL_CHAT_ROOM = "public-chat";

    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/live/publicchat/getAllPlatformBroadcastConfig", call -> {
            Store.User me = call.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("unit_price", String.valueOf(UNIT_PRICE));
            d.put("incr", String.valueOf(INCR));
            d.put("current_price", String.valueOf(price(s)));
            d.put("limit", String.valueOf(LIMIT));
            d.put("user_coin", String.valueOf(me.coin));
            d.put("broadcast_coupon", me.profile.getOrDefault("broadcast_coupon", "0"));
            // The rules the operator wrote for the broadcast (rows of title and content), shown from the dialog's title.
            d.put("desc", s.appConfig.getOrDefault("all_platform_broadcast_desc", new ArrayList<>()));
            return d;
        });
        // pay_coin must be the price now; it goes after the last one queued.
        routes.put("/live/publicchat/sendAllPlatformBroadcast", call -> {
            Store.User me = call.user();
            String content = call.required("content");
            if (content.length() > LIMIT) throw new ApiError(ApiError.FAILED, "at most " + LIMIT + " characters");
            long price = price(s);
            if ("Y".equals(call.param("use_coupon"))) {
                int coupons = Integer.parseInt(me.profile.getOrDefault("broadcast_coupon", "0"));
                if (coupons <= 0) throw new ApiError(ApiError.FAILED, "no broadcast coupon");
                me.profile.put("broadcast_coupon", String.valueOf(coupons - 1));
            } else {
                if (call.intParam("pay_coin", -1) != price) throw new ApiError(ApiError.FAILED, "the price is now " + price);
                if (me.coin < price) throw new ApiError(MallRoutes.SHORT_OF_COINS, "not enough coins");
                s.changeCoin(me, -price, "platform broadcast");
            }
            long now = now();
            long start = now;
            for (Map<String, Object> b : s.broadcasts) start = Math.max(start, (Long) b.get("remove_time"));
            Map<String, Object> b = new LinkedHashMap<>(UserRoutes.basic(s, me));
            b.put("id", s.nextId());
            b.put("content", content);
            b.put("room_id", call.param("room_id").isEmpty() ? "0" : call.param("room_id"));
            b.put("coin", String.valueOf(price));
            b.put("send_time", start);
            b.put("remove_time", start + BROADCAST_SECONDS);
            b.put("duration", String.valueOf(BROADCAST_SECONDS));
            s.broadcasts.add(b);
            return null;
        });
        // The broadcast showing now, if any (the server time is the response's t).
        routes.put("/live/publicchat/getCurrentShowBroadcast", call -> {
            call.user();
            long now = now();
            Map<String, Object> d = new LinkedHashMap<>();
            for (Map<String, Object> b : s.broadcasts) {
                if ((Long) b.get("send_time") <= now && now < (Long) b.get("remove_time")) d.put("row", text(b));
            }
            return d;
        });
        // Broadcasts already shown or showing, newest first; last_log_id keeps those older than it.
        routes.put("/live/publicchat/allPlatformBroadcastList", call -> {
            call.user();
            long now = now();
            int last = call.intParam("last_log_id", Integer.MAX_VALUE);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : s.broadcasts) {
                if ((Long) b.get("send_time") <= now && Integer.parseInt((String) b.get("id")) < last) list.add(0, text(b));
            }
            return MallRoutes.page(list, call);
        });
        // top_flg "Y" pays the pin price now and pins the line on top.
        routes.put("/live/publicchat/send", call -> {
            Store.User me = call.user();
            String content = call.required("content");
            Map<String, Object> line = new LinkedHashMap<>(UserRoutes.basic(s, me));
            line.put("public_chat_content", content);
            line.put("public_chat_create_time", String.valueOf(now()));
            // The message as the chat history shows it to everyone: a word line from its sender.
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("msgType", "public_chat_word");
            extra.put("content", content);
            extra.put("time", now());
            extra.put("top_flg", "Y".equals(call.param("top_flg")) ? "Y" : "N");
            extra.put("fromUser", UserRoutes.basic(s, me));
            line.put("public_chat_extra", extra);
            if ("Y".equals(call.param("top_flg"))) {
                long price = topPrice(s);
                if (me.coin < price) throw new ApiError(MallRoutes.SHORT_OF_COINS, "not enough coins");
                s.changeCoin(me, -price, "public chat top");
                line.put("top", now());
                line.put("coin", price);
            }
            s.publicChats.add(line);
            ImRoutes.pushToChatRoom(HALL_CHAT_ROOM, "public_chat", extra);
            // The answer is the line as sent, with the wait before the next one and the coins left.
            Map<String, Object> sent = new LinkedHashMap<>(extra);
            sent.put("intervalSecond", SEND_INTERVAL_SECONDS);
            sent.put("user_coin", String.valueOf(me.coin));
            return sent;
        });
        // The newest lines, oldest first as the chat shows them.
        routes.put("/live/publicchat/history", call -> {
            call.user();
            int size = Math.max(1, call.intParam("pagesize", 20));
            List<Map<String, Object>> all = s.publicChats;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", new ArrayList<>(all.subList(Math.max(0, all.size() - size), all.size())));
            return d;
        });
        // The line pinned on top now (the newest pin still showing) and the price of the next pin.
        routes.put("/live/publicchat/index", call -> {
            call.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("top_msg_coin", topPrice(s));
            d.put("room_id", HALL_CHAT_ROOM);
            for (Map<String, Object> line : s.publicChats) {
                if (!line.containsKey("top") || (Long) line.get("top") + TOP_SECONDS <= now()) continue;
                Map<String, Object> top = new LinkedHashMap<>(line);
                top.put("msg_content", line.get("public_chat_content"));
                top.put("duration", (Long) line.get("top") + TOP_SECONDS - now());
                d.put("top_msg", top);
            }
            return d;
        });
        // The pin price now, and the place among the pins showing that a pin at that price would take.
        routes.put("/live/publicchat/getTopIndex", call -> {
            call.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("top_msg_coin", String.valueOf(topPrice(s)));
            d.put("expected_rank", String.valueOf(showingPins(s) + 1));
            return d;
        });
        // type "max": by the gift's total coins, highest first; "latest_max": newest first.
        routes.put("/live/publicchat/getGiftTopMsgRanking", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>(s.topGiftMessages);
            if ("max".equals(call.param("type"))) {
                list.sort((a, b) -> Long.compare(coins(b), coins(a)));
            } else {
                java.util.Collections.reverse(list);
            }
            Map<String, Object> d = MallRoutes.page(list, call);
            d.put("rules", new ArrayList<>());
            return d;
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The price of one more broadcast: the unit price, and INCR for each one not yet shown. */
    static long price(Store s) {
        long now = now();
        long waiting = 0;
        for (Map<String, Object> b : s.broadcasts) if ((Long) b.get("send_time") > now) waiting++;
        return UNIT_PRICE + INCR * waiting;
    }

    private static long showingPins(Store s) {
        long n = 0;
        for (Map<String, Object> line : s.publicChats) {
            if (line.containsKey("top") && (Long) line.get("top") + TOP_SECONDS > now()) n++;
        }
        return n;
    }

    static long topPrice(Store s) {
        return TOP_PRICE + TOP_INCR * showingPins(s);
    }

    private static long coins(Map<String, Object> m) {
        return Long.parseLong(String.valueOf(m.getOrDefault("gift_total_coin", "0")));
    }

    /** The broadcast with its times as text, as HnBroadCastModel reads them. */
    private static Map<String, Object> text(Map<String, Object> b) {
        Map<String, Object> row = new LinkedHashMap<>(b);
        row.put("send_time", String.valueOf(b.get("send_time")));
        row.put("remove_time", String.valueOf(b.get("remove_time")));
        return row;
    }
}
