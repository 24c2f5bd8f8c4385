/*
 * Raw room detail reply. The repository fails unless success is true and room is not null.
 */
package com.bellenor.live.newcore.ui.module.livecore

import com.bellenor.live.room.model.TtEnterRoomMessageModel

data class RoomDetailResponse(
    val success: Boolean,
    val code: Int = 0,
    val message: String = "",
    val room: TtEnterRoomMessageModel.DBean? = null
)
