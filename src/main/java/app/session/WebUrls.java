/*
 * Builds web page addresses from the base URL given by the inherited getWebHttpUrl. Each named
 * page passes its file name to agreementUrl, which joins the base, /agreement/, the app flag and
 * the file name. For example, base BASE and flag F with red_envelope.html give
 * BASE/agreement/F/red_envelope.html.
 */
package app.session;

import com.hn.library.config.NetConstant;

import com.hn.library.device.AppContextHolder;

public class WebUrls extends NetConstant {

    public static String redEnvelopeUrl() {
        return agreementUrl("red_envelope.html");
    }

    public static String sdkCollectInfoUrl() {
        return agreementUrl("sdk_collect_info.html");
    }

    public static String postsRuleUrl() {
        return agreementUrl("posts_rule.html");
    }

    public static String appCollectInfoUrl() {
        return agreementUrl("app_collect_info.html");
    }

    public static String agreementUrl(String fileName) {
        // The base and the app flag are read on every call, unlike applyForAnchorUrl, which is
        // computed once when the class loads.
        return getWebHttpUrl() + "/agreement/" + AppContextHolder.getAppFlag() + "/" + fileName;
    }

    /**
     * 申请主播
     */
    public static final String applyForAnchorUrl = getWebHttpUrl() + "/user/applyForAnchor/";

    static {
        new StringBuilder().append(getWebHttpUrl()).append("/kv/technician_check_remark");
        new StringBuilder().append(getWebHttpUrl()).append("/index/joinorghint/");
    }

}
