/*
 * Turns two multipart POST requests to the stranger-message endpoints into suspending calls that
 * return a Result instead of throwing. Each call suspends in suspendCancellableCoroutine until a
 * JsonCallback hook resumes it. A failure hook wraps the server message in an
 * IllegalStateException, or a string resource if that message is null. No state is kept between
 * calls.
 */
package com.bellenor.live.newcore.ui.overlay.strangermsg

import app.util.AppUtils
import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.HnMessageListDataModel
import com.teamgame.top.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class StrangerMsgRepository {

    /**
     * Loads one page of stranger dialogs. The page goes out as an Int and pageSize as a string,
     * defaulting to PAGE_SIZE, so a bare call like getStrangerList(1) requests 20 rows.
     */
    suspend fun getStrangerList(
        page: Int,
        pageSize: Int = PAGE_SIZE,
    ): Result<HnMessageListDataModel> = suspendCancellableCoroutine { continuation ->
        OkGo.post<HnMessageListDataModel>(NetConstant.setHttpUrl("/user/message/strangerList"))
            .params("page", page)
            .params("pagesize", pageSize.toString())
            .isMultipart(true)
            .execute(object : JsonCallback<HnMessageListDataModel>() {
                override fun onRequestFailure(code: Int, msg: String?) {
                    continuation.resume(
                        Result.failure(
                            IllegalStateException(
                                msg ?: AppUtils.getStringById(R.string.newcore_stranger_msg_load_failed)
                            )
                        )
                    )
                }

                override fun onRequestSuccess(t: HnMessageListDataModel?, msg: String?) {
                    // A success reply with a null body is still turned into a failure, so a
                    // success result always holds a non-null model.
                    if (t == null) {
                        continuation.resume(
                            Result.failure(
                                IllegalStateException(AppUtils.getStringById(R.string.newcore_stranger_msg_load_failed))
                            )
                        )
                    } else {
                        continuation.resume(Result.success(t))
                    }
                }
            })
    }

    /**
     * Deletes the dialog with toUserId and returns Unit, because the reply body is not needed.
     */
    suspend fun removeMessage(toUserId: String): Result<Unit> = suspendCancellableCoroutine { continuation ->
        OkGo.post<Any>(NetConstant.setHttpUrl("/user/message/removeDialog"))
            .params("to_user_id", toUserId)
            .isMultipart(true)
            .execute(object : JsonCallback<Any>() {
                override fun onRequestFailure(code: Int, msg: String?) {
                    continuation.resume(
                        Result.failure(
                            IllegalStateException(
                                msg ?: AppUtils.getStringById(R.string.newcore_stranger_msg_delete_failed)
                            )
                        )
                    )
                }

                // Any success reply counts as a deletion, even when data is null.
                override fun onRequestSuccess(data: Any?, msg: String?) {
                    continuation.resume(Result.success(Unit))
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
