/*
 * A sealed set of one-off effects: joining RTC as broadcaster or not, starting publish or local
 * preview, refreshing host remote video, stopping RTC, toasts and room-password prompts.
 */
package com.bellenor.live.newcore.ui.module.livecore

sealed class LiveCoreEffect {
    data class JoinRtc(
        val session: LiveCoreRtcSession,
        val asBroadcaster: Boolean,
        val subscribeRemote: Boolean = true
    ) : LiveCoreEffect()
    object StartRtcPublish : LiveCoreEffect()
    object StartLocalPreview : LiveCoreEffect()
    object RefreshHostRemoteVideo : LiveCoreEffect()
    data class StopLiveRtc(val asHost: Boolean) : LiveCoreEffect()
    data class Toast(val message: String) : LiveCoreEffect()
    data class RequestRoomPassword(val message: String) : LiveCoreEffect()
}
