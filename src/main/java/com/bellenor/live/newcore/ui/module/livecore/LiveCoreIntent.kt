/*
 * Defines the closed set of events for a live room's core state: room detail loading, going live,
 * RTC connection, probe timeouts, leaving and role updates. Because the class is sealed, a `when`
 * over it can cover every case.
 */
package com.bellenor.live.newcore.ui.module.livecore

sealed class LiveCoreIntent {
    object Init : LiveCoreIntent()
    data class RoomDetailLoaded(val detail: RoomDetailSnapshot) : LiveCoreIntent()
    data class RoomDetailFailed(val reason: String) : LiveCoreIntent()
    data class RetryRoomDetailWithAuth(val roomAuthPass: String) : LiveCoreIntent()
    object RoomLiveStarted : LiveCoreIntent()
    object RoomLiveEnded : LiveCoreIntent()
    object ClickStartLive : LiveCoreIntent()
    object RtcJoined : LiveCoreIntent()
    object RtcFirstFrameRendered : LiveCoreIntent()
    data class RemoteUserJoined(val uid: Int) : LiveCoreIntent()
    data class StartLiveFailed(val reason: String) : LiveCoreIntent()
    data class RtcFailed(val code: Int, val message: String) : LiveCoreIntent()
    /**
     * Carries the probe's id, so a handler can tell which probe timed out.
     */
    data class AgencyProbeTimeout(val probeId: Int) : LiveCoreIntent()
    object BeginLeavingRoom : LiveCoreIntent()
    object CancelLeavingRoom : LiveCoreIntent()
    /**
     * Carries the role string and admin flag together as one update.
     */
    data class UpdateMineRoomRole(val userRole: String, val isAdmin: Boolean) : LiveCoreIntent()
}
