/*
 * Inputs the module reacts to: fetching, applying a payload, the timer finishing, a click, and a
 * new RoomSession.
 */
package com.bellenor.live.newcore.ui.module.platformbroadcast

import com.bellenor.live.newcore.domain.RoomSession

sealed class PlatformBroadcastIntent {
    object FetchCurrent : PlatformBroadcastIntent()
    data class ApplyPayload(val payload: PlatformBroadcastPayload) : PlatformBroadcastIntent()
    object TimerFinished : PlatformBroadcastIntent()
    object Click : PlatformBroadcastIntent()
    data class ApplyRoomSession(val session: RoomSession) : PlatformBroadcastIntent()
}
