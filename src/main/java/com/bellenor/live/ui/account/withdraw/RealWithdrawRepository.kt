/*
 * Implements the withdraw API as four suspending calls (withdraw index, current balance, fee
 * calculation and withdraw submission), each turning an OkGo POST and its JsonCallback into a
 * coroutine result through suspendCancellableCoroutine. The caller suspends until the request's
 * failure or success callback resumes it. A success carries only the response's d payload, or null
 * when the model or payload is absent. The class holds no state, so the calls do not depend on
 * each other's order.
 */
package com.bellenor.live.ui.account.withdraw

import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.HnRechargeModel
import com.seldarel.model.HnWithdrawIndexModel
import com.seldarel.model.HnWithdrawServiceChargeModel
import kotlinx.coroutines.suspendCancellableCoroutine
import app.withdraw.WithdrawApi
import kotlin.coroutines.resume

// Request failures are handed back as a failed Result instead of being thrown.
class RealWithdrawRepository : WithdrawApi {
    /**
     * Sends category as a multipart form field to the withdraw index endpoint and yields its d
     * payload.
     */
    override suspend fun fetchWithdrawIndex(category: String): Result<HnWithdrawIndexModel.DBean?> {
        return suspendCancellableCoroutine { continuation ->
            val params = HnHashMap()
            params.put("category", category)
            OkGo.post<HnWithdrawIndexModel>(NetConstant.setHttpUrl("/user/withdraw/index"))
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<HnWithdrawIndexModel>() {
                    // The HTTP or server code is dropped; only the message reaches the caller,
                    // with a fixed text used when the message is null.
                    override fun onRequestFailure(code: Int, msg: String?) {
                        continuation.resume(
                            Result.failure(IllegalStateException(msg ?: "Failed to load withdraw index"))
                        )
                    }

                    override fun onRequestSuccess(model: HnWithdrawIndexModel?, msg: String?) {
                        continuation.resume(Result.success(model?.d))
                    }
                })
        }
    }

    override suspend fun fetchAccountInfo(category: String): Result<String?> {
        // Only the "cash" category has a balance to fetch; any other value, e.g. "bank", returns
        // success(null) at once without a request or a suspension.
        if (category != "cash") {
            return Result.success(null)
        }
        // Unlike the other calls, this one is not multipart and passes category directly instead
        // of through an HnHashMap.
        return suspendCancellableCoroutine { continuation ->
            OkGo.post<HnRechargeModel>(NetConstant.setHttpUrl("/user/recharge/index"))
                .params("category", category)
                .execute(object : JsonCallback<HnRechargeModel>() {
                    override fun onRequestFailure(code: Int, msg: String?) {
                        continuation.resume(
                            Result.failure(IllegalStateException(msg ?: "Failed to load latest balance"))
                        )
                    }

                    override fun onRequestSuccess(model: HnRechargeModel?, msg: String?) {
                        // Each link in d.user.user_coin may be null, and a missing link gives
                        // success(null) rather than a failure.
                        continuation.resume(Result.success(model?.d?.user?.user_coin))
                    }
                })
        }
    }

    /**
     * cash is sent as the caller's string unchanged, so the server parses the amount and returns
     * the fee breakdown.
     */
    override suspend fun fetchServiceCharge(
        cash: String,
        category: String
    ): Result<HnWithdrawServiceChargeModel.DBean?> {
        return suspendCancellableCoroutine { continuation ->
            val params = HnHashMap()
            params.put("cash", cash)
            params.put("category", category)
            OkGo.post<HnWithdrawServiceChargeModel>(NetConstant.setHttpUrl("/user/withdraw/calculateServiceCharge"))
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<HnWithdrawServiceChargeModel>() {
                    override fun onRequestFailure(code: Int, msg: String?) {
                        continuation.resume(
                            Result.failure(IllegalStateException(msg ?: "Failed to calculate fee"))
                        )
                    }

                    override fun onRequestSuccess(model: HnWithdrawServiceChargeModel?, msg: String?) {
                        continuation.resume(Result.success(model?.d))
                    }
                })
        }
    }

    /**
     * Reuses the service charge model as the response type, so success yields the same DBean shape
     * as fetchServiceCharge.
     */
    override suspend fun submitWithdraw(
        cash: String,
        category: String,
        verifyCode: String?,
        account: String,
        userName: String,
        ifsc: String,
        verificationEnabled: Boolean,
        extraValue: String?
    ): Result<HnWithdrawServiceChargeModel.DBean?> {
        return suspendCancellableCoroutine { continuation ->
            val params = HnHashMap()
            params.put("cash", cash)
            params.put("category", category)
            params.put("account", account)
            params.put("name", userName)
            // The code field is added only when verificationEnabled is true, and then even if
            // verifyCode is null; otherwise verifyCode is ignored.
            if (verificationEnabled) {
                params.put("code", verifyCode)
            }
            // A blank ifsc such as "" or "  " is left out of the request entirely rather than sent
            // empty.
            if (!ifsc.isBlank()) {
                params.put("ifsc", ifsc)
            }
            // extraValue goes out as combo_id, and only when it is neither null nor blank.
            if (!extraValue.isNullOrBlank()) {
                params.put("combo_id", extraValue)
            }
            OkGo.post<HnWithdrawServiceChargeModel>(NetConstant.setHttpUrl("/user/withdraw/add"))
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<HnWithdrawServiceChargeModel>() {
                    override fun onRequestFailure(code: Int, msg: String?) {
                        continuation.resume(
                            Result.failure(IllegalStateException(msg ?: "Withdraw failed"))
                        )
                    }

                    override fun onRequestSuccess(model: HnWithdrawServiceChargeModel?, msg: String?) {
                        continuation.resume(Result.success(model?.d))
                    }
                })
        }
    }
}
