/*
 * Wraps callback-based room user operations as suspend functions that return Result instead of
 * throwing. Each method starts one request inside suspendCancellableCoroutine and resumes the
 * coroutine from its callback. Errors become Result.failure holding an IllegalStateException. The
 * user card lookup goes through HnUserControl, while kick, admin, block and mute post multipart
 * forms with OkGo. The admin, block and mute calls share requestSimple and differ only in the URL
 * path, and the class keeps no fields, so calls share no state.
 */
package com.bellenor.live.newcore.ui.overlay.useraction

import app.util.AppUtils
import com.hn.library.config.NetConstant
import com.hn.library.control.HnUserControl
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.BaseResponseModel
import com.seldarel.model.TtUserMessageDialogModel
import com.teamgame.top.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class UserActionRepository {
    /**
     * Fails both when the listener reports an error and when data is not a
     * TtUserMessageDialogModel.DBean, null included.
     */
    suspend fun fetchUserCard(roomId: String, userId: String): Result<TtUserMessageDialogModel.DBean> {
        return suspendCancellableCoroutine { continuation ->
            HnUserControl.getInstance().getRoomUserMessage(
                userId,
                roomId,
                object : HnUserControl.UserOperationListener {
                    override fun onError(code: Int, msg: String?) {
                        // Skips the resume once the coroutine is cancelled or already resumed,
                        // since resuming a continuation a second time would throw.
                        if (!continuation.isActive) return
                        // When msg is null, the failure carries a localized generic load-failure
                        // string instead.
                        continuation.resume(
                            Result.failure(
                                IllegalStateException(
                                    msg
                                        ?: AppUtils.getStringById(R.string.newcore_user_action_load_failed_generic)
                                )
                            )
                        )
                    }

                    override fun onSuccess(status: String?, msg: String?, data: Any?) {
                        // A safe cast, so a payload of any other type becomes null and takes the
                        // empty-info failure path instead of throwing ClassCastException.
                        val d = data as? TtUserMessageDialogModel.DBean
                        if (d == null) {
                            if (!continuation.isActive) return
                            continuation.resume(
                                Result.failure(
                                    IllegalStateException(
                                        AppUtils.getStringById(R.string.newcore_user_action_user_info_empty)
                                    )
                                )
                            )
                            return
                        }
                        if (!continuation.isActive) return
                        continuation.resume(Result.success(d))
                    }
                }
            )
        }
    }

    /**
     * Sends only the room and target IDs, with no remove_flg field, and ignores the response body,
     * so any success callback yields Unit.
     */
    suspend fun kickOut(roomId: String, targetUserId: String): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            OkGo.post<BaseResponseModel>(NetConstant.setHttpUrl("/live/room/setKick"))
                .params("room_id", roomId)
                .params("to_user_id", targetUserId)
                .isMultipart(true)
                .execute(object : JsonCallback<BaseResponseModel>() {
                    // The numeric code is dropped, so callers see only errorMsg as the exception
                    // message.
                    override fun onRequestFailure(code: Int, errorMsg: String) {
                        if (continuation.isActive) {
                            continuation.resume(Result.failure(IllegalStateException(errorMsg)))
                        }
                    }

                    override fun onRequestSuccess(responseModel: BaseResponseModel, jsonString: String) {
                        if (continuation.isActive) continuation.resume(Result.success(Unit))
                    }
                })
        }
    }

    /**
     * removeFlag is forwarded unchanged as the remove_flg form field.
     */
    suspend fun setAdmin(roomId: String, targetUserId: String, removeFlag: String): Result<Unit> {
        return requestSimple("/live/room/setAdmin", roomId, targetUserId, removeFlag)
    }

    suspend fun setBlack(roomId: String, targetUserId: String, removeFlag: String): Result<Unit> {
        return requestSimple("/live/room/setBlack", roomId, targetUserId, removeFlag)
    }

    suspend fun setShutUp(roomId: String, targetUserId: String, removeFlag: String): Result<Unit> {
        return requestSimple("/live/room/setChatForbidden", roomId, targetUserId, removeFlag)
    }

    /**
     * Shared body for the flag-based actions: the same flow as kickOut, plus the remove_flg field.
     */
    private suspend fun requestSimple(
        path: String,
        roomId: String,
        targetUserId: String,
        removeFlag: String
    ): Result<Unit> {
        // No cancellation handler is registered, so cancelling the caller leaves the OkGo request
        // running. Its later callback is then dropped by the isActive checks.
        return suspendCancellableCoroutine { continuation ->
            OkGo.post<BaseResponseModel>(NetConstant.setHttpUrl(path))
                .params("room_id", roomId)
                .params("to_user_id", targetUserId)
                .params("remove_flg", removeFlag)
                .isMultipart(true)
                .execute(object : JsonCallback<BaseResponseModel>() {
                    override fun onRequestFailure(code: Int, errorMsg: String) {
                        if (continuation.isActive) {
                            continuation.resume(Result.failure(IllegalStateException(errorMsg)))
                        }
                    }

                    // The BaseResponseModel is not inspected, so any response the callback treats
                    // as success counts as success here.
                    override fun onRequestSuccess(responseModel: BaseResponseModel, jsonString: String) {
                        if (continuation.isActive) continuation.resume(Result.success(Unit))
                    }
                })
        }
    }
}
