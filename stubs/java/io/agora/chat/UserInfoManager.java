// Stand-in for the Agora Chat SDK's io.agora.chat.UserInfoManager (the SDK is native code and not
// served).
package io.agora.chat;

import io.agora.ValueCallBack;
import io.agora.chat.adapter.EMAError;

import org.json.JSONException;
import org.json.JSONObject;

/** Publishes the current user's profile. */
public class UserInfoManager {
    private final ChatClient client;
    private final JSONObject ownInfo = new JSONObject();

    UserInfoManager(ChatClient client) {
        this.client = client;
    }

    /** Sets the given fields (unset ones stay as they were); the callback gets the whole profile as JSON. */
    public void updateOwnInfo(UserInfo info, ValueCallBack<String> callback) {
        // Unlike the SDK, which calls back later, this stub keeps the profile in memory and
        // answers before returning.
        if (!client.isLoggedInBefore()) {
            callback.onError(EMAError.USER_NOT_LOGIN, "user not logged in");
            return;
        }
        String json;
        synchronized (ownInfo) {
            try {
                if (info.nickname != null) {
                    ownInfo.put("nickname", info.nickname);
                }
                if (info.avatarUrl != null) {
                    ownInfo.put("avatarurl", info.avatarUrl);
                }
            } catch (JSONException e) {
                callback.onError(EMAError.INVALID_PARAM, e.getMessage());
                return;
            }
            json = ownInfo.toString();
        }
        callback.onSuccess(json);
    }
}
