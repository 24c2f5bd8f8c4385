// Part of the backend stand-in (see BackendServer): the settings screens' paths (black list, cancel account,
// customer service, about us, the list of personal information collected).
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
        // The personal information held about the signed-in user, by kind (1 account, 2 device), with
        // the time ranges a listing may be asked for and the detail page's base (app config).
        routes.put("/app/basic/collectInfoCategory", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] kind : COLLECT_KINDS) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("collect_info_id", kind[0]);
                row.put("collect_info_title", kind[1]);
                list.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("time_range", java.util.Arrays.asList(COLLECT_RANGES));
            d.put("content_url", s.appConfig.getOrDefault("collect_info_content_url", ""));
            d.put("list", list);
            return d;
        });
        // One kind's items that the store holds a value for, each with where it was collected and
        // how often (the device id: once per sign-in session).
        routes.put("/app/basic/collectInfoListing", call -> {
            Store.User me = call.user();
            if (!java.util.Arrays.asList(COLLECT_RANGES).contains(call.required("time_range"))) {
                throw new ApiError(ApiError.FAILED, "no such time range");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            if ("1".equals(call.required("category_id"))) {
                if (!me.phone.isEmpty()) list.add(collected("phone", "Phone number", "Sign in and account safety", "Sign in", 1));
                list.add(collected("nickname", "Nickname", "Shown on your profile", "Profile", 1));
                if (!me.avatar.isEmpty()) list.add(collected("avatar", "Avatar", "Shown on your profile", "Profile", 1));
            } else if (!me.device.isEmpty()) {
                long times;
                synchronized (s) {
                    times = s.sessions.values().stream().filter(me.id::equals).count();
                }
                list.add(collected("device", "Device id", "Account safety", "Sign in", times));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return d;
        });
    }

    private static final String[][] COLLECT_KINDS = {{"1", "Account information"}, {"2", "Device information"}};
    private static final String[] COLLECT_RANGES = {"Last 7 days", "Last 30 days", "Last 365 days"};

    private static Map<String, Object> collected(String id, String title, String purpose, String scene, long times) {
        Map<String, Object> sceneRow = new LinkedHashMap<>();
        sceneRow.put("collect_info_scene_remark", scene);
        sceneRow.put("collect_info_times", String.valueOf(times));
        List<Map<String, Object>> scenes = new ArrayList<>();
        scenes.add(sceneRow);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("collect_info_id", id);
        row.put("collect_info_title", title);
        row.put("collect_info_purpose", purpose);
        row.put("collect_info_scene", scenes);
        return row;
    }
}
