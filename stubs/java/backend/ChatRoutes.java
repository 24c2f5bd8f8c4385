// Part of the backend stand-in (see BackendServer): the private chat's side of the server. The
// stickers the chat offers (Store.expressions, grouped by expression_category_id; category "-1"
// asks for all of them), the record of private messages the IM vendor delivered
// (Store.privateChats, newest page first, paged back by last_chat_id), and the notice a user is
// sent when someone writes to them three times in a row.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatRoutes implements Routes {
    static final int CHAT_PAGE = 20;

    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/live/room/getExpressionCategory", call -> {
            Map<String, Map<String, Object>> cats = new LinkedHashMap<>();
            for (Map<String, Object> e : s.expressions) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("expression_category_id", e.get("expression_category_id"));
                c.put("expression_category_image", e.get("expression_category_image"));
                cats.putIfAbsent(String.valueOf(e.get("expression_category_id")), c);
            }
            return list(new ArrayList<>(cats.values()));
        });
        routes.put("/live/room/getExpression", call -> {
            String cat = call.required("category_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : s.expressions) {
                if ("-1".equals(cat) || cat.equals(String.valueOf(e.get("expression_category_id")))) out.add(e);
            }
            return list(out);
        });
        // The messages between the signed-in user and to_user_id, newest first; last_chat_id (not
        // "0") asks for the ones before it.
        routes.put("/user/message/chatList", call -> {
            Store.User me = call.user();
            String peer = call.required("to_user_id");
            String last = call.param("last_chat_id");
            long before = last == null || last.isEmpty() || "0".equals(last) ? Long.MAX_VALUE : Long.parseLong(last);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : s.privateChats) {
                String from = String.valueOf(m.get("user_chat_user_id"));
                String to = String.valueOf(m.get("user_chat_receive_user_id"));
                boolean pair = from.equals(me.id) && to.equals(peer) || from.equals(peer) && to.equals(me.id);
                if (pair && Long.parseLong(String.valueOf(m.get("user_chat_id"))) < before) rows.add(0, m);
            }
            Map<String, Object> d = list(rows.subList(0, Math.min(CHAT_PAGE, rows.size())));
            d.put("is_stranger", s.isFollowing(me.id, peer) || s.isFollowing(peer, me.id) ? "N" : "Y");
            return d;
        });
        routes.put("/user/message/notificationSend", call -> {
            Store.User me = call.user();
            Store.User to = s.users.get(call.required("to_user_id"));
            if (to == null) throw new ApiError(ApiError.FAILED, "no such user");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", to.id);
            m.put("kind", "message");
            m.put("type", call.required("category"));
            m.put("title", me.nickname);
            m.put("content", "");
            m.put("target_id", me.id);
            m.put("status", "N");
            s.systemMessages.add(m);
            return null;
        });
    }

    private static Map<String, Object> list(List<Map<String, Object>> rows) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", rows);
        return d;
    }
}
