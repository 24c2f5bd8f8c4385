/*
 * Bundles a success flag, a message and an optional room-set message model.
 */
package com.bellenor.live.newcore.ui.startlive

import com.seldarel.model.HnRoomSetMessageModel

data class AgencyRoomSetResult(
    val success: Boolean,
    val message: String,
    val model: HnRoomSetMessageModel?
)
