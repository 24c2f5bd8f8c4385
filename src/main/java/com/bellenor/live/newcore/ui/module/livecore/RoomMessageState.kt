/*
 * Snapshot of one room's message connection: room, status, consecutive failures and last error.
 */
package com.bellenor.live.newcore.ui.module.livecore

data class RoomMessageState(
    val roomId: String = "",
    val status: RoomMessageConnectStatus = RoomMessageConnectStatus.Idle,
    val retryCount: Int = 0,
    val lastError: String = ""
)
