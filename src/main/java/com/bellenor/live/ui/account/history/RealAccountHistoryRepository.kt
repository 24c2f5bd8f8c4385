/*
 * Implements HistoryRepository by turning OkGo's callback-based POST requests into suspend
 * functions. Each fetch sends a multipart form whose time bounds are the Long values converted to
 * decimal strings, then waits until one of the two JsonCallback hooks resumes the coroutine. A
 * successful response resumes with the model's d payload wrapped in Result.success, and that
 * payload can be null. A failure resumes with an IllegalStateException that carries the server
 * message, or a fixed text when no message is given; the numeric code is dropped.
 */
package com.bellenor.live.ui.account.history

import app.accounthistory.HistoryRepository
import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.HnWithDrawLogModel
import com.seldarel.model.RechargeLogApiModel
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RealAccountHistoryRepository : HistoryRepository {
    /**
     * The bounds are passed through unchanged, so 1700000000 is sent as "1700000000" with no unit
     * conversion.
     */
    override suspend fun fetchRechargeLogs(
        startTime: Long,
        endTime: Long,
    ): Result<RechargeLogApiModel.DBean?> = suspendCancellableCoroutine { continuation ->
        val params = HnHashMap().apply {
            put("start_time", startTime.toString())
            put("end_time", endTime.toString())
        }
        OkGo.post<RechargeLogApiModel>(NetConstant.setHttpUrl("/user/recharge/rechargeLog"))
            .params(params)
            .isMultipart(true)
            .execute(object : JsonCallback<RechargeLogApiModel>() {
                override fun onRequestSuccess(model: RechargeLogApiModel?, msg: String?) {
                    // A null model or a null d still counts as success, so callers must tell an
                    // empty payload apart from a failed request.
                    continuation.resume(Result.success(model?.d))
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    continuation.resume(Result.failure(IllegalStateException(msg ?: "request failed")))
                }
            })
    }

    override suspend fun fetchWithdrawLogs(
        startTime: Long,
        endTime: Long,
    ): Result<HnWithDrawLogModel.DBean?> = suspendCancellableCoroutine { continuation ->
        val params = HnHashMap().apply {
            // The withdraw query always asks for category "all"; only the time range varies per
            // call.
            put("category", "all")
            put("start_time", startTime.toString())
            put("end_time", endTime.toString())
        }
        OkGo.post<HnWithDrawLogModel>(NetConstant.setHttpUrl("/user/withdraw/log"))
            .params(params)
            .isMultipart(true)
            .execute(object : JsonCallback<HnWithDrawLogModel>() {
                override fun onRequestSuccess(model: HnWithDrawLogModel?, msg: String?) {
                    // As with recharge logs, a missing model or d resumes as success holding null.
                    continuation.resume(Result.success(model?.d))
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    // The failure code is discarded, so callers get only the message.
                    continuation.resume(Result.failure(IllegalStateException(msg ?: "request failed")))
                }
            })
    }
}
