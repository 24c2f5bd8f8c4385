/*
 * Adapts a JsonCallback to a coroutine continuation. Whichever request outcome arrives first
 * resumes it once: a failure carrying the server message or a fixed fallback text, or a success
 * carrying the model's d field.
 */
package com.bellenor.live.ui.invite.share

import com.hn.library.okgocallback.JsonCallback
import com.seldarel.model.HnInviteInfoModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InviteInfoCallback(
    private val continuation: CancellableContinuation<Result<HnInviteInfoModel.DBean?>>
) : JsonCallback<HnInviteInfoModel>() {

    override fun onRequestFailure(code: Int, message: String?) {
        // A resumed or cancelled continuation counts as completed; resuming one twice throws, so
        // later callbacks are dropped.
        if (continuation.isCompleted) {
            return
        }
        continuation.resume(
            Result.failure(
                IllegalStateException(message ?: "加载邀请信息失败")
            )
        )
    }

    override fun onRequestSuccess(model: HnInviteInfoModel?, message: String?) {
        if (continuation.isCompleted) {
            return
        }
        // A null model still resumes as success(null), not as a failure.
        continuation.resume(Result.success(model?.d))
    }
}
