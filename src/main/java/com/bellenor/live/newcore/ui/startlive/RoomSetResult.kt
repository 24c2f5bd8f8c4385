/*
 * Pairs a success flag and message with an optional HnLiveRoomSetModel.
 */
package com.bellenor.live.newcore.ui.startlive

import com.bellenor.live.live.bean.HnLiveRoomSetModel

data class RoomSetResult(
    val success: Boolean,
    val message: String,
    val model: HnLiveRoomSetModel?
)
