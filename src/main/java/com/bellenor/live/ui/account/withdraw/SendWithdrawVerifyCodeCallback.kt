/*
 * Completes a suspended caller with Result<Unit>: a failure wraps the message, or a fixed text, in
 * IllegalStateException, and a success discards the response body and yields Unit.
 */
package com.bellenor.live.ui.account.withdraw

import com.hn.library.okgocallback.JsonCallback
import com.seldarel.model.BaseResponseModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SendWithdrawVerifyCodeCallback(
    private val continuation: CancellableContinuation<Result<Unit>>
) : JsonCallback<BaseResponseModel>() {
    override fun onRequestFailure(code: Int, msg: String?) {
        continuation.resume(Result.failure(IllegalStateException(msg ?: "Failed to send code")))
    }

    override fun onRequestSuccess(model: BaseResponseModel?, msg: String?) {
        continuation.resume(Result.success(Unit))
    }
}
