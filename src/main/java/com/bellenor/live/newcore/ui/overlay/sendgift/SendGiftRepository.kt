/*
 * Loads the gift catalogue and the user's backpack, and posts gift sends to the live server, each
 * as a multipart POST whose callback resumes a cancellable coroutine. The two send methods only
 * choose an endpoint and fill a parameter map, then hand both to postSend, which makes the
 * request. Treasure items branch on whether the target is the current user: targeting oneself goes
 * to the open endpoint, and anyone else goes to the send endpoint. A successful response whose
 * parsed body is null is turned into a failure, so a success result always carries a model.
 */
package com.bellenor.live.newcore.ui.overlay.sendgift

import com.hn.library.config.NetConstant
import com.hn.library.control.HnUserControl
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.HnGiftBackpackModel
import com.seldarel.model.HnGiftListModel
import com.bellenor.live.ui.gift.HnSendGiftModel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Data layer for the gift sheet. Wraps the OkGo callback style into
 * suspend functions; request failures are returned as a failed [Result]
 * instead of being thrown.
 */
class SendGiftRepository {

    /**
     * inRoom picks one filter key to add: "position"="room" inside a room, otherwise
     * "red_envelope_chat"="Y". The time and is_all values never change.
     */
    suspend fun getGiftIndex(inRoom: Boolean): Result<HnGiftListModel> = suspendCancellableCoroutine { cont ->
        val params = HnHashMap().apply {
            put("time", "0")
            put("is_all", "N")
            if (inRoom) put("position", "room") else put("red_envelope_chat", "Y")
        }
        OkGo.post<HnGiftListModel>(NetConstant.setHttpUrl("/live/gift/index"))
            .params(params)
            .isMultipart(true)
            .execute(object : JsonCallback<HnGiftListModel?>() {
                override fun onRequestSuccess(o: HnGiftListModel?, msg: String?) {
                    // A null parsed body counts as a failure, so callers never unwrap a null model
                    // from a success.
                    if (o == null) cont.resume(Result.failure(IllegalStateException("gift list empty")))
                    else cont.resume(Result.success(o))
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    // When the server gives no message, the numeric code is used instead, e.g.
                    // code 500 becomes "request failed: 500".
                    cont.resume(Result.failure(IllegalStateException(msg ?: "request failed: $code")))
                }
            })
    }

    /**
     * Outside a room, room_id is still sent, but as an empty string. gift_treasure is always 1.
     */
    suspend fun getGiftBackpack(inRoom: Boolean, roomId: String): Result<HnGiftBackpackModel> =
        suspendCancellableCoroutine { cont ->
            OkGo.post<HnGiftBackpackModel>(NetConstant.setHttpUrl("/user/knapsack/gift"))
                .params("room_id", if (inRoom) roomId else "")
                .params("gift_treasure", 1)
                .isMultipart(true)
                .execute(object : JsonCallback<HnGiftBackpackModel?>() {
                    override fun onRequestSuccess(o: HnGiftBackpackModel?, msg: String?) {
                        if (o == null) cont.resume(Result.failure(IllegalStateException("backpack empty")))
                        else cont.resume(Result.success(o))
                    }

                    override fun onRequestFailure(code: Int, msg: String?) {
                        cont.resume(Result.failure(IllegalStateException(msg ?: "request failed: $code")))
                    }
                })
        }

    /**
     * For type "treasure", a send to the current user opens the treasure and adds no user_ids. A
     * send to anyone else uses the treasure send endpoint. Every other type, including null, uses
     * the plain gift send endpoint.
     */
    suspend fun sendGift(
        roomId: String,
        giftId: String,
        userId: String,
        num: Long,
        type: String?,
    ): Result<HnSendGiftModel> {
        val params = HnHashMap()
        val url: String
        if ("treasure" == type) {
            if (HnUserControl.getInstance().isSelf(userId)) {
                url = NetConstant.setHttpUrl("/live/treasure/open")
            } else {
                url = NetConstant.setHttpUrl("/live/treasure/send")
                params.put("user_ids", userId)
                // Both new-style flags are added only on the treasure send path and only when
                // there is a room. The open path never gets them.
                if (roomId.isNotBlank()) {
                    params.put("client_send_flg_new", "Y")
                    params.put("client_send_flg_user", "Y")
                }
            }
            // room_id is added after either treasure branch, but only when it is non-blank, so a
            // whitespace-only roomId is left out.
            if (roomId.isNotBlank()) params.put("room_id", roomId)
            // For treasures the gift id is sent under the key "category" rather than "gift_id".
            params.put("category", giftId)
            params.put("gift_number", num.toString())
        } else {
            url = NetConstant.setHttpUrl("/live/gift/send")
            if (roomId.isNotBlank()) {
                params.put("room_id", roomId)
                params.put("client_send_flg", "Y")
            }
            params.put("gift_id", giftId)
            params.put("gift_number", num.toString())
            params.put("user_ids", userId)
        }
        return postSend(url, params)
    }

    /**
     * Branches the same way as sendGift. Treasure requests carry the given category plus
     * knapsack_category, with null sent as an empty string. Other items go to the knapsack send
     * endpoint, keyed by knapsackItemId.
     */
    suspend fun sendBackpackGift(
        roomId: String,
        knapsackItemId: String?,
        userId: String,
        num: Long,
        type: String?,
        category: String,
        knapsackCategory: String?,
    ): Result<HnSendGiftModel> {
        val params = HnHashMap()
        val url: String
        if ("treasure" == type) {
            if (HnUserControl.getInstance().isSelf(userId)) {
                url = NetConstant.setHttpUrl("/live/treasure/open")
            } else {
                url = NetConstant.setHttpUrl("/live/treasure/send")
                params.put("user_ids", userId)
                if (roomId.isNotBlank()) {
                    params.put("client_send_flg_new", "Y")
                    params.put("client_send_flg_user", "Y")
                }
            }
            if (roomId.isNotBlank()) params.put("room_id", roomId)
            params.put("category", category)
            params.put("knapsack_category", knapsackCategory ?: "")
            params.put("gift_number", num.toString())
        } else {
            url = NetConstant.setHttpUrl("/user/knapsack/sendGift")
            if (roomId.isNotBlank()) {
                params.put("room_id", roomId)
                params.put("client_send_flg", "Y")
            }
            // This flag is always "1" on the knapsack path, whatever num is.
            params.put("is_last_gift", "1")
            params.put("knapsack_item_id", knapsackItemId)
            params.put("gift_number", num.toString())
            params.put("user_ids", userId)
        }
        return postSend(url, params)
    }

    /**
     * This is the single request path for both send methods. It applies the same null-body and
     * failure-message handling as the two fetch methods.
     */
    private suspend fun postSend(url: String, params: HnHashMap): Result<HnSendGiftModel> =
        suspendCancellableCoroutine { cont ->
            OkGo.post<HnSendGiftModel>(url)
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<HnSendGiftModel?>() {
                    override fun onRequestSuccess(o: HnSendGiftModel?, msg: String?) {
                        if (o == null) cont.resume(Result.failure(IllegalStateException("send result empty")))
                        else cont.resume(Result.success(o))
                    }

                    override fun onRequestFailure(code: Int, msg: String?) {
                        cont.resume(Result.failure(IllegalStateException(msg ?: "request failed: $code")))
                    }
                })
        }
}
