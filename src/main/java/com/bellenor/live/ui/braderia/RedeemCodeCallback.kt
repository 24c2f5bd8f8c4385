/*
 * Resolves the redeem request's continuation from the JSON callback. A null model counts as a
 * failure with a fixed message, and a non-null model as success. A request failure carries the
 * server's error text, or the same fallback message when that text is null.
 */
package com.bellenor.live.ui.braderia

import com.hn.library.okgocallback.JsonCallback
import com.seldarel.model.HnBradeRiaRedeemModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class RedeemCodeCallback(
    private val continuation: CancellableContinuation<Result<HnBradeRiaRedeemModel>>
) : JsonCallback<HnBradeRiaRedeemModel>() {
    override fun onRequestSuccess(model: HnBradeRiaRedeemModel?, code: String?) {
        // Completed or cancelled continuations are left alone, since a second resume would throw.
        if (continuation.isCompleted) return
        if (model == null) {
            continuation.resume(Result.failure(IllegalStateException("Redemption failed")))
        } else {
            continuation.resume(Result.success(model))
        }
    }

    override fun onRequestFailure(statusCode: Int, error: String?) {
        if (continuation.isCompleted) return
        continuation.resume(Result.failure(IllegalStateException(error ?: "Redemption failed")))
    }
}
