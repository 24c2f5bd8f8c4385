/*
 * Forwards user-info requests to native code: each public method passes its arguments unchanged to
 * a matching native method and returns that method's String result, with the caller's EMAError
 * passed through.
 */
package io.agora.chat.adapter;

import java.util.List;

public class EMAUserInfoManager extends EMABase {
    public String fetchUserInfoByAttribute(List<String> usernames, List<String> attributes, EMAError error) {
        return nativeFetchUserInfoByAttribute(usernames, attributes, error);
    }

    /**
     * The info string reaches native code exactly as given; nothing in Java parses or checks it.
     */
    public String updateOwnInfo(String info, EMAError error) {
        return nativeUpdateOwnInfo(info, error);
    }

    public native String nativeFetchUserInfoByAttribute(List<String> usernames, List<String> attributes, EMAError error);
    public native String nativeUpdateOwnInfo(String info, EMAError error);

}
