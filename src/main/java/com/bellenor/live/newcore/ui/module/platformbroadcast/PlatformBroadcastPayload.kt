/*
 * Pairs a broadcast model with the server clock, in seconds, used to judge it.
 */
package com.bellenor.live.newcore.ui.module.platformbroadcast

import com.seldarel.model.HnBroadCastModel

data class PlatformBroadcastPayload(
    val model: HnBroadCastModel,
    val serverTimeSec: Long
)
