// Part of the backend stand-in (see BackendServer): the settings screens' paths (black list, cancel account,
// customer service, about us).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SettingsRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        // remove_flg "Y" unblocks to_user_id, anything else blocks it.
        routes.put("/user/user/setBlack", call -> {
            Store.User me = call.user();
            Store.User u = s.users.get(call.required("to_user_id"));
            if (u == null) throw new ApiError(ApiError.FAILED, "no such user");
            if (u == me) throw new ApiError(ApiError.FAILED, "cannot block yourself");
            synchronized (s) {
                if ("Y".equals(call.param("remove_flg"))) s.blocks.remove(me.id + ">" + u.id);
                else s.blocks.add(me.id + ">" + u.id);
            }
            return null;
        });
        // The users the signed-in user blocked (HnUserListModel.d.list).
        routes.put("/user/user/blackList", call -> {
            Store.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (s) {
                for (String pair : s.blocks) {
                    if (!pair.startsWith(me.id + ">")) continue;
                    Store.User u = s.users.get(pair.substring(me.id.length() + 1));
                    if (u == null) continue;
                    Map<String, Object> row = UserRoutes.profile(s, u);
                    row.put("is_black", "Y");
                    list.add(row);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
        // Deletes the signed-in account and ends its session.
        routes.put("/user/user/cancelAccount", call -> {
            Store.User me = call.user();
            synchronized (s) {
                s.users.remove(me.id);
                s.blocks.removeIf(p -> p.startsWith(me.id + ">") || p.endsWith(">" + me.id));
            }
            s.closeSession(call.token());
            return null;
        });
        // The customer-service page: its FAQ rows (id, title), contact link and default reply, as the
        // app config holds them, and the caller's avatar.
        routes.put("/user/autoquestion/getDefaultQuestion", call -> {
            Store.User me = call.user();
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("user_avatar", me.avatar);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", s.appConfig.getOrDefault("customer_service_faq", new ArrayList<>()));
            d.put("customer_service_url", s.appConfig.getOrDefault("customer_service_url", ""));
            d.put("default_reply", s.appConfig.getOrDefault("customer_service_reply", ""));
            d.put("user", user);
            return d;
        });
            // The about page: the contact and copyright fields that the app config holds.
        routes.put("/app/basic/aboutUs", call -> {
            Map<String, Object> d = new LinkedHashMap<>();
            for (String key : new String[]{"slogan", "qrcode_image", "qrcode_remark", "service_phone", "service_qq",
                    "service_wechat", "service_email", "copyright_first", "copyright_second"}) {
                d.put(key, s.appConfig.getOrDefault(key, ""));
            }
            // The operator's contact rows of the side menu's about-us dialog ({name, icon_url, value}).
            d.put("service_list", s.appConfig.getOrDefault("service_list", new ArrayList<>()));
            return d;
        });
    }
}
