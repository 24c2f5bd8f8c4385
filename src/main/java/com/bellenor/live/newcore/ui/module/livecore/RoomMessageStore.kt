/*
 * Drives joining a room's message group through a small state machine and turns raw room JSON into
 * dispatch effects. Intents enter through reduce. EnsureConnected and RetryNow both lead into
 * connect, which launches one join attempt on the main-dispatcher scope. When an attempt fails,
 * connect schedules the next one after a capped exponential delay by feeding EnsureConnected back
 * into reduce. Stop cancels the pending attempt, leaves the group and resets both flags and the
 * state; the connecting and connectGiveUpEmitted flags sit outside the published state and are
 * shared by reduce and the launched job.
 */
package com.bellenor.live.newcore.ui.module.livecore

import com.hn.library.base.AppContextHolder
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseStore
import com.bellenor.live.room.entity.HnRoomImMsgEntity
import torvania.ImLog
import torvania.ImStep
import torvania.LogGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * @description 房间消息 Store：
 * 1. 维护入房状态机；
 * 2. 失败后指数退避重试；
 * 3. 统一处理原始消息反序列化与分发事件。
 */
class RoomMessageStore(
    private val service: RoomMessageService = RoomMessageService()
) : BaseStore<RoomMessageIntent, RoomMessageState, RoomMessageEffect>(RoomMessageState()) {

    /**
     * The delay starts at 1 s, doubles with each failure and is capped at 8 s; more than five
     * consecutive failures end the automatic retries.
     */
    companion object {
        private const val BASE_RETRY_DELAY_MS = 1_000L
        private const val MAX_RETRY_DELAY_MS = 8_000L
        private const val MAX_RETRY_COUNT = 5
    }

    /**
     * SupervisorJob keeps one failed attempt from cancelling the scope, and Main.immediate runs
     * the launched attempts on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var connecting = false
    /**
     * Makes ConnectGiveUp fire once per run of failures; only a successful join or Stop clears it,
     * so a manual RetryNow that fails again does not repeat it.
     */
    private var connectGiveUpEmitted = false
    private var connectJob: Job? = null

    private val gson: Gson by lazy { GsonFactory.getSingletonGson() }

    override fun reduce(intent: RoomMessageIntent) {
        when (intent) {
            is RoomMessageIntent.EnsureConnected -> connect(intent.roomId, intent.reconnect)
            is RoomMessageIntent.IncomingRawMessage -> dispatchIncoming(intent.rawJson)
            // A manual retry forces its way past the in-flight guard and is ignored when no room
            // has been requested.
            RoomMessageIntent.RetryNow -> {
                val roomId = currentState.roomId
                if (!roomId.isBlank()) {
                    connect(roomId, force = true)
                }
            }
            // The job is cancelled first so a join that finishes later cannot write Joined back
            // after the reset; the group is left only if a room was set.
            RoomMessageIntent.Stop -> {
                connectJob?.cancel()
                connectJob = null
                val roomId = currentState.roomId
                if (!roomId.isBlank()) {
                    service.leave(roomId)
                    emitEffect(RoomMessageEffect.ImGroupLeft(roomId))
                }
                connecting = false
                connectGiveUpEmitted = false
                setState(
                    currentState.copy(
                        roomId = "",
                        status = RoomMessageConnectStatus.Idle,
                        retryCount = 0,
                        lastError = ""
                    )
                )
            }
        }
    }

    /**
     * Blank rooms are ignored, and a second unforced call made while an attempt is in flight
     * returns without touching state.
     */
    private fun connect(roomId: String, force: Boolean) {
        if (roomId.isBlank()) {
            return
        }
        if (connecting && !force) {
            return
        }
        connecting = true
        // A forced call or a non-zero failure count marks this attempt as a retry, which selects
        // the Retrying status and is passed on to ensureJoined.
        val keepRetry = force || currentState.retryCount > 0
        setState(
            currentState.copy(
                roomId = roomId,
                status = if (keepRetry) RoomMessageConnectStatus.Retrying else RoomMessageConnectStatus.Connecting
            )
        )
        connectJob = scope.launch {
            val result = service.ensureJoined(roomId, keepRetry)
            // Stops here if Stop cancelled the job during ensureJoined, so a stale result never
            // updates state or emits effects.
            ensureActive()
            connecting = false
            result
                .onSuccess {
                    connectGiveUpEmitted = false
                    setState(
                        currentState.copy(
                            roomId = roomId,
                            status = RoomMessageConnectStatus.Joined,
                            retryCount = 0,
                            lastError = ""
                        )
                    )
                    emitEffect(RoomMessageEffect.ImGroupJoined(roomId))
                }
                .onFailure { throwable ->
                    val nextRetryCount = currentState.retryCount + 1
                    // Falls back to the localized generic error text when the throwable carries no
                    // message.
                    val message = throwable.message
                        ?: AppContextHolder.getContext().getString(R.string.im_room_message_connect_failed)
                    setState(
                        currentState.copy(
                            roomId = roomId,
                            status = RoomMessageConnectStatus.Failed,
                            retryCount = nextRetryCount,
                            lastError = message
                        )
                    )
                    emitEffect(RoomMessageEffect.ConnectFailed(message))

                    // With MAX_RETRY_COUNT at 5, the sixth consecutive failure gives up and no
                    // further retry is scheduled.
                    if (nextRetryCount > MAX_RETRY_COUNT) {
                        if (!connectGiveUpEmitted) {
                            connectGiveUpEmitted = true
                            ImLog.error(ImStep.LIVE, "join give up after $nextRetryCount attempts roomId=$roomId error=$message")
                            emitEffect(RoomMessageEffect.ConnectGiveUp(message))
                        }
                        return@launch
                    }

                    // For example, failures 1 to 4 wait 1000, 2000, 4000 and 8000 ms; the fifth
                    // computes 16000 and is capped to 8000.
                    val backoff = (BASE_RETRY_DELAY_MS * (1 shl (nextRetryCount - 1))).coerceAtMost(MAX_RETRY_DELAY_MS)
                    ImLog.warn(ImStep.LIVE, "join failed, retry=$nextRetryCount in ${backoff}ms, roomId=$roomId, error=$message")
                    delay(backoff)
                    // Re-enters through reduce with reconnect set to true, which becomes force, so
                    // the retry is not blocked by the in-flight guard.
                    reduce(RoomMessageIntent.EnsureConnected(roomId = roomId, reconnect = true))
                }
        }
    }

    fun dispatchIncoming(rawJson: String) {
        // The type is read separately so it can be logged and used as a fallback even when Gson
        // fails or leaves it blank; malformed JSON yields an empty type.
        val type = runCatching { JSONObject(rawJson).optString("type") }.getOrDefault("")
        ImLog.debug(ImStep.LIVE, "dispatchIncoming type=$type ${LogGate.preview(rawJson, 200)}")
        ImLog.logPayload(ImStep.LIVE, "room.business", rawJson)
        val entity = runCatching { gson.fromJson(rawJson, HnRoomImMsgEntity::class.java) }
            .getOrNull()
        // Payloads that cannot be parsed are logged and dropped without emitting anything.
        if (entity == null) {
            ImLog.warn(ImStep.LIVE, "dispatchIncoming parse failed type=$type")
            return
        }

        // Fills in the type only when the entity lacks one, so a parsed value is never
        // overwritten.
        if (entity.type.isNullOrBlank() && type.isNotBlank()) {
            entity.type = type
        }
        emitEffect(RoomMessageEffect.DispatchRoomIm(entity))
    }
}
