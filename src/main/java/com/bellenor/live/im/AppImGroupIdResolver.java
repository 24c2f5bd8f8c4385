/*
 * Implements ChatService's suspending resolveRoomGroupId by hand, wrapping a callback-based OkGo
 * POST in a CancellableContinuationImpl that is resumed with the trimmed room_agora_chat_id or
 * with a failure. Exactly one of the two request callbacks resumes the continuation. format trims
 * a given room id, and getName returns the stored user's b_chat_room trimmed, or null when it is
 * missing or blank.
 */
package com.bellenor.live.im;

import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnRoomBaseInfoModel;

import java.util.Map;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.text.StringsKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import im.ChatService;

/**
 * Resolves the hot-chat room group id from the HTTP room info endpoint.
 *
 *  - Route: /live/room/roomBaseInfo
 *  - Request param: { room_id: string }
 *  - Response field used: d.room_agora_chat_id (trimmed; empty is a failure)
 */
public final class AppImGroupIdResolver implements ChatService {

    @Override
    public Object resolveRoomGroupId(String roomId, Continuation<? super String> continuation) {
        // Wraps the intercepted continuation so resumption is dispatched on the caller's
        // dispatcher; initCancellability must run before the request is sent.
        CancellableContinuationImpl<String> cont = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cont.initCancellability();
        Map<String, String> map = new HnHashMap();
        map.put("room_id", roomId);
        OkGo.<HnRoomBaseInfoModel>post(NetConstant.setHttpUrl("/live/room/roomBaseInfo"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomBaseInfoModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomBaseInfoModel model, String msg) {
                        // Normalize: trim whitespace.
                        String raw = model != null && model.getD() != null
                                ? model.getD().getRoom_agora_chat_id() : null;
                        // For example, " abc " becomes "abc", while an all-whitespace id becomes
                        // empty and is treated as a failure.
                        String trimmed = raw != null ? StringsKt.trim(raw).toString() : null;
                        if (trimmed == null || trimmed.isEmpty()) {
                            // The suspended caller receives this exception as if the call had
                            // thrown it.
                            cont.resumeWith(ResultKt.createFailure(new IllegalStateException("room_agora_chat_id empty")));
                        } else {
                            cont.resumeWith(trimmed);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // The failure message carries the request's code and message so the caller
                        // can tell it apart from an empty id.
                        cont.resumeWith(ResultKt.createFailure(new IllegalStateException("resolve room group failed code=" + code + " msg=" + msg)));
                    }
                });
        // Returns COROUTINE_SUSPENDED while no callback has run yet; if one already resumed, the
        // value is returned directly or its failure is thrown.
        Object coroutineSuspended = cont.getResult();
        // The debug probe is notified only when the call actually suspends.
        if (coroutineSuspended == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return coroutineSuspended;
    }

    @Override
    public String format(String hotChatRoomId) {
        return StringsKt.trim(hotChatRoomId).toString();
    }

    @Override
    public String getName() {
        HnLoginModel.DBean user = HnUserControl.getInstance().loadUserInfo();
        if (user == null) {
            return null;
        }
        // A null or blank room name gives null; for example, "  room " gives "room".
        String name = user.getB_chat_room();
        if (name == null) {
            return null;
        }
        String trimmed = StringsKt.trim(name).toString();
        if (trimmed != null && trimmed.length() > 0) {
            return trimmed;
        }
        return null;
    }
}
