// Part of the backend stand-in (see BackendServer): the private chat's side of the server. The
// stickers the chat offers (Store.expressions, grouped by expression_category_id; category "-1"
// asks for all of them), the record of private messages the IM vendor delivered
// (Store.privateChats, newest page first, paged back by last_chat_id), and the notice a user is
// sent when someone writes to them three times in a row. Also the dialog list of the messages tab
// (one row per peer of Store.privateChats, newest first, with the peer's unread messages; with
// hide_stranger "1", peers that neither side follows are summed up in "stranger") and the quick
// chat match: the caller is paired with the user who has waited longest (Store.matchQueue) or
// waits, the match is kept in Store.quickMatches for the IM notice ("quick_match_success") that
// tells both sides, and a side's confirmation closes it.
package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatRoutes implements Routes {
    static final int CHAT_PAGE = 20;

    @Override
    public void register(Map<String, Route> routes, Store s) {
        dialogRoutes(routes, s);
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
        // The signed-in user's dialogs (HnMessageListDataModel.d), newest first, made from the
        // private messages delivered: each peer's last message and how many of theirs are unread.
        // With hide_stranger "1", peers that neither side follows are summed up in "stranger".
        routes.put("/user/message/list", call -> dialogs(s, call, "1".equals(call.param("hide_stranger")), false));
        // The stranger sheet: the dialogs with peers that neither side follows, a page of them.
        routes.put("/user/message/strangerList", call -> dialogs(s, call, false, true));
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

    private static void dialogRoutes(Map<String, Route> routes, Store s) {
        routes.put("/user/user/quickMatch", call -> {
            Store.User me = call.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("min_wait_seconds", 1);
            d.put("max_wait_seconds", 10);
            String other;
            synchronized (s) {
                s.matchQueue.remove(me.id);
                if (s.matchQueue.isEmpty()) {
                    s.matchQueue.add(me.id);
                    return d;
                }
                other = s.matchQueue.remove(0);
            }
            Map<String, Object> match = new LinkedHashMap<>();
            match.put("quick_match_id", s.nextId());
            match.put("user_id", me.id);
            match.put("success_user_id", other);
            match.put("confirmed", "N");
            s.quickMatches.put(String.valueOf(match.get("quick_match_id")), match);
            return d;
        });
        routes.put("/user/user/confirmQuickMatch", call -> {
            Store.User me = call.user();
            Map<String, Object> match = s.quickMatches.get(call.required("match_id"));
            if (match == null || !me.id.equals(match.get("user_id")) && !me.id.equals(match.get("success_user_id"))) {
                throw new ApiError(ApiError.FAILED, "no such match");
            }
            match.put("confirmed", "Y");
            return null;
        });
    }

    private static Map<String, Object> dialogs(Store s, Call call, boolean hide, boolean strangersOnly) throws ApiError {
        Store.User me = call.user();
        Map<String, Map<String, Object>> dialogs = new LinkedHashMap<>();
        Map<String, Object> stranger = null;
        int strangerUnread = 0;
        for (int i = s.privateChats.size() - 1; i >= 0; i--) {
            Map<String, Object> m = s.privateChats.get(i);
            String from = String.valueOf(m.get("user_chat_user_id"));
            String to = String.valueOf(m.get("user_chat_receive_user_id"));
            String peer = from.equals(me.id) ? to : to.equals(me.id) ? from : null;
            if (peer == null) continue;
            boolean unread = to.equals(me.id) && !"Y".equals(m.get("read"));
            boolean strange = !s.isFollowing(me.id, peer) && !s.isFollowing(peer, me.id);
            if (strangersOnly && !strange) continue;
            if (hide && strange) {
                if (stranger == null) {
                    stranger = new LinkedHashMap<>();
                    stranger.put("user_id", peer);
                    stranger.put("content", content(m));
                    stranger.put("time", m.get("user_chat_create_time"));
                }
                if (unread) strangerUnread++;
                continue;
            }
            Map<String, Object> d = dialogs.get(peer);
            if (d == null) {
                Store.User u = s.users.get(peer);
                d = new LinkedHashMap<>();
                d.put("user_id", peer);
                d.put("user_nickname", u == null ? peer : u.nickname);
                d.put("user_avatar", u == null ? "" : u.avatar);
                d.put("content", content(m));
                d.put("update_time", m.get("user_chat_create_time"));
                d.put("unread", 0);
                dialogs.put(peer, d);
            }
            if (unread) d.put("unread", (Integer) d.get("unread") + 1);
        }
        if (stranger != null) stranger.put("unread_num", strangerUnread);
        List<Map<String, Object>> rows = new ArrayList<>(dialogs.values());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("stranger", stranger);
        d.put("user_dialog", MallRoutes.page(rows, call).get("list"));
        return d;
    }

    private static String content(Map<String, Object> chat) {
        try {
            Map<?, ?> frame = new Gson().fromJson(String.valueOf(chat.get("user_chat_extra")), Map.class);
            Object data = frame == null ? null : frame.get("data");
            Object text = data instanceof Map ? ((Map<?, ?>) data).get("content") : null;
            return text == null ? "" : String.valueOf(text);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static Map<String, Object> list(List<Map<String, Object>> rows) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", rows);
        return d;
    }
}
