/*
 * Single-shot results of room messaging: a room's group joined or left, a connect failure or final
 * give-up with its text, and a parsed room message to dispatch.
 */
package com.bellenor.live.newcore.ui.module.livecore

import com.bellenor.live.room.entity.HnRoomImMsgEntity

/**
 * One-off room message events.
 */
sealed class RoomMessageEffect {
    data class ImGroupJoined(val roomId: String) : RoomMessageEffect()
    data class ImGroupLeft(val roomId: String) : RoomMessageEffect()
    data class ConnectFailed(val message: String) : RoomMessageEffect()
    data class ConnectGiveUp(val message: String) : RoomMessageEffect()
    data class DispatchRoomIm(val entity: HnRoomImMsgEntity) : RoomMessageEffect()
}
