/*
 * Supplies the activity's roomId lazily: each invocation reads the current value, not a snapshot.
 */
package com.bellenor.live.newcore.ui

internal class RoomIdSource(private val activity: com.bellenor.live.newcore.ui.NewLiveRoomActivity) : () -> String {
    override fun invoke() =
        activity.roomId
}
