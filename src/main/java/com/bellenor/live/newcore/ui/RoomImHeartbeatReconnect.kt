/*
 * Function object that makes the activity's live core view reconnect room messaging.
 */
package com.bellenor.live.newcore.ui

internal class RoomImHeartbeatReconnect(
    private val activity: NewLiveRoomActivity,
) : () -> Unit {
    override fun invoke() {
        activity.binding.liveCoreView.reconnectRoomMessage()
    }
}
