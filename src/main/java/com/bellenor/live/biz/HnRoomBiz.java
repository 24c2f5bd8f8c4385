/*
 * Builds and sends the live-room HTTP requests: each method fills an HnHashMap of form fields,
 * posts it as multipart through OkGo to a path resolved by NetConstant.setHttpUrl, and returns at
 * once. The reply comes back through a JsonCallback that reports to the one shared RequestCallback
 * in listener, calling requestFail on error and requestSuccess on success. Each request uses its
 * own string tag as the first argument, so a single listener can tell the requests apart. What
 * goes in the second and third arguments of requestSuccess differs by request and is not always
 * the parsed response. Set a listener with setListener before calling; with none, results are not
 * reported, and only resetMicHeartCoin still shows its toast.
 */
package com.bellenor.live.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnLiveRoomIncomeModel;
import com.seldarel.model.HnRoomExitModel;
import com.seldarel.model.HnRoomMicTimerModel;
import com.seldarel.model.HnRoomSetMessageModel;
import com.teamgame.top.R;
import com.bellenor.live.room.entity.HnRoomRecommendDailyBean;
import com.bellenor.live.room.model.TtRoomMessageInfoModel;
import com.bellenor.live.room.model.TtRoomSendMessageModel;

import com.hn.library.base.RequestCallback;
import app.util.AppUtils;
import app.util.ToastUtils;

/**
 * 直播房间
 */
public class HnRoomBiz {

    /**
     * Shared target for every reply made through this class and through the package callback
     * classes that read it with getListener. The anonymous callbacks read this field when the
     * reply arrives, not when the request is sent, so replacing it while a request is pending
     * sends that result to the new listener, and null silences it.
     */
    public RequestCallback listener;
    /**
     * Tag values a listener can compare with the first argument of requestFail and requestSuccess;
     * where a request below reports one of these names, its literal matches the field's value.
     */
    public final String RoomMessageInfo = "RoomMessageInfo";
    public final String RoomSetMessage = "RoomSetMessage";
    public final String RoomUpdateMessage = "RoomUpdateMessage";
    public final String RoomSetUserAdmin = "RoomSetUserAdmin";
    public final String RoomSetUserBlack = "RoomSetUserBlack";
    public final String RoomKickOutUser = "RoomKickOutUser";
    public final String RoomShutUpUser = "RoomShutUpUser";
    public final String RoomSetSeatHaveVoice = "RoomSetSeatHaveVoice";
    public final String RoomMicHeartCoinReset = "RoomMicHeartCoinReset";
    public final String RoomMicTimer = "RoomMicTimer";
    public final String BlindSelectUser = "BlindSelectUser";

    public HnRoomBiz(Activity activity) {
    }

    /**
     * Static accessor that lets the package's standalone callback classes read the listener of the
     * HnRoomBiz they were built with, at reply time; biz must not be null.
     */
    public static RequestCallback getListener(HnRoomBiz biz) {
        return biz.listener;
    }

    /**
     * Takes effect for later replies too, including those still pending for requests made through
     * this class's methods, because the callbacks read the field on arrival.
     */
    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * 选择心动用户
     */
    public void selectLikeUser(final String roomId, final String seat, String userId){
        // Only room_id and seat_number are sent; userId never goes to the server and is handed
        // back as the second argument of requestSuccess under the BlindSelectUser tag.
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        map.put("seat_number", seat);
        JsonCallback<BaseResponseModel> callback = new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int errorCode, String error) {
                if (listener != null)
                    listener.requestFail("BlindSelectUser", errorCode, error);
            }

            @Override
            public void onRequestSuccess(BaseResponseModel data, String msg) {
                if (listener != null)
                    listener.requestSuccess("BlindSelectUser", userId, data);

            }
        };
        // The post is asynchronous: the method returns before any reply, and the callback above
        // receives the outcome.
        OkGo.<String>post(NetConstant.setHttpUrl("/live/room/selectLikeUser"))
                .params(map).isMultipart(true).execute(callback);
    }

    /**
     * 进入房间推荐接口
     */
    public void recommendEnterRoom() {
        // requesting() signals the start of the request to the listener before the post; only this
        // method and updateRoomSetting make this call.
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null)
            requestCallback.requesting();
        JsonCallback<HnRoomRecommendDailyBean> callback = new JsonCallback<HnRoomRecommendDailyBean>() {
            @Override
            public void onRequestFailure(int errorCode, String error) {
                // Reports under RoomRecommendDaily, a tag with no matching field in this class.
                if (listener != null)
                    listener.requestFail("RoomRecommendDaily", errorCode, error);
            }

            @Override
            public void onRequestSuccess(HnRoomRecommendDailyBean data, String msg) {
                if (listener != null)
                    listener.requestSuccess("RoomRecommendDaily", "", data);
            }
        };
        // Sent without any form fields of its own.
        OkGo.<String>post(NetConstant.setHttpUrl("/live/room/recommendEnterRoom"))
                .isMultipart(true).execute(callback);
    }

    /**
     * 房间数据统计
     */
    public void getRoomIncome(String roomId, final String year_month) {
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        // year_month is left out when null or empty, and the success report records which case
        // applied: "1" when a month was sent, "0" when not.
        if (!TextUtils.isEmpty(year_month))
            map.put("year_month", year_month);
        JsonCallback<HnLiveRoomIncomeModel> callback = new JsonCallback<HnLiveRoomIncomeModel>() {

            @Override
            public void onRequestFailure(int errorCode, String error) {
                if (listener != null)
                    listener.requestFail("LiveRoomIncome", errorCode, error);
            }

            @Override
            public void onRequestSuccess(HnLiveRoomIncomeModel data, String msg) {
                // The inner if/else is the single statement guarded by the null check, so both
                // branches run only when a listener is set.
                if (listener != null)
                    if (!TextUtils.isEmpty(year_month))
                        listener.requestSuccess("LiveRoomIncome", "1", data);
                    else
                        listener.requestSuccess("LiveRoomIncome", "0", data);
            }
        };
        OkGo.<String>post(NetConstant.setHttpUrl("/room/live/roomStat"))
                .params(map).isMultipart(true).execute(callback);
    }


    /**
     * 获取房间基本信息（房间内）
     */
    public void getRoomInfo(String roomId) {
        HnHashMap map = new HnHashMap();
        // The room id is sent as given, with no empty check; the parsed info comes back under
        // RoomMessageInfo with an empty second argument.
        map.put("room_id", roomId);
        JsonCallback<TtRoomMessageInfoModel> callback = new JsonCallback<TtRoomMessageInfoModel>() {

            @Override
            public void onRequestFailure(int errorCode, String error) {
                if (listener != null)
                    listener.requestFail("RoomMessageInfo", errorCode, error);
            }

            @Override
            public void onRequestSuccess(TtRoomMessageInfoModel data, String msg) {
                if (listener != null)
                    listener.requestSuccess("RoomMessageInfo", "", data);
            }
        };
        OkGo.<String>post(NetConstant.setHttpUrl("/live/room/info"))
                .params(map).isMultipart(true).execute(callback);
    }

    /**
     * 更换房间背景图片
     */
    public void setRoomBackground(String roomId) {
        HnHashMap map = new HnHashMap();
        // room_id is left out when null or empty, while room_background is always sent as Y; the
        // reply is reported as RoomSetMessage with null as the second argument.
        if (!TextUtils.isEmpty(roomId)) {
            map.put("room_id", roomId);
        }
        map.put("room_background", "Y");
        JsonCallback<HnRoomSetMessageModel> callback = new JsonCallback<HnRoomSetMessageModel>() {
            @Override
            public void onRequestFailure(int errorCode, String error) {
                if (listener != null)
                    listener.requestFail("RoomSetMessage", errorCode, error);
            }

            @Override
            public void onRequestSuccess(HnRoomSetMessageModel data, String msg) {
                if (listener != null)
                    listener.requestSuccess("RoomSetMessage", null, data);
            }
        };
        OkGo.<String>post(NetConstant.setHttpUrl("/live/room/setting"))
                .params(map).isMultipart(true).execute(callback);
    }

    /**
     * 退出房间
     *
     * @param roomId 房间ID
     */
    public void leaveRoom(String roomId) {
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        // A null or empty roomId switches to the profile leave endpoint, and room_id is still put
        // in the map with that value. For example, leaveRoom("") posts to /user/profile/leaveRoom
        // and leaveRoom("12") posts to /live/room/leave. Both report under RoomLeaveRoom.
        String url = TextUtils.isEmpty(roomId) ?
                "/user/profile/leaveRoom" : "/live/room/leave";
        JsonCallback<HnRoomExitModel> callback = new JsonCallback<HnRoomExitModel>() {
            @Override
            public void onRequestFailure(int errorCode, String error) {
                if (listener != null)
                    listener.requestFail("RoomLeaveRoom", errorCode, error);
            }

            @Override
            public void onRequestSuccess(HnRoomExitModel data, String msg) {
                if (listener != null)
                    listener.requestSuccess("RoomLeaveRoom", "", data);
            }
        };
        OkGo.<String>post(NetConstant.setHttpUrl(url))
                .params(map).isMultipart(true).execute(callback);
    }

    /**
     * 清空某麦位的心动值
     *
     * @param roomId      当前房间id
     * @param seatPostion 麦位号
     */
    public void resetMicHeartCoin(String roomId, final String seatPostion) {

        // Sends the room, the seat and client_send_flg fixed to Y on every call.
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        map.put("seat_number", seatPostion);
        map.put("client_send_flg", "Y");
        JsonCallback<TtRoomSendMessageModel> callback = new JsonCallback<TtRoomSendMessageModel>() {

            @Override
            public void onRequestFailure(int errorCode, String error) {
                if (listener != null)
                    listener.requestFail("RoomMicHeartCoinReset", errorCode, error);
            }

            @Override
            public void onRequestSuccess(TtRoomSendMessageModel data, String msg) {
                if (listener != null)
                    listener.requestSuccess("RoomMicHeartCoinReset", seatPostion, data);
                // The toast runs after the listener call and whether or not a listener is set, so
                // it appears on every successful reset.
                ToastUtils.displayToast(AppUtils.getStringById(R.string.clear_heart_success));
            }
        };

        OkGo.<String>post(NetConstant.setHttpUrl("/live/room/resetHeartValue"))
                .params(map).isMultipart(true).execute(callback);
    }

    /**
     * 设置麦位倒计时
     *
     * @param roomId             当前房间id
     * @param micSeatPosition    麦位号
     * @param countDown_seconds  倒计时秒数
     * @param countDown_open_flg 开启/关闭标记
     */
    public void setMicCountDown(String roomId, String micSeatPosition, String countDown_seconds, String countDown_open_flg) {

        // All four values are sent as given, with no empty check: the seconds go under
        // count_down_second and the open flag under open_flg.
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        map.put("seat_number", micSeatPosition);
        map.put("count_down_second", countDown_seconds);
        map.put("open_flg", countDown_open_flg);

        JsonCallback<HnRoomMicTimerModel> callback = new JsonCallback<HnRoomMicTimerModel>() {

            @Override
            public void onRequestFailure(int errorCode, String error) {
                if (listener != null)
                    listener.requestFail("RoomMicTimer", errorCode, error);
            }

            @Override
            public void onRequestSuccess(HnRoomMicTimerModel data, String msg) {
                // Success reports RoomMicTimer with null as the second argument and the parsed
                // timer model as the third.
                if (listener != null)
                    listener.requestSuccess("RoomMicTimer", null, data);
            }
        };

        OkGo.<String>post(NetConstant.setHttpUrl("/live/room/countDown"))
                .params(map).isMultipart(true).execute(callback);
    }


    /**
     * 设置或移除房间管理员
     *
     * @param room_id  当前房间id
     * @param userId   用户ID
     * @param remove_flg 移除标记
     * @param postion 当前要管理的用户在列表中的位置
     */
    public void setUserAdmin(String room_id, String userId, String remove_flg, int postion) {

        // postion is not sent. On success the response body is dropped and the listener gets
        // userId and postion, the list position named in the Javadoc.
        HnHashMap map = new HnHashMap();
        map.put("room_id", room_id);
        map.put("to_user_id", userId);
        map.put("remove_flg", remove_flg);

        JsonCallback<BaseResponseModel> callback = new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestFailure(int errorCode, String error) {
                if (listener != null)
                    listener.requestFail("RoomSetUserAdmin", errorCode, error);

            }

            @Override
            public void onRequestSuccess(BaseResponseModel data, String msg) {
                if (listener != null)
                    listener.requestSuccess("RoomSetUserAdmin", userId, postion);
            }
        };

        OkGo.<String>post(NetConstant.setHttpUrl("/live/room/setAdmin"))
                .params(map).isMultipart(true).execute(callback);

    }

    /**
     * 设置或移除黑名单
     *
     * @param room_id  当前房间id
     * @param userId   用户ID
     * @param remove_flg 移除标记
     */
    public void setUserBlack(String room_id, String userId, String remove_flg, int postion) {

        // Same pattern as setUserAdmin: the response body is dropped, and userId and postion reach
        // the listener under RoomSetUserBlack.
        HnHashMap map = new HnHashMap();
        map.put("room_id", room_id);
        map.put("to_user_id", userId);
        map.put("remove_flg", remove_flg);

        JsonCallback<BaseResponseModel> callback = new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestFailure(int errorCode, String error) {
                if (listener != null)
                    listener.requestFail("RoomSetUserBlack", errorCode, error);

            }

            @Override
            public void onRequestSuccess(BaseResponseModel data, String msg) {
                if (listener != null)
                    listener.requestSuccess("RoomSetUserBlack", userId, postion);

            }
        };

        OkGo.<String>post(NetConstant.setHttpUrl("/live/room/setBlack"))
                .params(map).isMultipart(true).execute(callback);

    }

    /**
     * 踢出房间用户
     *
     * @param room_id 当前房间id
     * @param userId  用户ID
     * @param position 位置
     */

    public void kickOutUser(String room_id, String userId, int position) {

        // Sends no flag, unlike the admin and blacklist calls; success returns userId and position
        // instead of the response.
        HnHashMap map = new HnHashMap();
        map.put("room_id", room_id);
        map.put("to_user_id", userId);

        JsonCallback<BaseResponseModel> callback = new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestFailure(int errorCode, String error) {
                if (listener != null)
                    listener.requestFail("RoomKickOutUser", errorCode, error);

            }

            @Override
            public void onRequestSuccess(BaseResponseModel data, String msg) {
                if (listener != null)
                    listener.requestSuccess("RoomKickOutUser", userId, position);
            }
        };

        OkGo.<String>post(NetConstant.setHttpUrl("/live/room/setKick"))
                .params(map).isMultipart(true).execute(callback);

    }


    /**
     * 移除/设置公聊禁言
     */
    public void setChatForbidden(String roomId, String userId, String flg, int position) {
        // flg is sent under the remove_flg key, the same key the admin and blacklist calls use;
        // success reports RoomShutUpUser with userId and position.
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        map.put("to_user_id", userId);
        map.put("remove_flg", flg);

        JsonCallback<BaseResponseModel> callback = new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestFailure(int errorCode, String error) {
                if (listener != null)
                    listener.requestFail("RoomShutUpUser", errorCode, error);

            }

            @Override
            public void onRequestSuccess(BaseResponseModel data, String msg) {
                if (listener != null)
                    listener.requestSuccess("RoomShutUpUser", userId, position);

            }
        };

        OkGo.<String>post(NetConstant.setHttpUrl("/live/room/setChatForbidden"))
                .params(map).isMultipart(true).execute(callback);

    }


    /**
     * 设置麦位声音状态
     *
     * @param roomId   当前房间id
     * @param userID   目标用户ID
     * @param postion  麦位号
     * @param open_flg 声音开关标记
     * @param pos  当前管理的麦位在列表中的位置
     */
    public void setSeatHaveVoice(String roomId, String userID, String postion, String open_flg, int pos) {
        // The String postion is the seat number, sent as room_seat_number, while the int pos is
        // only echoed back. userID is not sent at all and returns as the second argument of
        // requestSuccess.
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        map.put("room_seat_number", postion);
        map.put("voice_flg", open_flg);

        JsonCallback<BaseResponseModel> callback = new JsonCallback<BaseResponseModel>() {

            @Override
            public void onRequestFailure(int errorCode, String error) {
                if (listener != null)
                    listener.requestFail("RoomSetSeatHaveVoice", errorCode, error);
            }

            @Override
            public void onRequestSuccess(BaseResponseModel data, String msg) {
                if (listener != null)
                    listener.requestSuccess("RoomSetSeatHaveVoice", userID, pos);
            }
        };

        OkGo.<String>post(NetConstant.setHttpUrl("/live/room/setVoiceFlg"))
                .params(map).isMultipart(true).execute(callback);

    }

    /**
     * 更新房间设置
     *
     * @param room_id                   房间id
     * @param room_name                 房间名称
     * @param room_cover                封面
     * @param room_background           背景图片更换标记
     * @param room_auth_flg             房间权限标记
     * @param room_auth_pass            房间密码，为空时不提交
     * @param room_live_model           房间模式
     * @param room_open_flg             房间开启状态
     * @param room_category             房间分类
     * @param room_heart_stat_open_flg  心动排行榜开关
     * @param room_offline_mode_flg     离线模式开启状态
     * @param room_background_image     背景图片
     */

    public void updateRoomSetting(String room_id, String room_name,
                                  String room_cover, String room_background,
                                  String room_auth_flg, String room_auth_pass, String room_live_model, String room_open_flg, String room_category,
                                  String room_heart_stat_open_flg, String room_offline_mode_flg, String room_background_image) {

        // Signals requesting() before the form is built, as recommendEnterRoom does.
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null)
            requestCallback.requesting();
        HnHashMap map = new HnHashMap();
        // Every field except room_auth_pass is put unconditionally, even when null or empty.
        map.put("room_id", room_id);
        map.put("room_name", room_name);
        map.put("room_cover", room_cover);
        map.put("room_background_image", room_background_image);
        map.put("room_background", room_background);
        map.put("room_auth_flg", room_auth_flg);
        map.put("room_live_model", room_live_model);
        map.put("room_open_flg", room_open_flg);
        map.put("room_category", room_category);
        map.put("room_heart_stat_open_flg", room_heart_stat_open_flg);
        map.put("room_offline_mode_flg", room_offline_mode_flg);
        // The password is sent only when non-empty, so an empty value leaves it out of the request
        // instead of sending a blank one.
        if (!TextUtils.isEmpty(room_auth_pass))
            map.put("room_auth_pass", room_auth_pass);

        JsonCallback<HnRoomSetMessageModel> callback = new JsonCallback<HnRoomSetMessageModel>() {

            @Override
            public void onRequestFailure(int errorCode, String error) {
                if (listener != null)
                    listener.requestFail("RoomUpdateMessage", errorCode, error);
            }

            @Override
            public void onRequestSuccess(HnRoomSetMessageModel data, String msg) {
                // The second argument is data.getM() rather than a fixed value;
                // RoomUpdateMessageCallback reports the same tag with null there.
                if (listener != null)
                    listener.requestSuccess("RoomUpdateMessage", data.getM(), data);
            }
        };

        OkGo.<String>post(NetConstant.setHttpUrl("/live/room/updateSetting"))
                .params(map).isMultipart(true).execute(callback);

    }

}
