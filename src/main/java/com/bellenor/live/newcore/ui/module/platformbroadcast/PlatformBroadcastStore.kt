/*
 * Holds the state of a timed platform broadcast banner for one room, turning intents into state
 * changes and one-shot effects. Payloads come from a fetch or directly in an intent. applyPayload
 * checks each one with the repository, shows the banner and starts a once-per-second countdown
 * that sends TimerFinished, which hides it. countdownJob is shared by applyPayload and hide, so at
 * most one countdown runs at a time. Clicks refetch the broadcast and navigate to its room or its
 * user.
 */
package com.bellenor.live.newcore.ui.module.platformbroadcast

import com.bellenor.live.newcore.base.BaseModuleStore
import app.sticky.EventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlatformBroadcastStore(
    private val roomId: String,
    private val scope: CoroutineScope,
    private val repository: PlatformBroadcastRepository = PlatformBroadcastRepository(),
) : BaseModuleStore<PlatformBroadcastIntent, PlatformBroadcastState, PlatformBroadcastEffect>(
    PlatformBroadcastState()
) {

    /**
     * Countdown for the broadcast now shown; it is replaced when a new payload is applied and
     * cancelled when the banner hides.
     */
    private var countdownJob: Job? = null

    override fun reduce(intent: PlatformBroadcastIntent) {
        when (intent) {
            PlatformBroadcastIntent.FetchCurrent -> fetchCurrent()
            is PlatformBroadcastIntent.ApplyPayload -> {
                applyPayload(intent.payload)
            }

            PlatformBroadcastIntent.TimerFinished -> hide()

            PlatformBroadcastIntent.Click -> onClick()

            is PlatformBroadcastIntent.ApplyRoomSession -> {
                // The user counts as live host only while the room is also on air.
                val meIsHost = intent.session.meIsHost && intent.session.roomOnLive
                setState(currentState.copy(meIsLiveHost = meIsHost))
            }
        }
    }

    private fun fetchCurrent() {
        scope.launch {
            val result = repository.fetchCurrentBroadcast()
            if (result.isSuccess) {
                // A failed fetch leaves the current banner as it is.
                applyPayload(result.getOrNull()!!)
            }
        }
    }

    private fun onClick() {
        // Clicks from a live host do nothing.
        if (currentState.meIsLiveHost) return
        scope.launch {
            emitEffect(PlatformBroadcastEffect.ShowLoading)
            val result = repository.fetchCurrentBroadcast()
            emitEffect(PlatformBroadcastEffect.HideLoading)
            val payload = result.getOrNull() ?: return@launch
            val model = payload.model
            val rid = model.room_id.orEmpty()
            // An empty room id, "0" or the current room gives no room navigation, so the code
            // falls back to the user's home page when a user id is present.
            if (rid.isNotEmpty() && rid != "0" && rid != roomId) {
                emitEffect(PlatformBroadcastEffect.NavigateToRoom(rid))
                return@launch
            }
            val uid = model.user_id
            if (!uid.isNullOrBlank()) {
                emitEffect(PlatformBroadcastEffect.NavigateToUserHome(uid))
            }
        }
    }

    private fun applyPayload(payload: PlatformBroadcastPayload) {
        val active = repository.isActive(payload)
        if (!active) {
            hide()
            return
        }

        // Stops an earlier countdown so it cannot later hide or overwrite the new broadcast.
        countdownJob?.cancel()

        val ms = repository.remainingMs(payload.model, payload.serverTimeSec)
        if (ms <= 0L) {
            hide()
            return
        }
        // The end time is fixed once against the local clock, so later ticks do not use server
        // time.
        val endAt = System.currentTimeMillis() + ms
        // Shown seconds round down but are at least 1, so ms = 500 shows 1 rather than 0.
        setState(
            currentState.copy(
                visible = true,
                model = payload.model,
                serverTimeSec = payload.serverTimeSec,
                remainingSeconds = (ms / 1000L).coerceAtLeast(1L)
            )
        )

        // Tick the remaining seconds once per second until the broadcast expires
        countdownJob = scope.launch {
            while (isActive) {
                // With endAt 2500 ms ahead, the ticks show 2, then 1, then reach 0 and finish.
                val left = ((endAt - System.currentTimeMillis()) / 1000L).coerceAtLeast(0L)
                if (left <= 0L) {
                    reduce(PlatformBroadcastIntent.TimerFinished)
                    break
                }
                setState(currentState.copy(remainingSeconds = left))
                delay(1000)
            }
        }
    }

    private fun hide() {
        countdownJob?.cancel()
        countdownJob = null
        setState(
            currentState.copy(
                visible = false,
                model = null,
                serverTimeSec = 0L,
                remainingSeconds = 0L
            )
        )
        // Posted on every hide, even when no banner was visible.
        EventChannel.instance.with<String>("ROOM_BROADCAST_FINISH").post("0")
    }
}
