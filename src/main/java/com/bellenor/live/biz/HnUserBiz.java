/*
 * Groups the user-related requests: profile detail, search, user lists, gift wall, nobility info
 * and the password flows. Each method fills a parameter map or PostRequest, posts it with OkGo to
 * a path built by NetConstant.setHttpUrl, and reports the typed model or the failure to the single
 * callback field under a string tag. The three password-changing methods all post to
 * /user/profile/settingPassword and differ only in which fields they send and the tag they report
 * under. Each passes the new (and old) password through AESCBCUtil.encryptPwd first. No method
 * here signals requesting(), and the callback is looked up only when the response comes back.
 */
package com.bellenor.live.biz;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.AESCBCUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnMyKnighthoodModel;
import com.seldarel.model.HnSearchResultUserModel;
import com.seldarel.model.HnUserHomeGiftWallModel;
import com.seldarel.model.HnUserListModel;
import com.seldarel.model.HnUserMessageDetailModel;
import app.util.Logger;
import com.hn.library.base.RequestCallback;

public class HnUserBiz {

    /**
     * Null means results are dropped; it is checked inside every response handler rather than when
     * the request is sent.
     */
    public RequestCallback callback;

    /**
     * userListName, userList and requestTag all hold "userList". Both searchUser and loadUserList
     * report under it, so a listener cannot tell those two results apart by tag alone.
     */
    public final String userListName = "userList";//用户列表
    public final String userList = userListName;
    public final String requestTag = userListName;


    /**
     * Tags for the password flows. setPassword and resetPassword reach the same endpoint but
     * report under different tags.
     */
    public final String sendPwdCodeName = "UserSendPwdCode";
    public final String setPwdName = "UserSetPwd";
    public final String updatePwdName = "UserUpdatePwd";
    public final String resetPwdName = "UserResetPwd";

    /**
     * Neither constructor keeps anything; both leave callback null until setCallback is called.
     */
    public HnUserBiz(BaseActivity activity) {

    }

    public HnUserBiz() {

    }

    /**
     * 加载用户信息
     */
    public void loadUserMessageDetail(String userId, String next) {
        String url = NetConstant.setHttpUrl("/user/user/index");
        HnHashMap requestBody = new HnHashMap();
        requestBody.put("to_user_id", userId);
        // The HnHashMap is passed whole to params, so to_user_id is the only field sent.
        PostRequest request = OkGo.post(url).params(requestBody);
        request.isMultipart(true)
                .execute(new JsonCallback<HnUserMessageDetailModel>() {
                    @Override
                    public void onRequestSuccess(HnUserMessageDetailModel model, String info) {
                        if (callback != null) {
                            // next is not sent to the server; it is handed back unchanged as the
                            // second argument of requestSuccess, so the caller receives it
                            // together with the profile.
                            callback.requestSuccess("userMessageDetail", next, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String errMsg) {
                        if (callback != null) {
                            callback.requestFail("userMessageDetail", code, errMsg);
                        }
                    }
                });
    }


    /**
     * 搜索用户
     */
    public void searchUser(String keyword, int page) {
        String url = NetConstant.setHttpUrl("/user/user/searchUser");
        HnHashMap requestBody = new HnHashMap();
        requestBody.put("keyword", keyword);
        // page is sent as a decimal string; for example, 3 becomes "3".
        requestBody.put("page", page + "");
        PostRequest request = OkGo.post(url).params(requestBody);
        request.isMultipart(true)
                .execute(new JsonCallback<HnSearchResultUserModel>() {
                    @Override
                    public void onRequestSuccess(HnSearchResultUserModel model, String from) {
                        if (callback != null) {
                            callback.requestSuccess(userListName, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (callback != null) {
                            // The server's message is not forwarded; the listener gets an empty
                            // string along with the code.
                            callback.requestFail(userListName, code, "");
                        }
                    }
                });
    }

    /**
     * 加载用户
     */
    public void loadUserList(String type, String search, int page, String room_id, String group) {
        String url = NetConstant.setHttpUrl("/user/user/list");
        HnHashMap requestBody = new HnHashMap();
        // The type argument goes out as the location field.
        requestBody.put("location", type);
        requestBody.put("page", page + "");
        requestBody.put("pagesize", "20");
        // Each optional field is added only when non-empty, so null and "" both leave it out of
        // the request. Note that group is sent under the to_user_id key.
        if (!TextUtils.isEmpty(search)) {
            requestBody.put("search_key", search);
        }
        if (!TextUtils.isEmpty(group)) {
            requestBody.put("to_user_id", group);
        }
        if (!TextUtils.isEmpty(room_id)) {
            requestBody.put("room_id", room_id);
        }
        PostRequest request = OkGo.post(url).params(requestBody);
        request.isMultipart(true)
                .execute(new JsonCallback<HnUserListModel>() {
                    @Override
                    public void onRequestSuccess(HnUserListModel model, String info) {
                        if (callback != null) {
                            callback.requestSuccess(userListName, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String errMsg) {
                        if (callback != null) {
                            callback.requestFail(userListName, code, errMsg);
                        }
                    }
                });
    }

    /**
     * 加载礼物墙
     */
    public void loadGiftWall(String to_user_id, String type, int page) {
        String url = NetConstant.setHttpUrl("/user/user/userGetGiftLog");
        HnHashMap requestBody = new HnHashMap();
        requestBody.put("to_user_id", to_user_id);
        requestBody.put("type", type);
        requestBody.put("page", page + "");
        // pagesize is fixed at 20, as in loadUserList.
        requestBody.put("pagesize", "20");
        Logger.d("", "礼物墙请求：map:" + requestBody.toString());
        PostRequest request = OkGo.post(url).params(requestBody);
        request.isMultipart(true)
                .execute(new JsonCallback<HnUserHomeGiftWallModel>() {
                    @Override
                    public void onRequestSuccess(HnUserHomeGiftWallModel model, String info) {
                        Logger.d("","礼物墙结果返回:"+model.getD().getList().size());
                        if (callback != null) {
                            // type is echoed back as the second argument on success and as the
                            // message argument on failure, which lets the listener match the reply
                            // to the type it asked for.
                            callback.requestSuccess("UserGiftWall", type, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String errMsg) {
                        if (callback != null) {
                            callback.requestFail("UserGiftWall", code, type);
                        }
                    }
                });
    }

    /**
     * Posts with no parameters and reports the HnMyKnighthoodModel under "UserKnighthood".
     */
    public void loadKnighthood() {
        String url = NetConstant.setHttpUrl("/user/profile/nobility");
        OkGo.post(url)
                .execute(new JsonCallback<HnMyKnighthoodModel>() {
                    @Override
                    public void onRequestSuccess(HnMyKnighthoodModel model, String info) {
                        if (callback != null) {
                            callback.requestSuccess("UserKnighthood", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String errMsg) {
                        if (callback != null) {
                            callback.requestFail("UserKnighthood", code, errMsg);
                        }
                    }
                });
    }

    /**
     * 重置密码
     */
    public void resetPasswordWithCode(String code, String newPwd) {
        // A null account means resetPassword omits the phone field, since TextUtils.isEmpty treats
        // null as empty.
        resetPassword(null, code, newPwd);
    }

    /**
     * 重置密码
     */
    public void resetPassword(String account, String code, String newPwd) {
        String url = NetConstant.setHttpUrl("/user/profile/settingPassword");
        PostRequest request = OkGo.post(url);
        request.params("code", code);
        // Only the new password is encrypted; the verification code is sent as given.
        request.params("new_password", AESCBCUtil.encryptPwd(newPwd));
        if (!TextUtils.isEmpty(account)) {
            request.params("phone", account);
        }
        request.execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel model, String info) {
                if (callback != null) {
                    callback.requestSuccess(resetPwdName, "", model);
                }
            }

            @Override
            public void onRequestFailure(int code, String errMsg) {
                if (callback != null) {
                    callback.requestFail(resetPwdName, code, errMsg);
                }
            }
        });
    }

    /**
     * 发送重置密码的短信
     */
    public void sendPwdCode() {
        // Delegates with a null account, so no phone field is sent.
        sendPwdCodeToPhone(null);
    }

    /**
     * 发送重置密码的短信
     */
    public void sendPwdCodeToPhone(String account) {
        // This verify-code path differs from /user/profile/settingPassword, which is the path the
        // password change itself posts to.
        String url = NetConstant.setHttpUrl("/account/verifycode/settingPassword");
        PostRequest request = OkGo.post(url);
        if (!TextUtils.isEmpty(account)) {
            request.params("phone", account);
        }
        request.execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel baseResponse, String info) {
                if (callback != null) {
                    callback.requestSuccess(sendPwdCodeName, "", baseResponse);
                }
            }

            @Override
            public void onRequestFailure(int code, String errMsg) {
                if (callback != null) {
                    callback.requestFail(sendPwdCodeName, code, errMsg);
                }
            }
        });
    }

    /**
     * 设置密码
     */
    public void setPassword(String newPwd, String code) {
        // Sends the same fields as resetPasswordWithCode to the same endpoint, but reports under
        // setPwdName, so the listener tells the two flows apart by tag.
        String url = NetConstant.setHttpUrl("/user/profile/settingPassword");
        PostRequest request = OkGo.post(url);
        request.params("new_password", AESCBCUtil.encryptPwd(newPwd));
        request.params("code", code);
        request.execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel baseResponse, String info) {
                if (callback != null) {
                    callback.requestSuccess(setPwdName, "", baseResponse);
                }
            }

            @Override
            public void onRequestFailure(int code, String errMsg) {
                if (callback != null) {
                    callback.requestFail(setPwdName, code, errMsg);
                }
            }
        });
    }

    /**
     * 更新密码
     */
    public void updatePassword(String oldPwd, String newPwd) {
        String url = NetConstant.setHttpUrl("/user/profile/settingPassword");
        PostRequest request = OkGo.post(url);
        // Both old and new passwords are encrypted with the same routine. No code is sent, unlike
        // the other two flows to this endpoint.
        request.params("old_password", AESCBCUtil.encryptPwd(oldPwd));
        request.params("new_password", AESCBCUtil.encryptPwd(newPwd));
        request.execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel baseResponse, String info) {
                if (callback != null) {
                    callback.requestSuccess(updatePwdName, "", baseResponse);
                }
            }

            @Override
            public void onRequestFailure(int code, String errMsg) {
                if (callback != null) {
                    callback.requestFail(updatePwdName, code, errMsg);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, including for requests already in flight.
     */
    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }
}
