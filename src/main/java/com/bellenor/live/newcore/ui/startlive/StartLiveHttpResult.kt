package com.bellenor.live.newcore.ui.startlive

import com.bellenor.live.live.bean.HnLiveRoomStartModel

/**
 * Outcome of the personal start request; errorCode is the callback's code on failure and the
 * model's c on success. model may be null, so check it before use.
 */
data class StartLiveHttpResult(
    val success: Boolean,
    val errorCode: Int,
    val message: String,
    val model: HnLiveRoomStartModel?
)
