// Part of the backend stand-in (see BackendServer): the web pages' paths: the share card that a
// web page's "invite" link asks for (TxWebSkipActivity) and the invite page's card.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class WebRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        // The signed-in user's share card (HnShareUrlModel.d): the share link (shareUrl) with the
        // category and the banner (info_id) it was shared from.
        routes.put("/app/basic/shareInfo", call -> {
            Store.User me = call.user();
            StringBuilder url = new StringBuilder(shareUrl(s, call, me));
            if (!call.param("category").isEmpty()) url.append("&category=").append(call.param("category"));
            if (!call.param("info_id").isEmpty()) url.append("&info_id=").append(call.param("info_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("share_url", url.toString());
            d.put("share_title", s.appConfig.getOrDefault("share_title", me.nickname));
            d.put("share_detail", s.appConfig.getOrDefault("share_detail", ""));
            d.put("share_icon", me.avatar);
            return d;
        });
        // The invite page's card (HnInviteInfoModel.d.share): the same link, title and text.
        routes.put("/user/profile/inviteInfo", call -> {
            Store.User me = call.user();
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("url", shareUrl(s, call, me));
            share.put("title", s.appConfig.getOrDefault("share_title", me.nickname));
            share.put("content", s.appConfig.getOrDefault("share_detail", ""));
            share.put("image", me.avatar);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("share", share);
            return d;
        });
    }

    /** The operator's share page (app config "share_url", else this server's /share) with me's invite code ("a"). */
    static String shareUrl(Store s, Call call, Store.User me) {
        Object page = s.appConfig.get("share_url");
        String url = page != null ? page.toString() : "http://" + call.header("host") + "/share";
        return url + (url.contains("?") ? "&" : "?") + "a=" + me.id;
    }
}
