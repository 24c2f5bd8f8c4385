/*
 * Immutable view state; defaults describe a hidden module with no broadcast and no time left.
 */
package com.bellenor.live.newcore.ui.module.platformbroadcast

import com.seldarel.model.HnBroadCastModel

data class PlatformBroadcastState(
    val visible: Boolean = false,
    val model: HnBroadCastModel? = null,
    val serverTimeSec: Long = 0L,
    val remainingSeconds: Long = 0L,
    val meIsLiveHost: Boolean = false,
)
