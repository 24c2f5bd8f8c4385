/*
 * Implements LiveRoomApi by turning two OkGo multipart POST calls, one for room detail and one for
 * starting a live broadcast, into Kotlin suspend functions. Each method wraps the caller's
 * continuation in a SafeContinuation and builds the form parameters. It then fires the request and
 * lets the JSON callback resume the continuation with a response object. Neither callback resumes
 * with an exception. Transport failures and server errors both arrive as values carrying a success
 * flag, a code and a message that falls back to a localized string.
 */
package com.bellenor.live.newcore.ui.module.livecore;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.teamgame.top.R;
import com.bellenor.live.live.bean.HnLiveRoomStartModel;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.text.StringsKt;

import app.util.AppUtils;

public final class RealLiveRoomApi implements LiveRoomApi {
    /**
     * 拉取房间详情。
     */
    @Override
    public Object fetchRoomDetail(String roomId, String strShowUid, Continuation<? super RoomDetailResponse> completion) {
        // 将 okgo 回调桥接为挂起函数
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(completion));
        // The anonymous callback captures this local, and getOrThrow later polls the same
        // SafeContinuation, so the request and the return value share one continuation.
        Continuation callback = safeContinuation;
        HnHashMap map = new HnHashMap();
        map.put("room_id", roomId);
        // room_auth is sent only for a non-blank value; an empty or whitespace-only string leaves
        // the key out entirely.
        if (!StringsKt.isBlank(strShowUid)) {
            map.put("room_auth", strShowUid);
        }
        ((PostRequest) ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/room/detail")).params(map)).isMultipart(true)).execute(new JsonCallback<TtEnterRoomMessageModel>() {
            @Override
            public void onRequestFailure(int errorCode, String msg) {
                Continuation continuation = callback;
                // No room body on failure: the fourth field stays at its default, null.
                RoomDetailResponse it = new RoomDetailResponse(false, errorCode, msg == null ? AppUtils.getStringById(R.string.newcore_live_core_fetch_room_failed) : msg, null);
                continuation.resumeWith(it);
            }

            @Override
            public void onRequestSuccess(TtEnterRoomMessageModel data, String msg) {
                Continuation continuation = callback;
                // Success needs both a parsed model and a non-null detail body. A model without a
                // body still resumes, with success false but with the server's code and message.
                boolean success = data != null && data.getD() != null;
                // -1 marks a success callback that delivered no model at all.
                int code = data != null ? data.getC() : -1;
                String message = data != null ? data.getM() : null;
                if (message == null) {
                    message = AppUtils.getStringById(R.string.newcore_live_core_fetch_room_failed);
                }
                RoomDetailResponse it = new RoomDetailResponse(success, code, message, data != null ? data.getD() : null);
                continuation.resumeWith(it);
            }
        });
        // getOrThrow returns the response if a callback already resumed, otherwise the
        // COROUTINE_SUSPENDED marker. Returning either one is how this Java suspend method reports
        // an immediate or a pending result.
        Object result = safeContinuation.getOrThrow();
        // The debug probe is told only about real suspension, not about an immediate result.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }

        return result;
    }

    /**
     * 调用 /room/live/start（multipart）开播。
     */
    @Override
    public Object startLive(StartLiveRequest request, Continuation<? super StartLiveResponse> completion) {
        // 将 okgo 回调桥接为挂起函数
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(completion));
        Continuation callback = safeContinuation;
        HnHashMap map = new HnHashMap();
        String title = request.getTitle();
        // A blank title such as "  " sends the localized default room name instead.
        map.put("room_name", StringsKt.isBlank(title) ? AppUtils.getStringById(R.string.newcore_live_core_default_room_name) : title);
        map.put("room_cover", request.getCoverUrl());
        map.put("room_background", request.getRoomBackgroundId());
        // The category id is always sent, and always as an empty string.
        map.put("room_live_category_id", "");
        map.put("room_notice_word", request.getRoomNoticeWord());
        ((PostRequest) ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/room/live/start")).params(map)).isMultipart(true)).execute(new JsonCallback<HnLiveRoomStartModel>() {
            @Override
            public void onRequestFailure(int errorCode, String msg) {
                Continuation continuation = callback;
                // The four trailing fields stay at their defaults, so no room id or RTC values are
                // returned on failure.
                StartLiveResponse it = new StartLiveResponse(false, errorCode, msg == null ? AppUtils.getStringById(R.string.newcore_live_core_start_live_failed) : msg, null, null, null, null);
                continuation.resumeWith(it);
            }

            @Override
            public void onRequestSuccess(HnLiveRoomStartModel data, String msg) {
                // Each step is null-checked, so a missing model, body or room_id all collapse to
                // an empty roomId.
                HnLiveRoomStartModel.DBean bean = data != null ? data.getD() : null;
                String roomId = bean != null ? bean.getRoom_id() : null;
                if (roomId == null) {
                    roomId = "";
                }

                Continuation continuation = callback;
                // Unlike fetchRoomDetail, success here needs only a parsed model. A model with a
                // null body still counts as success, and the room id then comes from the request.
                boolean success = data != null;
                int code = data != null ? data.getC() : -1;
                String message = data != null ? data.getM() : null;
                if (message == null) {
                    message = AppUtils.getStringById(R.string.newcore_live_core_start_live_failed);
                }
                // 服务端未返回房间号时沿用请求中的房间号
                String serverRoomId = StringsKt.isBlank(roomId) ? request.getRoomId() : roomId;
                // The resolved id fills both the fourth and the seventh field, and the RTC token
                // and uid are echoed from the request. Example: a server room_id of "" with
                // request room "88" gives "88" in both slots, while a server room_id of "91" gives
                // "91".
                StartLiveResponse it = new StartLiveResponse(success, code, message, serverRoomId, request.getRtcToken(), request.getRtcUid(), serverRoomId);
                continuation.resumeWith(it);
            }
        });
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }

        return result;
    }
}
