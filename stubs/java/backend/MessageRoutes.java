// Part of the backend stand-in (see BackendServer): the message centre. System messages and notices
// are rows of store().systemMessages (user_id, kind "message" or "notice", type, title, content,
// target_id, target_url, status), put there by a test; a guild invite (type
// "organization_invite", target_id the guild) waits at status "C" until the user accepts ("Y",
// and joins) or refuses ("N"). Follow notices are made from the follows themselves.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/user/message/systemMessage", call -> MallRoutes.page(rows(s, call.user(), "message"), call));
        routes.put("/user/message/systemNotice", call -> MallRoutes.page(rows(s, call.user(), "notice"), call));
        // Who follows the signed-in user, newest first.
        routes.put("/user/message/followNotice", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String f : s.follows) {
                if (!f.endsWith(">" + me.id)) continue;
                Store.User u = s.users.get(f.substring(0, f.indexOf('>')));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", u.id);
                row.put("user_nickname", u.nickname);
                row.put("user_avatar", u.avatar);
                row.put("type", "follow");
                list.add(0, row);
            }
            return MallRoutes.page(list, call);
        });
        routes.put("/user/message/clearUnread", call -> {
            Store.User me = call.user();
            Store.User u = s.users.get(call.required("to_user_id"));
            if (u == null) throw new ApiError(ApiError.FAILED, "no such user");
            // The peer's messages to the signed-in user are read (the message list's unread count).
            for (Map<String, Object> m : s.privateChats) {
                if (u.id.equals(m.get("user_chat_user_id")) && me.id.equals(m.get("user_chat_receive_user_id"))) m.put("read", "Y");
            }
            return null;
        });
        routes.put("/user/organization/agreeInviteOrganization", call -> answer(s, call, "Y"));
        routes.put("/user/organization/disagreeInviteOrganization", call -> answer(s, call, "N"));
    }

    private static List<Map<String, Object>> rows(Store s, Store.User me, String kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : s.systemMessages) {
            if (me.id.equals(m.get("user_id")) && kind.equals(m.get("kind"))) list.add(0, m);
        }
        return list;
    }

    private static Object answer(Store s, Call call, String status) throws ApiError {
        Store.User me = call.user();
        String id = call.required("system_message_id");
        for (Map<String, Object> m : s.systemMessages) {
            if (!id.equals(m.get("system_message_id")) || !me.id.equals(m.get("user_id"))) continue;
            if (!"organization_invite".equals(m.get("type"))) throw new ApiError(ApiError.FAILED, "not an invite");
            if (!"C".equals(m.get("status"))) throw new ApiError(ApiError.FAILED, "already answered");
            if ("Y".equals(status)) {
                if (!GuildRoutes.guildOf(me).isEmpty()) throw new ApiError(ApiError.FAILED, "already in a guild");
                String guild = String.valueOf(m.get("target_id"));
                if (!s.guilds.containsKey(guild)) throw new ApiError(ApiError.FAILED, "no such guild");
                me.profile.put("organization_id", guild);
                me.profile.put("organization_role", "member");
            }
            m.put("status", status);
            return null;
        }
        throw new ApiError(ApiError.FAILED, "no such message");
    }
}
