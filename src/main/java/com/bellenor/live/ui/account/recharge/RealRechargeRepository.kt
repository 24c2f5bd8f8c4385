/*
 * Wraps two OkGo JSON POST callbacks as suspend functions that return Result instead of raising
 * errors. Each method builds a JSON body carrying the current user id, posts it to a recharge API
 * path, and resumes the coroutine once, from either the success callback or the failure callback.
 * loadPaymentOptions fetches payment data for a category. createOrder turns a chosen combo and
 * channel into a payment link.
 */
package com.bellenor.live.ui.account.recharge

import app.log.LogFacade
import com.hn.library.config.NetConstant
import com.hn.library.control.HnUserControl
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.HnRechargeModel
import com.seldarel.model.HnRechargeMsgModel
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import recharge.RechargeRepository
import kotlin.coroutines.resume

class RealRechargeRepository : RechargeRepository {
    override suspend fun loadPaymentOptions(category: String): Result<HnRechargeModel.DBean?> =
        suspendCancellableCoroutine { continuation ->
            LogFacade.logInfo("[Pay]-load", "request category=$category")
            val object2 = JSONObject()
            // The id string is parsed to a number, so "42" is sent as 42; a null or non-numeric id
            // such as "abc" is sent as 0.
            object2.put("user_id", HnUserControl.getInstance().getUserId()?.let { it.toLongOrNull() } ?: 0L)
            object2.put("category", category)
            OkGo.post<HnRechargeModel>(NetConstant.setRechargeApiUrl("/api/v1/recharge/payment-options")).upJson(object2.toString()).execute(object : JsonCallback<HnRechargeModel>() {
                override fun onRequestSuccess(t: HnRechargeModel?, Json: String?) {
                    // The count is only logged; a null model or null data counts as 0.
                    val comboCount = t?.d?.recharge_combo?.size ?: 0
                    LogFacade.logInfo("[Pay]-load", "ok combos=$comboCount")
                    // A success can carry a null payload when the response or its d field is null.
                    continuation.resume(Result.success(t?.d))
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    LogFacade.logDebug("[Pay]-load", "fail code=$code msg=$msg")
                    // The server message is kept when present; otherwise a fixed fallback message
                    // is used.
                    continuation.resume(Result.failure(IllegalStateException(msg ?: "Failed to load recharge data")))
                }
            })
        }

    override suspend fun createOrder(comboId: String, channelId: String): Result<String> =
        suspendCancellableCoroutine { continuation ->
            LogFacade.logInfo("[Pay]-order", "request comboId=$comboId channelId=$channelId")
            val control = HnUserControl.getInstance()
            val object2 = JSONObject()
            object2.put("user_id", HnUserControl.getInstance().getUserId()?.let { it.toLongOrNull() } ?: 0L)
            // Numeric ids go out as JSON numbers ("15" becomes 15), while a non-numeric id is sent
            // as the original string.
            object2.put("recharge_combo_id", comboId.toLongOrNull() ?: comboId)
            object2.put("payment_channel_id", channelId.toLongOrNull() ?: channelId)
            object2.put("location", "app")
            // A missing nickname or phone is sent as an empty string rather than omitted.
            object2.put("payer_name", control.nickname ?: "")
            object2.put("payer_mobile", control.phone ?: "")
            OkGo.post<HnRechargeMsgModel>(NetConstant.setRechargeApiUrl("/api/v1/recharge/orders")).upJson(object2.toString()).execute(object : JsonCallback<HnRechargeMsgModel>() {
                override fun onRequestSuccess(t: HnRechargeMsgModel?, Json: String?) {
                    val payLink = t?.d?.pay_link.orEmpty()
                    // A successful response whose pay_link is missing or only whitespace is turned
                    // into a failure, so callers only ever receive a non-blank link.
                    if (payLink.isBlank()) {
                        LogFacade.logDebug("[Pay]-order", "fail empty pay link")
                        continuation.resume(Result.failure(IllegalStateException("Payment link is empty")))
                    } else {
                        LogFacade.logInfo("[Pay]-order", "ok payUrlLen=${payLink.length}")
                        continuation.resume(Result.success(payLink))
                    }
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    LogFacade.logDebug("[Pay]-order", "fail code=$code msg=$msg")
                    continuation.resume(Result.failure(IllegalStateException(msg ?: "Failed to create order")))
                }
            })
        }
}
