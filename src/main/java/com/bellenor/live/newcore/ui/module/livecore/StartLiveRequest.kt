/*
 * Bundles the room, anchor, display settings, source and RTC token and uid into one immutable
 * value used to start a live broadcast.
 */
package com.bellenor.live.newcore.ui.module.livecore

data class StartLiveRequest(
    val roomId: String,
    val anchorUserId: String,
    val title: String,
    val coverUrl: String,
    val roomBackgroundId: String,
    val roomNoticeWord: String,
    val source: String,
    val rtcToken: String,
    val rtcUid: Int,
)
