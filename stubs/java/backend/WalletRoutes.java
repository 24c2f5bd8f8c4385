// Part of the backend stand-in (see BackendServer): the wallet. Recharge options and orders (an
// order stays unpaid, and credits nothing, until a test marks it paid with Store.markPaid), the
// bank card, withdrawals (taken from the coin balance at once, then left "C" = under review),
// the recharge and withdraw logs, gift codes (Store.giftCodes: code -> coins, used once each), and
// room and private red packets (their amount and the redpacket_rate fee taken from the sender's coins;
// each user takes one share of a room packet, an even split of what is left).
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletRoutes implements Routes {
    static final int SHORT_OF_COINS = 10027;
    /** The server's recharge price list: rupees paid -> coins given. */
    static final long[][] COMBOS = {{100, 100}, {300, 300}, {500, 500}, {1000, 1000}};
    /** The payment channels every combo offers: id, name. */
    static final String[][] CHANNELS = {{"1", "UPI"}, {"2", "Card"}};
    /** The withdraw amounts offered, in coins. */
    static final long[] WITHDRAW_AMOUNTS = {100, 200, 500};
    /** The withdraw fee, in percent of the amount. */
    static final long WITHDRAW_FEE_PERCENT = 2;

    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/api/v1/recharge/payment-options", call -> rechargeIndex(call.user()));
        routes.put("/user/recharge/index", call -> rechargeIndex(call.user()));
        routes.put("/api/v1/recharge/orders", call -> {
            Store.User me = call.user();
            long[] combo = combo(call.required("recharge_combo_id"));
            String channel = call.required("payment_channel_id");
            if (combo == null) throw new ApiError(ApiError.FAILED, "no such recharge combo");
            if (channelName(channel) == null) throw new ApiError(ApiError.FAILED, "no such payment channel");
            String id = s.nextId();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("order_id", id);
            order.put("order_no", "R" + id);
            order.put("user_id", me.id);
            order.put("fee", combo[0]);
            order.put("coin", combo[1]);
            order.put("channel", channelName(channel));
            order.put("paid", false);
            order.put("create_time", System.currentTimeMillis() / 1000);
            s.orders.put(id, order);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("order_no", "R" + id);
            // The payment page is the provider's; here it is only an address that names the order.
            d.put("pay_link", call.header("host").isEmpty() ? "" : "http://" + call.header("host") + "/pay/" + id);
            return d;
        });
        routes.put("/user/recharge/rechargeLog", call -> {
            Store.User me = call.user();
            long from = longParam(call, "start_time", 0), to = longParam(call, "end_time", Long.MAX_VALUE);
            List<Map<String, Object>> list = new ArrayList<>();
            long total = 0;
            for (Map<String, Object> o : s.orders.values()) {
                long t = ((Number) o.get("create_time")).longValue();
                if (!me.id.equals(o.get("user_id")) || t < from || t > to) continue;
                boolean paid = Boolean.TRUE.equals(o.get("paid"));
                if (paid) total += ((Number) o.get("fee")).longValue();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_recharge_order_id", o.get("order_id"));
                row.put("user_recharge_order_number", o.get("order_no"));
                row.put("user_recharge_order_fee", String.valueOf(o.get("fee")));
                row.put("user_recharge_order_status", paid ? "success" : "pending");
                row.put("user_recharge_order_type", o.get("channel"));
                row.put("user_recharge_order_create_time", String.valueOf(t));
                list.add(0, row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("rechargeTotal", String.valueOf(total));
            d.put("list", list);
            return d;
        });
        routes.put("/user/withdraw/saveBankAccount", call -> {
            Store.User me = call.user();
            String ifsc = call.required("account_ifsc");
            if (ifsc.length() != 11) throw new ApiError(ApiError.FAILED, "invalid IFSC");
            me.profile.put("bank_name", call.required("account_name"));
            me.profile.put("bank_number", call.required("account_number"));
            me.profile.put("bank_ifsc", ifsc);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("account", me.profile.get("bank_number"));
            d.put("ifsc", ifsc);
            return d;
        });
        routes.put("/user/withdraw/index", call -> {
            Store.User me = call.user();
            String category = call.param("category").isEmpty() ? "cash" : call.param("category");
            List<Map<String, Object>> combos = new ArrayList<>();
            for (long amount : WITHDRAW_AMOUNTS) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("combo_id", String.valueOf(amount));
                c.put("category", category);
                c.put("coin", String.valueOf(amount));
                c.put("consume", String.valueOf(amount));
                combos.add(c);
            }
            Map<String, Object> bank = new LinkedHashMap<>();
            bank.put("user_bank_name", me.profile.getOrDefault("bank_name", ""));
            bank.put("user_bank_number", me.profile.getOrDefault("bank_number", ""));
            bank.put("user_bank_ifsc", me.profile.getOrDefault("bank_ifsc", ""));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", combos);
            d.put("user_bank_info", bank);
            d.put("remaining_withdraw_limit", String.valueOf(me.coin));
            return d;
        });
        routes.put("/user/withdraw/calculateServiceCharge", call -> {
            Store.User me = call.user();
            long cash = amount(call.required("cash"));
            Map<String, Object> d = balances(me);
            d.put("withdraw_cash", String.valueOf(cash));
            d.put("service_charge", String.valueOf(cash * WITHDRAW_FEE_PERCENT / 100));
            return d;
        });
        routes.put("/live/redenvelopet/sendRedEnvelopeT", call -> {
            Store.User me = call.user();
            long money = amount(call.required("money"));
            long count = amount(call.required("list_count"));
            if (money <= 0 || count <= 0 || count > money) throw new ApiError(ApiError.FAILED, "invalid red packet");
            String roomId = call.required("room_id");
            Map<String, Object> p = payRedPacket(s, me, money, count, call.param("content"));
            p.put("room_id", roomId);
            p.put("get_type", call.param("get_type"));
            return balances(me);
        });
        routes.put("/live/redenvelopet/sendChat", call -> {
            Store.User me = call.user();
            long money = amount(call.required("money"));
            if (money <= 0) throw new ApiError(ApiError.FAILED, "invalid red packet");
            String toUserId = call.required("to_user_id");
            payRedPacket(s, me, money, 1, call.param("content")).put("to_user_id", toUserId);
            return balances(me);
        });
        // One share of a room packet for a user who has none yet: an even split of what is left,
        // the last share taking the rest.
        routes.put("/live/redenvelopet/takeRedEnvelope", call -> {
            Store.User me = call.user();
            Map<String, Object> p = redPacket(s, call);
            List<String> takers = takers(p);
            long left = Long.parseLong(String.valueOf(p.get("nums"))), coin = Long.parseLong(String.valueOf(p.get("last_coin")));
            if (takers.contains(me.id)) throw new ApiError(ApiError.FAILED, "red packet already taken");
            if (left <= 0) throw new ApiError(ApiError.FAILED, "red packet is empty");
            long share = left == 1 ? coin : coin / left;
            p.put("nums", String.valueOf(left - 1));
            p.put("last_coin", String.valueOf(coin - share));
            takers.add(me.id);
            p.put("got_" + me.id, String.valueOf(share));
            s.changeCoin(me, share, "red packet");
            return new LinkedHashMap<>();
        });
        routes.put("/live/redenvelopet/RedEnvelopeDetail", call -> {
            Store.User me = call.user();
            Map<String, Object> p = redPacket(s, call);
            Store.User sender = s.users.get(String.valueOf(p.get("user_id")));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", sender == null ? "" : sender.nickname);
            d.put("coin", p.get("money"));
            d.put("status", "0".equals(p.get("nums")) ? "over" : "ing");
            d.put("fast_left_seconds", 0);
            d.put("left_seconds", 0);
            for (String k : new String[]{"nums", "all_nums", "last_coin"}) d.put(k, p.get(k));
            d.put("get_coin", p.getOrDefault("got_" + me.id, "0"));
            // Each taker with the share taken (content) and the coin's name.
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : takers(p)) {
                Store.User taker = s.users.get(id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("avatar", taker.avatar);
                row.put("nickname", taker.nickname);
                row.put("content", p.get("got_" + id));
                row.put("tId", p.get("id"));
                row.put("coinName", s.appConfig.getOrDefault("coin_name", ""));
                list.add(row);
            }
            d.put("list", list);
            return d;
        });
        routes.put("/user/withdraw/add", call -> {
            Store.User me = call.user();
            long cash = amount(call.required("cash"));
            String account = call.required("account");
            if (!account.equals(me.profile.get("bank_number"))) throw new ApiError(ApiError.FAILED, "bank card not bound");
            if (cash > me.coin) throw new ApiError(SHORT_OF_COINS, "not enough coins");
            s.changeCoin(me, -cash, "withdraw");
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("id", s.nextId());
            w.put("user_id", me.id);
            w.put("money", String.valueOf(cash - cash * WITHDRAW_FEE_PERCENT / 100));
            w.put("consume", String.valueOf(cash));
            w.put("service_charge", String.valueOf(cash * WITHDRAW_FEE_PERCENT / 100));
            w.put("user_withdraw_account", account);
            w.put("user_realname", call.param("name"));
            w.put("status", "C");
            w.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            s.withdrawals.add(w);
            Map<String, Object> d = balances(me);
            d.put("withdraw_cash", w.get("money"));
            return d;
        });
        routes.put("/user/withdraw/log", call -> {
            Store.User me = call.user();
            long from = longParam(call, "start_time", 0), to = longParam(call, "end_time", Long.MAX_VALUE);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> w : s.withdrawals) {
                long t = Long.parseLong(String.valueOf(w.get("create_time")));
                if (me.id.equals(w.get("user_id")) && t >= from && t <= to) list.add(0, w);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
        routes.put("/app/basic/redeemCode", call -> {
            Store.User me = call.user();
            String code = call.required("code");
            Long coins = s.giftCodes.remove(code);
            if (coins == null) throw new ApiError(ApiError.FAILED, "invalid or used code");
            s.changeCoin(me, coins, "redeem code");
            Map<String, Object> reward = new LinkedHashMap<>();
            reward.put("name", "Coins");
            reward.put("num", coins);
            reward.put("url", "");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user_coin", String.valueOf(me.coin));
            d.put("message", "");
            d.put("list", Arrays.asList(reward));
            return d;
        });
    }

    private static Map<String, Object> rechargeIndex(Store.User me) {
        List<Map<String, Object>> channels = new ArrayList<>();
        for (int i = 0; i < CHANNELS.length; i++) {
            Map<String, Object> ch = new LinkedHashMap<>();
            ch.put("payment_channel_id", CHANNELS[i][0]);
            ch.put("name", CHANNELS[i][1]);
            ch.put("is_default", i == 0);
            ch.put("sort", i);
            channels.add(ch);
        }
        List<Map<String, Object>> combos = new ArrayList<>();
        for (long[] c : COMBOS) {
            Map<String, Object> combo = new LinkedHashMap<>();
            combo.put("recharge_combo_id", String.valueOf(c[0]));
            combo.put("recharge_combo_fee", String.valueOf(c[0]));
            combo.put("recharge_combo_coin", String.valueOf(c[1]));
            combo.put("payment_channels", channels);
            combo.put("ext_reward", new ArrayList<>());
            combos.add(combo);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", me.id);
        user.put("user_nickname", me.nickname);
        user.put("user_coin", String.valueOf(me.coin));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("user", user);
        d.put("recharge_combo", combos);
        d.put("recharge_category", channels);
        return d;
    }

    /** Takes a red packet's amount and the redpacket_rate fee from the sender and stores the packet. */
    private static Map<String, Object> payRedPacket(Store s, Store.User me, long money, long count, String content)
            throws ApiError {
        Object rate = s.appConfig.get("redpacket_rate");
        long total = money + money * (rate == null ? 0 : Long.parseLong(rate.toString())) / 100;
        if (total > me.coin) throw new ApiError(SHORT_OF_COINS, "not enough coins");
        s.changeCoin(me, -total, "red packet");
        Map<String, Object> p = new LinkedHashMap<>();
        String id = s.nextId();
        p.put("id", id);
        p.put("user_id", me.id);
        p.put("money", String.valueOf(money));
        p.put("nums", String.valueOf(count));
        p.put("all_nums", String.valueOf(count));
        p.put("last_coin", String.valueOf(money));
        p.put("content", content);
        s.redPackets.put(id, p);
        return p;
    }

    private static Map<String, Object> redPacket(Store s, Call call) throws ApiError {
        Map<String, Object> p = s.redPackets.get(call.required("t_id"));
        if (p == null) throw new ApiError(ApiError.FAILED, "no such red packet");
        return p;
    }

    @SuppressWarnings("unchecked")
    private static List<String> takers(Map<String, Object> p) {
        return (List<String>) p.computeIfAbsent("takers", k -> new ArrayList<String>());
    }

    private static Map<String, Object> balances(Store.User me) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("user_coin", String.valueOf(me.coin));
        return d;
    }

    private static long[] combo(String id) {
        for (long[] c : COMBOS) if (String.valueOf(c[0]).equals(id)) return c;
        return null;
    }

    private static String channelName(String id) {
        for (String[] c : CHANNELS) if (c[0].equals(id)) return c[1];
        return null;
    }

    private static long amount(String text) throws ApiError {
        try {
            long v = Long.parseLong(text.trim());
            if (v <= 0) throw new NumberFormatException();
            return v;
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.FAILED, "invalid amount");
        }
    }

    private static long longParam(Call call, String key, long fallback) {
        try {
            return Long.parseLong(call.param(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
