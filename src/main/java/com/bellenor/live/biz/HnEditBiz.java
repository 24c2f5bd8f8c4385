/*
 * Wraps the app's HTTP calls for profile editing, the photo album, voice signatures and logout
 * behind one object. Each request goes out as an OkGo POST, except the file step of uploadAvatar,
 * and gets an anonymous JsonCallback that forwards the outcome to the shared callback field
 * through requestFail or requestSuccess, with a fixed tag string naming the operation. Listeners
 * tell results apart by that tag and by the second argument, which per method is the value sent, a
 * row position, the server status message, an empty string or null. The field is read as each
 * response arrives, so setCallback must run before results are wanted, and a null field drops
 * them.
 */
package com.bellenor.live.biz;

import android.text.TextUtils;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.FileUploadUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.HnHashMap;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnMinePhotoAddModel;
import com.seldarel.model.HnMinePhotoAlbunModel;
import com.seldarel.model.HnProfileSelectModel;
import com.seldarel.model.HnUserHeadCerficationModel;
import com.seldarel.model.HnUserInfoEditModel;
import com.seldarel.model.HnVoiceWordModel;

import app.util.ZodiacUtils;

/**
 * One instance serves any number of requests at once through the single callback; two calls of the
 * same method produce two results under one tag, in whatever order the responses return.
 */
public class HnEditBiz {
    /**
     * These hold the same strings that deleteVoiceIntro and editVoiceIntro report under, so a
     * listener can compare tags against these fields instead of repeating the literals.
     */
    public final String deleteVoiceSignTag;
    public final String editVoiceTag;

    /**
     * Shared listener for every request; each handler null-checks it at delivery time, so
     * replacing it while requests are pending redirects their results to the new listener.
     */
    public RequestCallback callback;
    /**
     * Only sets the two tag fields; callback stays null until setCallback is called, and until
     * then every result is discarded.
     */
    public HnEditBiz(BaseActivity context){
        editVoiceTag = "EditVoice";
        deleteVoiceSignTag = "DeleteUserVoiceSign";
    }

    /*
    加载相册信息
     */
    public void loadPhotoAlbum() {
        // Posts with no parameters; on success the album model arrives under MinePhotoAlbum with
        // an empty string as the value.
        OkGo.<HnMinePhotoAlbunModel>post(NetConstant.setHttpUrl("/user/profile/images"))
                .execute(new com.hn.library.okgocallback.JsonCallback<HnMinePhotoAlbunModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("MinePhotoAlbum", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnMinePhotoAlbunModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("MinePhotoAlbum", "", result);
                        }
                    }
                });
    }

    /**
     * 获取声音签名文字
     * */
    public void loadVoiceWord(){
        // Same pattern as the album load: no parameters, and the model arrives under VoiceWord
        // with an empty string as the value.
        OkGo.<HnVoiceWordModel>post(NetConstant.setHttpUrl("/user/profile/voiceWord"))
                .execute(new com.hn.library.okgocallback.JsonCallback<HnVoiceWordModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("VoiceWord", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnVoiceWordModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("VoiceWord", "", result);
                        }
                    }
                });
    }
    //退出登录
    public void logout() {
        // Reports under LOGOUT only; this method touches no local session state, whatever the
        // outcome.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/account/logout/index"))
                .execute(new com.hn.library.okgocallback.JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("LOGOUT", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(BaseResponseModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("LOGOUT", "", result);
                        }
                    }
                });
    }

    /**
     * 加载编辑信息的详情
     */
    public void loadUserInfoDetail() {
        // Unlike the album and voice-word loads, success passes null rather than an empty string
        // as the value, so listeners that read that argument must allow null.
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/editInfo"))
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("UserInfoEditDetail", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("UserInfoEditDetail", null, result);
                        }
                    }
                });
    }

    public void updateAvatar(String avatarUrl) {
        // Only delegates, so results arrive under UserAvatarCerfication, not under EditAvatar.
        requestAvatarCertification(avatarUrl);
    }

    /**
     * 请求用户头像认证
     */
    public void requestAvatarCertification(String avatarUrl) {
        // Posts with no form fields. On success the second argument is the server's statusMsg
        // rather than anything sent, and the certification model comes third.
        OkGo.<HnUserHeadCerficationModel>post(NetConstant.setHttpUrl("/user/profile/avatarCertification"))
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserHeadCerficationModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("UserAvatarCerfication", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserHeadCerficationModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("UserAvatarCerfication", statusMsg, result);
                        }
                    }
                });

    }

    /**
     * 编辑昵称性别
     */
    public void editNameAndGender(final String name, final String gender) {
        // Fires requesting() before the form is built; editGender and editNickname both reach
        // here, so all three trigger it.
        if (callback != null) {
            callback.requesting();
        }
        HnHashMap hnHashMap = new HnHashMap();
        // Empty or null fields are left out: editNickname sends only user_nickname, editGender
        // only user_gender, and if both are empty the form goes out with no fields.
        if (!TextUtils.isEmpty(name))
            hnHashMap.put("user_nickname", name);
        if (!TextUtils.isEmpty(gender)) {
            hnHashMap.put("user_gender", gender);
        }
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/update"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("EditName", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        // Stores the nickname locally only when one was sent. The success tag is
                        // "EditName" for gender-only edits as well.
                        if (!TextUtils.isEmpty(name)) {
                            HnUserControl.getInstance().setNickname(name);
                        }
                        if (callback != null) {
                            // The value is the name, which is null for gender-only edits, and no
                            // model is passed, so a listener that needs the gender must keep its
                            // own copy.
                            callback.requestSuccess("EditName", name, null);
                        }
                    }
                });
    }

    /**
     * 添加到相册
     *
     * @param image_url
     */
    public void addMinePhoto(String image_url) {
        // Sends image_url as a single form field with no requesting() call first; the returned
        // model reaches the listener under MinePhotoAlbumAdd.
        OkGo.<HnMinePhotoAddModel>post(NetConstant.setHttpUrl("/user/profile/addImage"))
                .isMultipart(true)
                .params("image_url", image_url)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnMinePhotoAddModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("MinePhotoAlbumAdd", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnMinePhotoAddModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("MinePhotoAlbumAdd", "", result);
                        }
                    }
                });
    }

    /**
     * 性别
     *
     * @param gender
     */
    public void editGender(final String gender) {
        // A null name makes editNameAndGender skip both the nickname field and the local nickname
        // update.
        editNameAndGender(null, gender);
    }

    /**
     * 昵称
     *
     * @param nickname
     */
    public void editNickname(final String nickname) {
        // A null gender is dropped from the form; on success a non-empty nickname is also saved to
        // HnUserControl.
        editNameAndGender(nickname, null);
    }

    /**
     * 个性签名
     *
     * @param user_intro
     */
    public void editIntro(final String user_intro) {
        // user_intro goes into the form without the emptiness check that editNameAndGender
        // applies, so an empty intro is still put in.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("user_intro", user_intro);
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/update"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("EditIntro", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        if (callback != null) {
                            // Echoes the sent intro as the value and passes no model.
                            callback.requestSuccess("EditIntro", user_intro, null);
                        }
                    }
                });
    }





    public void requestProfileSelect(String type) {
        // Only delegates; results arrive under ProfileSelect.
        selectProfile(type);
    }

    /**
     * 资料选项
     */
    public void selectProfile(final String type) {
        // The type is sent and also echoed back as the success value, so two calls with different
        // types produce two ProfileSelect results that differ only in that value and in the model.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("type", type);
        OkGo.<HnProfileSelectModel>post(NetConstant.setHttpUrl("/user/profile/select"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnProfileSelectModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("ProfileSelect", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnProfileSelectModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("ProfileSelect", type, result);
                        }
                    }
                });
    }

    /**
     * 打招呼开关
     */

    public void editSayHiOpenFlag(final String say_hi_open_flg) {
        // Reports under EditSayHelloFlg, with the sent flag as the value and the returned model.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("say_hi_open_flg", say_hi_open_flg);
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/update"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("EditSayHelloFlg", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("EditSayHelloFlg", say_hi_open_flg, result);
                        }
                    }
                });
    }



    /**
     * 生日和星座
     *
     */
    public void editBirth(final String birth) {
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("user_birth", birth);
        // The constellation is derived from the same birth string by ZodiacUtils and sent with it,
        // so both fields change in one request; birth must be in whatever format that helper
        // accepts.
        hnHashMap.put("user_constellation", ZodiacUtils.getConstellationOfDate(birth));
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/update"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("EditBirth", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        if (callback != null) {
                            // Only the birth string is echoed and no model is passed, so a
                            // listener that needs the constellation has to derive it again.
                            callback.requestSuccess("EditBirth", birth, null);
                        }
                    }
                });
    }


    /**
     * 上传头像，成功后更新资料中的头像
     */
    public void uploadAvatar(String avatar_url) {
        // Fires requesting() once for the whole two-step flow: the file is uploaded first, then
        // editAvatar stores the returned URL in the profile.
        if (callback != null) {
            callback.requesting();
        }
        FileUploadUtil.uploadCheckedWithTypeAndListener(avatar_url, 1, "avatar", new FileUploadUtil.UploadListener() {
            @Override
            public void uploadError(int level, String error) {
                // An upload failure ends the flow here and editAvatar is never called; it is
                // reported under EditAvatar, the same tag the second step uses, with the code
                // fixed at 1 and the level not forwarded.
                if (callback != null) {
                    callback.requestFail("EditAvatar", 1, error);
                }
            }

            @Override
            public void uploadProgress(int progress) {
            }

            @Override
            public void uploadSuccess(String url, Object tag, int size) {
                // url + "" always yields a String, so a null url becomes the text null; the
                // outcome of this second step also arrives under EditAvatar.
                editAvatar(url + "");
            }
        });

    }


    /**
     * 头像
     */
    public void editAvatar(final String avatar_url) {
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("user_avatar", avatar_url);
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/update"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("EditAvatar", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        // Updates the cached user info only when one is loaded, so later reads of
                        // the cache see the new URL without a refetch; loadUserInfo is called once
                        // for the check and again for the write.
                        if (HnUserControl.getInstance().loadUserInfo() != null) {
                            HnUserControl.getInstance().loadUserInfo().setUser_avatar(avatar_url);
                        }
                        if (callback != null) {
                            // The sent URL is echoed and no model is passed, matching the other
                            // single-field edits that return null here.
                            callback.requestSuccess("EditAvatar", avatar_url, null);
                        }
                    }
                });
    }

    /**
     * 城市
     */
    public void editCity(final String user_city) {
        // Same single-field update to /user/profile/update; the city is echoed under EditCity with
        // no model.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("user_city", user_city);
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/update"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("EditCity", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("EditCity", user_city, null);
                        }
                    }
                });
    }

    /**
     * 职业
     */
    public void editJob(final String job) {
        // Same pattern with user_profession; the job string is echoed under EditJob with no model.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("user_profession", job);
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/update"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("EditJob", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("EditJob", job, null);
                        }
                    }
                });
    }

    /**
     * 从相册删除
     *
     * @param image_ids
     * @param pos
     */
    public void deleteMinePhoto(String image_ids, final int pos) {
        // Fires requesting() first, like editNameAndGender and uploadAvatar; image_ids is sent as
        // one string, in whatever format the caller built.
        if (callback != null) {
            callback.requesting();
        }
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/profile/deleteImage"))
                .isMultipart(true)
                .params("image_ids", image_ids)
                .execute(new com.hn.library.okgocallback.JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("MinePhotoAlbumDelete", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(BaseResponseModel result, String statusMsg) {
                        if (callback != null) {
                            // pos is never sent; it only travels in the closure and returns as
                            // text, for example pos 3 gives the value "3", so the listener must
                            // parse it back to an int.
                            callback.requestSuccess("MinePhotoAlbumDelete", pos + "", result);
                        }
                    }
                });
    }


    //查看主页提醒设置
    public void editLookUserHomeFlag(final String flg) {
        // Flag setters like this one pass the returned model as well as the echoed flag, unlike
        // the city and job edits.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("user_scan_profile_notice_flg", flg);
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/update"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("EditLookUserHomeFlg", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("EditLookUserHomeFlg", flg, result);
                        }
                    }
                });
    }

    //声音类型设置
    public void editSoundType(final String sound_type) {
        // Echoes the sound type under EditSoundType with no model, even though the response model
        // is available.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("user_sound_type", sound_type);
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/update"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("EditSoundType", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("EditSoundType", sound_type, null);
                        }
                    }
                });
    }

    //RankShow隐私设置
    public void editRankShowFlag(final String flg) {
        // Sends user_rank_show_flg and echoes it with the model under EditRankFlg.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("user_rank_show_flg", flg);
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/update"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("EditRankFlg", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("EditRankFlg", flg, result);
                        }
                    }
                });
    }

    //进房显示设置
    public void editRoomEnterFlag(final String flg) {
        // Reports under EditRoomFlg, which differs by two letters from EditRoomInFlg in
        // editRoomInfoFlag; listeners must keep the two tags apart.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("user_enter_room_show_flg", flg);
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/update"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("EditRoomFlg", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("EditRoomFlg", flg, result);
                        }
                    }
                });
    }


    //进房信息显示设置
    public void editRoomInfoFlag(final String flg) {
        // Sends user_enter_room_info_show_flg; the tag EditRoomInFlg is the one that differs from
        // editRoomEnterFlag's EditRoomFlg.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("user_enter_room_info_show_flg", flg);
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/update"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("EditRoomInFlg", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("EditRoomInFlg", flg, result);
                        }
                    }
                });
    }



    /**
     * 删除语音签名
     */
    public void deleteVoiceIntro() {
        // A multipart POST with no fields, so the endpoint alone names the action; success passes
        // an empty value and no model under the tag stored in deleteVoiceSignTag.
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/rmVoiceIntro"))
                .isMultipart(true)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("DeleteUserVoiceSign", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        if (callback != null) {
                            callback.requestSuccess("DeleteUserVoiceSign", "", null);
                        }
                    }
                });
    }

    /**
     * 更新语音签名
     *
     * @param user_voice_intro
     * @param user_voice_intro_duration
     */
    public void editVoiceIntro(final String user_voice_intro, final String user_voice_intro_duration) {
        // Sends user_voice_intro and its duration together in one update; both are strings, so the
        // caller formats the duration.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("user_voice_intro", user_voice_intro);
        hnHashMap.put("user_voice_intro_duration", user_voice_intro_duration);
        OkGo.<HnUserInfoEditModel>post(NetConstant.setHttpUrl("/user/profile/update"))
                .isMultipart(true)
                .params(hnHashMap)
                .execute(new com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (callback != null) {
                            callback.requestFail("EditVoice", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
                        if (callback != null) {
                            // Echoes user_voice_intro, not the duration, plus the returned model,
                            // under the tag stored in editVoiceTag.
                            callback.requestSuccess("EditVoice", user_voice_intro, result);
                        }
                    }
                });
    }


    /**
     * Replaces any earlier listener for all pending and future requests; passing null stops
     * delivery but cancels no requests.
     */
    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }
}
