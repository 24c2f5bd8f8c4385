/*
 * Implements Subscribable.refresh as a single POST of the channel id to the profile endpoint. On
 * success, the chat token and user id are trimmed and both must be non-empty. Only then are the
 * user info, the session and SessionManager updated before the token is handed to the callback.
 * Each request ends in exactly one onSuccess or onError call.
 */
package com.bellenor.live.im;

import app.session.UserSession;

import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnLoginModel;

import torvania.ImLog;
import torvania.ImStep;

import im.ResultCallback;
import im.Subscribable;

import java.util.HashMap;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import session.SessionManager;

import kotlin.text.StringsKt;

import app.util.AppUtils;

/**
 * Refreshes the {@code chat_token} by calling
 * {@code POST /user/profile/index} and saving the refreshed user info.
 */
public final class AppImTokenRefresher implements Subscribable {
    public static final AppImTokenRefresher INSTANCE = new AppImTokenRefresher();

    @Override
    public void refresh(ResultCallback<String> callback) {
        String channelId = AppUtils.getChannelId();
        // A null channel id is sent as an empty string, so the parameter is always present.
        HashMap<String, String> map = MapsKt.hashMapOf(TuplesKt.to("special_channel", channelId == null ? "" : channelId));
        OkGo.<HnLoginModel>post(NetConstant.setHttpUrl("/user/profile/index"))
                .params(map)
                .execute(new JsonCallback<HnLoginModel>() {
                    @Override
                    public void onRequestSuccess(HnLoginModel model, String msg) {
                        String rawToken = model!=null&&model.getD()!=null&&model.getD().getAgora()!=null
                                ? model.getD().getAgora().getChat_token() : null;
                        String token = rawToken != null ? StringsKt.trim(rawToken).toString() : null;
                        // Missing values become "", so the single length check below covers null,
                        // empty and blank alike.
                        if (token==null){
                            token = "";
                        }
                        String uid = model!=null&&model.getD()!=null?
                                model.getD().getUser_id():null;
                        if (uid==null){
                            uid = "";
                        }else {
                            uid = StringsKt.trim(uid).toString();
                        }
                        // For example, token "abc" with a null user_id gives an empty uid, so
                        // onError(-1) is called and nothing stored is changed.
                        if (token.length() == 0 || uid.length() == 0) {
                            ImLog.warn(ImStep.CONNECT, "refresh chat_token empty uid=" + uid, null);
                            callback.onError(-1, "empty chat_token from profile");
                            return;
                        }

                        // The stored user and session are updated before SessionManager and the
                        // callback run, so both already see the refreshed data.
                        HnUserControl.getInstance().setUserInfo(model.getD());

                        UserSession.saveUserSession(model);
                        SessionManager.INSTANCE.onTokenRefreshed();
                        ImLog.debug(ImStep.CONNECT, "refresh chat_token ok uid=" + uid);
                        callback.onSuccess(token);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        ImLog.warn(ImStep.CONNECT, "refresh chat_token fail code=" + code + " msg=" + msg, null);
                        // The server code is passed through unchanged, and a null message is
                        // replaced with fixed text.
                        callback.onError(code, msg != null ? msg : "profile request failed");
                    }
                });
    }
}
