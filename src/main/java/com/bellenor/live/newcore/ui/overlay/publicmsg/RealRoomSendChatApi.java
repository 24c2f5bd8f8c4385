/*
 * Sends a room's public chat message as a multipart POST and turns the callback-based HTTP call
 * into a Kotlin suspend call. The request callback resumes a cancellable continuation with either
 * a success holding the response model or a failure holding the server code and message.
 */
package com.bellenor.live.newcore.ui.overlay.publicmsg;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.bellenor.live.room.model.TtRoomSendMessageModel;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Result;

public final class RealRoomSendChatApi implements RoomSendChatApi {

    @Override
    public Object sendRoomPubMessage(String roomId, String content, boolean expression, Continuation<? super SendRoomPubMessageResult> continuation) {
        // Wraps the caller's continuation, intercepted onto its dispatcher; resume mode 1 is the
        // cancellable mode, so the coroutine can be cancelled while the request is in flight.
        final CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        // Must run before the continuation is handed to the callback, so that it is linked to the
        // caller's job.
        cancellableContinuationImpl.initCancellability();
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("room_id", roomId);
        hnHashMap.put("content", content);
        hnHashMap.put("client_send_flg", "Y");
        // For example, expression true sends content_type expression, and false sends text.
        hnHashMap.put("content_type", expression ? "expression" : "text");
        ((PostRequest) ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/room/sendChat")).params(hnHashMap)).isMultipart(true)).execute(new JsonCallback<TtRoomSendMessageModel>() {
            @Override
            public void onRequestSuccess(TtRoomSendMessageModel model, String msg) {
                // Both outcomes are resumed as plain values rather than thrown failures, so the
                // caller receives Success or Failure as the suspend call's return value.
                cancellableContinuationImpl.resumeWith(new SendRoomPubMessageResult.Success(model));
            }

            @Override
            public void onRequestFailure(int rspCode, String rspMsg) {
                cancellableContinuationImpl.resumeWith(new SendRoomPubMessageResult.Failure(rspCode, rspMsg));
            }
        });
        // This is the suspension marker while the callback is still pending, or the ready value if
        // the callback already resumed synchronously.
        Object result = cancellableContinuationImpl.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
