// Part of the backend stand-in (see BackendServer): the web pages' paths: the share card that a
// web page's "invite" link asks for (TxWebSkipActivity).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class WebRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        // The signed-in user's share card (HnShareUrlModel.d): the operator's share page (app
        // config "share_url", else this server's /share) with the user's invite code ("a", the
        // user id), the category and the banner (info_id) it was shared from.
        routes.put("/app/basic/shareInfo", call -> {
            Store.User me = call.user();
            Object page = s.appConfig.get("share_url");
            StringBuilder url = new StringBuilder(page != null ? page.toString() : "http://" + call.header("host") + "/share");
            url.append(url.indexOf("?") < 0 ? '?' : '&').append("a=").append(me.id);
            if (!call.param("category").isEmpty()) url.append("&category=").append(call.param("category"));
            if (!call.param("info_id").isEmpty()) url.append("&info_id=").append(call.param("info_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("share_url", url.toString());
            d.put("share_title", s.appConfig.getOrDefault("share_title", me.nickname));
            d.put("share_detail", s.appConfig.getOrDefault("share_detail", ""));
            d.put("share_icon", me.avatar);
            return d;
        });
    }
}
