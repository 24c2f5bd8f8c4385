/*
 * Immutable RTC channel, token, uid and live id values for one started live.
 */
package com.bellenor.live.newcore.ui.module.livecore

data class LiveCoreRtcSession(
    val channelId: String,
    val rtcToken: String,
    val rtcUid: Int,
    val liveId: String,
    val hostRtcUid: Int
)
