/*
 * Gets the current broadcast by request or from a JSON push, producing the same
 * PlatformBroadcastPayload, and answers timing questions against its server clock. When
 * HnAppConfigUtil.isExamineFlg() is true, no payload is produced and nothing counts as active.
 */
package com.bellenor.live.newcore.ui.module.platformbroadcast

import com.hn.library.config.NetConstant
import com.hn.library.control.HnAppConfigUtil
import com.lzy.okgo.OkGo
import com.seldarel.model.HnBroadCastCurrentModel
import com.seldarel.model.HnBroadCastModel
import kotlin.coroutines.suspendCoroutine
import com.google.gson.Gson
import org.json.JSONObject

/**
 * 平台大喇叭网络与解析。
 */
class PlatformBroadcastRepository {

    suspend fun fetchCurrentBroadcast(): Result<PlatformBroadcastPayload> {
        if (HnAppConfigUtil.isExamineFlg()) {
            return Result.failure(IllegalStateException("market build"))
        }
        return suspendCoroutine { cont ->
            OkGo.post<HnBroadCastCurrentModel>(NetConstant.setHttpUrl("/live/publicchat/getCurrentShowBroadcast"))
                .isMultipart(true)
                .execute(PlatformBroadcastCurrentCallback(cont))
        }
    }

    fun isActive(payload: PlatformBroadcastPayload): Boolean =
        isActive(payload.model, payload.serverTimeSec)

    /**
     * Counts down to remove_time: remove_time 1000 at server time 970 gives 30000 ms, while a
     * passed or missing end gives 0.
     */
    fun remainingMs(model: HnBroadCastModel, serverTimeSec: Long): Long {
        val end = model.remove_time?.toLongOrNull() ?: return 0L
        return (end - serverTimeSec).coerceAtLeast(0L) * 1000L
    }

    fun isActive(model: HnBroadCastModel, serverTimeSec: Long): Boolean {
        if (HnAppConfigUtil.isExamineFlg()) {
            return false
        }
        if (model.user_id.isNullOrBlank()) {
            return false
        }
        // With send_time 100 and duration 60, it stays active up to server time 159; a blank
        // user_id or non-numeric field means inactive.
        val sendTime = model.send_time?.toLongOrNull() ?: return false
        val duration = model.duration?.toLongOrNull() ?: return false
        return serverTimeSec < sendTime + duration
    }

    companion object {
        fun parsePushPayload(data: Any?, gson: Gson): PlatformBroadcastPayload? {
            if (HnAppConfigUtil.isExamineFlg()) {
                return null
            }
            return try {
                // Non-string data is serialized with gson first so both shapes take the same JSON
                // path.
                val raw = when (data) {
                    is String -> data
                    null -> return null
                    else -> gson.toJson(data)
                }
                val root = JSONObject(raw)
                val dataObj = root.getJSONObject("data")
                val model = gson.fromJson(dataObj.toString(), HnBroadCastModel::class.java)
                    ?: return null
                // Falls back to broadcast_id when id is blank.
                if (model.id.isNullOrBlank() && dataObj.has("broadcast_id")) {
                    model.id = dataObj.optString("broadcast_id")
                }
                // Prefers root time; without it, a blank send_time uses the device clock in
                // seconds, otherwise send_time. A non-numeric result yields no payload.
                val serverTime = when {
                    root.has("time") && !root.isNull("time") ->
                        root.getString("time").toLongOrNull()
                    model.send_time.isNullOrBlank() ->
                        System.currentTimeMillis() / 1000
                    else -> model.send_time.toLongOrNull()
                }
                serverTime?.let { PlatformBroadcastPayload(model, it) }
            } catch (e: Exception) {
                null
            }
        }
    }
}
