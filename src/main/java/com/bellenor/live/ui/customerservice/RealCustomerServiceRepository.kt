/*
 * Turns the callback-based OkGo POST that fetches the default customer-service questions into a
 * suspend function that returns a Result. The coroutine stays suspended until one of the
 * JsonCallback hooks resumes it. Success carries the model's d payload, and failure carries an
 * IllegalStateException built from the server message or a fallback text.
 */
package com.bellenor.live.ui.customerservice

import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.HnCustomerServiceModel
import customerservice.CustomerServiceRepository
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RealCustomerServiceRepository : CustomerServiceRepository {
    override suspend fun loadCustomerService(): Result<HnCustomerServiceModel.DBean?> =
        suspendCancellableCoroutine { continuation ->
            OkGo.post<HnCustomerServiceModel>(NetConstant.setHttpUrl("/user/autoquestion/getDefaultQuestion"))
                .isMultipart(true)
                .execute(object : JsonCallback<HnCustomerServiceModel>() {
                    override fun onRequestSuccess(model: HnCustomerServiceModel?, message: String?) {
                        // A null model or a null d still produces a successful Result that holds
                        // null, not a failure.
                        continuation.resume(Result.success(model?.d))
                    }

                    override fun onRequestFailure(code: Int, message: String?) {
                        continuation.resume(
                            Result.failure(
                                IllegalStateException(message ?: "Failed to load customer service")
                            )
                        )
                    }
                })
        }
}
