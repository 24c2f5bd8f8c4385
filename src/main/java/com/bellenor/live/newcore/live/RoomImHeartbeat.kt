/*
 * Polls the room heartbeat endpoint from a coroutine loop and calls the injected callback to
 * reconnect IM when a response arrives while the user is flagged offline. start launches the loop
 * in the caller's scope; stop cancels the loop and any request carrying tag. heartInFlight is
 * shared between the loop and the HTTP callbacks, so a pulse is skipped while an earlier request
 * has not answered.
 */
package com.bellenor.live.newcore.live

import com.hn.library.config.NetConstant
import com.hn.library.control.HnUserControl
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.HnRoomHeartBeatModel
import torvania.ImLog
import torvania.ImStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 进房后先等待 5s，再定时调用房间心跳接口，间隔 10s；
 * 接口成功且 [HnUserControl.isImOffline] 为 true 时请求 IM 重连（由外部注入回调）。
 */
class RoomImHeartbeat(
    private val roomId: String,
    private val tag: String,
    private val onImReconnectNeeded: () -> Unit
) {

    private var job: Job? = null
    private var heartInFlight = false

    fun start(scope: CoroutineScope) {
        if (roomId.isBlank()) return
        // Stopping first keeps a repeated start from leaving two loops running.
        stop()
        job = scope.launch {
            // The first pulse fires about 5 s after start, then roughly every 10 s (5 s, 15 s, 25
            // s), because pulse only dispatches the request and does not wait for it.
            delay(INITIAL_DELAY_MS)
            while (isActive) {
                pulse()
                delay(PERIOD_MS)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        // Clearing the flag keeps the next start's first pulse from being blocked by a request
        // cancelled here.
        heartInFlight = false
        OkGo.getInstance().cancelTag(tag)
    }

    private fun pulse() {
        if (roomId.isBlank() || heartInFlight) return
        heartInFlight = true
        OkGo.getInstance().cancelTag(tag)
        OkGo.post<HnRoomHeartBeatModel>(NetConstant.setHttpUrl("/live/room/heartbeat"))
            .params("room_id", roomId)
            .retryCount(0)
            .tag(tag)
            .isMultipart(true)
            .execute(object : JsonCallback<HnRoomHeartBeatModel>() {
                override fun onRequestSuccess(model: HnRoomHeartBeatModel?, msg: String?) {
                    heartInFlight = false
                    // A missing room id becomes empty, which the check below lets through.
                    val rid = model?.d?.room_id ?: ""
                    // 响应属于其他房间时忽略
                    if (!rid.isBlank() && rid != roomId) return
                    if (HnUserControl.getInstance().isImOffline) {
                        ImLog.error(ImStep.LIVE, "heartbeat: im not login, request reconnect roomId=$roomId")
                        onImReconnectNeeded()
                    }
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    // A failure only logs and sends no retry, so the next loop tick is the next
                    // attempt.
                    heartInFlight = false
                    ImLog.error(ImStep.LIVE, "heartbeat failed roomId=$roomId code=$code msg=$msg")
                }
            })
    }

    companion object {
        private const val PERIOD_MS = 10_000L
        private const val INITIAL_DELAY_MS = 5_000L
    }
}
