/*
 * Runs third-party login. It clears the stored session, then posts the provider's open id and
 * token, the invite code and the device identifiers as one multipart request. The reply is sorted
 * into a registration step, a completed login or a failure. The login callbacks of this package
 * reach the listener field through the static getListener, and each call on it here is guarded
 * against null.
 */
package com.bellenor.live.biz;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnLoginModel;

import com.hn.library.device.AppContextHolder;
import device.DeviceChecker;
import com.hn.library.base.RequestCallback;
import app.log.FileLogger;
import app.session.UserSession;
import app.util.ConfigPrefs;
import app.util.ShareAttributionReader;

public class HnLoginBiz {

    public BaseActivity activity;

    public RequestCallback listener;

    /**
     * This tag is passed with every third-party login result, which separates those results from
     * the "LoginApp" and "LoginCheck" results.
     */
    public final String sourceName = "LoginThirdParty";
    public HnLoginBiz(BaseActivity activity) {
        this.activity = activity;
    }

    public HnLoginBiz() {
    }

    /**
     * The method is static so that the login callbacks, which hold only an HnLoginBiz reference,
     * read the current listener at the moment a reply arrives.
     */
    public static RequestCallback getListener(HnLoginBiz biz) {
        return biz.listener;
    }

    public void setListener(RequestCallback callback) {
        this.listener = callback;
    }

    /**
     * 第三方登录
     */
    public void thirdPartyLogin(String openid, String token, String type, String phone, String code) {

        if (listener != null) {
            listener.requesting();
        }

        // The previous session is cleared before the request, so a failed login leaves no stored
        // session.
        UserSession.clearUserSession();

        HnHashMap hashMap = new HnHashMap();
        addInviteCode(hashMap);
        addDeviceParams(hashMap, activity);
        hashMap.put("open_id", openid);
        hashMap.put("auth_access_token", token);
        hashMap.put("category", type);
        // Phone and code are sent only when they are non-empty, so both null and "" leave the key
        // out.
        if (!TextUtils.isEmpty(phone)) {
            hashMap.put("phone", phone);
        }
        if (!TextUtils.isEmpty(code)) {
            hashMap.put("code", code);
        }
        OkGo.<HnLoginModel>post(NetConstant.setHttpUrl("/account/login/thirdPartyLogin"))
                .params(hashMap)
                .isMultipart(true)
                .execute(new JsonCallback<HnLoginModel>() {


                    @Override
                    public void onRequestFailure(final int code, final String msg) {
                        // 【日志 - 第三方登录失败】

                        FileLogger.log("第三方登录Failure", "code="+code+",msg="+msg, null);

                        if (listener != null) {
                            listener.requestFail(sourceName, code, msg);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnLoginModel model, String msg) {
                        if (model != null) {
                            if (model.getD() != null) {
                                // An empty phone on the payload reports "thirdPartyRegister"
                                // instead of the login type, and stores neither user info nor a
                                // session.
                                if (TextUtils.isEmpty(model.getD().getUser_phone())) {
                                    if (listener != null) {
                                        listener.requestSuccess(sourceName, "thirdPartyRegister", model );
                                    }
                                } else {
                                    FileLogger.log("第三方登录Success", "uid="+ HnUserControl.getInstance().getUserId(), null);


                                    HnUserControl.getInstance().setUserInfo(model.getD());
                                    // With a non-empty user id, the session is saved and success
                                    // is reported under the requested type. Otherwise the server's
                                    // code and message go to requestFail.
                                    if (!TextUtils.isEmpty(model.getD().getUser_id())) {

                                        // 【保存UserSession】
                                        UserSession.saveUserSession(model);

                                        if (listener != null) {
                                            listener.requestSuccess(sourceName, type, model );
                                        }
                                    } else {
                                         if (listener != null) {
                                             listener.requestFail(sourceName, model.getC(), model.getM());
                                         }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    public final void addInviteCode(HnHashMap hashMap) {
        hashMap.put("invite_code", ShareAttributionReader.getAttribution(activity).getInviteCode());
    }

    /**
     * Sets "DEVICE_NOT_REAL" to true in ConfigPrefs only when the context is non-null and is
     * reported as an emulator, and nothing here sets it back to false. The same device id is sent
     * under both "device_no" and "device_id".
     */
    public static void addDeviceParams(HnHashMap hashMap, Context context) {
        if (null != context
                && DeviceChecker.getInstance().isEmulator(context)) {// 虚拟

            // 【虚拟设备】
            ConfigPrefs.putBoolean("DEVICE_NOT_REAL", true);
        }

        hashMap.put("device_no", AppContextHolder.getDeviceId());
        hashMap.put("device_id", AppContextHolder.getDeviceId());
    }

}
