/*
 * Requests to the room-message layer: join a room's group, possibly as a reconnect, feed raw JSON,
 * stop, or retry now.
 */
package com.bellenor.live.newcore.ui.module.livecore

sealed class RoomMessageIntent {
    data class EnsureConnected(val roomId: String, val reconnect: Boolean = false) : RoomMessageIntent()
    data class IncomingRawMessage(val rawJson: String) : RoomMessageIntent()
    object Stop : RoomMessageIntent()
    object RetryNow : RoomMessageIntent()
}
