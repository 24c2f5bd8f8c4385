/*
 * Wraps four OkGo POST requests as suspend functions that return a Result, so coroutine callers
 * get a value or an error instead of handling callbacks. Each function suspends with
 * suspendCancellableCoroutine, starts the request, and resumes from whichever JsonCallback method
 * fires. On success a null body becomes a failure with a localized message, and a non-null body is
 * returned as it is. On failure the server's message is used if present, otherwise a localized
 * string formatted with the error code. The class holds no state, so the calls may run in any
 * order or side by side.
 */
package com.bellenor.live.newcore.ui.overlay.privatemsg

import app.util.AppUtils
import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.HnMessageListDataModel
import com.teamgame.top.R
import com.bellenor.live.ui.chat.model.HnMostRichModel
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PrivateMsgRepository {

    /**
     * Requests the first page with a page size of one for type latest_max. The result type allows
     * null, but success never carries null, because a null body is turned into a failure below.
     */
    suspend fun getFirstRich(): Result<HnMostRichModel?> = suspendCancellableCoroutine { cont ->
        OkGo.post<HnMostRichModel>(NetConstant.setHttpUrl("/live/publicchat/getGiftTopMsgRanking"))
            .params("type", "latest_max")
            .params("page", 1)
            .params("pagesize", "1")
            .isMultipart(true)
            .execute(object : JsonCallback<HnMostRichModel>() {
                override fun onRequestSuccess(body: HnMostRichModel?, msg: String?) {
                    if (body == null) {
                        // An empty body is reported as a failure rather than a null success, so
                        // callers only need to handle Result.isFailure.
                        cont.resume(Result.failure(IllegalStateException(AppUtils.getStringById(R.string.newcore_private_msg_rich_list_empty))))
                    } else {
                        cont.resume(Result.success(body))
                    }
                }

                // errCode is used only to format the fallback text, so the message alone does not
                // show whether the text came from the server or from this fallback.
                override fun onRequestFailure(errCode: Int, errMsg: String?) {
                    cont.resume(
                        Result.failure(
                            IllegalStateException(
                                errMsg ?: AppUtils.getAppResources().getString(
                                    R.string.newcore_private_msg_rich_list_request_failed,
                                    errCode
                                )
                            )
                        )
                    )
                }
            })
    }

    /**
     * Only page 1 with up to 200 dialogs is requested, and there is no paging, so any dialogs past
     * the first 200 are never loaded. top_message and hide_stranger are both sent as the string
     * "1".
     */
    suspend fun getMessageList(): Result<HnMessageListDataModel?> = suspendCancellableCoroutine { cont ->
        OkGo.post<HnMessageListDataModel>(NetConstant.setHttpUrl("/user/message/list"))
            .params("page", "1")
            .params("pagesize", "200")
            .params("top_message", "1")
            .params("hide_stranger", "1")
            .isMultipart(true)
            .execute(object : JsonCallback<HnMessageListDataModel>() {
                override fun onRequestSuccess(body: HnMessageListDataModel?, msg: String?) {
                    if (body == null) {
                        cont.resume(Result.failure(IllegalStateException(AppUtils.getStringById(R.string.newcore_private_msg_list_empty))))
                    } else {
                        cont.resume(Result.success(body))
                    }
                }

                override fun onRequestFailure(errCode: Int, errMsg: String?) {
                    cont.resume(
                        Result.failure(
                            IllegalStateException(
                                errMsg ?: AppUtils.getAppResources().getString(
                                    R.string.newcore_private_msg_list_request_failed,
                                    errCode
                                )
                            )
                        )
                    )
                }
            })
    }

    /**
     * Page size one means the success body holds at most the single entry the server returns
     * first.
     */
    suspend fun getStrangerMessageTop(): Result<HnMessageListDataModel?> =
        suspendCancellableCoroutine { cont ->
            OkGo.post<HnMessageListDataModel>(NetConstant.setHttpUrl("/user/message/strangerList"))
                .params("page", "1")
                .params("pagesize", "1")
                .isMultipart(true)
                .execute(object : JsonCallback<HnMessageListDataModel>() {
                    override fun onRequestSuccess(body: HnMessageListDataModel?, msg: String?) {
                        if (body == null) {
                            cont.resume(Result.failure(IllegalStateException(AppUtils.getStringById(R.string.newcore_private_msg_stranger_empty))))
                        } else {
                            cont.resume(Result.success(body))
                        }
                    }

                    override fun onRequestFailure(errCode: Int, errMsg: String?) {
                        cont.resume(
                            Result.failure(
                                IllegalStateException(
                                    errMsg ?: AppUtils.getAppResources().getString(
                                        R.string.newcore_private_msg_stranger_request_failed,
                                        errCode
                                    )
                                )
                            )
                        )
                    }
                })
        }

    /**
     * Deletes the conversation with toUserId on the server. Local lists are not changed here, so
     * the caller must update its own state after a success.
     */
    suspend fun removeMessage(toUserId: String): Result<Unit> =
        suspendCancellableCoroutine { cont ->
            OkGo.post<Any>(NetConstant.setHttpUrl("/user/message/removeDialog"))
                .params("to_user_id", toUserId)
                .isMultipart(true)
                .execute(object : JsonCallback<Any>() {
                    // The body and msg are ignored, and any success callback counts as a completed
                    // deletion.
                    override fun onRequestSuccess(body: Any?, msg: String?) {
                        cont.resume(Result.success(Unit))
                    }

                    override fun onRequestFailure(errCode: Int, errMsg: String?) {
                        cont.resume(
                            Result.failure(
                                IllegalStateException(
                                    errMsg ?: AppUtils.getAppResources().getString(
                                        R.string.newcore_private_msg_delete_conversation_failed,
                                        errCode
                                    )
                                )
                            )
                        )
                    }
                })
        }
}
