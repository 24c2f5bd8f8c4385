/*
 * Turns an OkGo JsonCallback into a coroutine result: each callback resumes
 * fetchCurrentBroadcast's continuation with a payload or an IllegalStateException.
 */
package com.bellenor.live.newcore.ui.module.platformbroadcast

import com.hn.library.okgocallback.JsonCallback
import com.seldarel.model.HnBroadCastCurrentModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 解析 getCurrentShowBroadcast 响应。
 */
internal class PlatformBroadcastCurrentCallback(
    private val cont: Continuation<Result<PlatformBroadcastPayload>>,
) : JsonCallback<HnBroadCastCurrentModel>() {

    /**
     * Uses the message s when present, otherwise a text carrying the code i.
     */
    override fun onRequestFailure(i: Int, s: String?) {
        cont.resume(
            Result.failure(
                IllegalStateException(s ?: "fetch broadcast failed: $i"),
            ),
        )
    }

    override fun onRequestSuccess(model: HnBroadCastCurrentModel?, s: String?) {
        // Succeeds only when d.row exists and t parses as a whole number, which becomes
        // serverTimeSec; otherwise it fails with "empty broadcast".
        val broadcast = model?.d?.row
        val serverTime = model?.t?.toLongOrNull()
        if (broadcast != null && serverTime != null) {
            cont.resume(
                Result.success(
                    PlatformBroadcastPayload(
                        model = broadcast,
                        serverTimeSec = serverTime,
                    ),
                ),
            )
        } else {
            cont.resume(Result.failure(IllegalStateException("empty broadcast")))
        }
    }
}
