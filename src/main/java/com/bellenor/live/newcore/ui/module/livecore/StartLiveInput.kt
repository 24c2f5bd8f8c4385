package com.bellenor.live.newcore.ui.module.livecore

/**
 * @description 开播输入参数。
 */
data class StartLiveInput(
    val roomId: String,
    val anchorUserId: String,
    val title: String = "",
    val coverUrl: String = "",
    val roomBackgroundId: String = "",
    val roomNoticeWord: String = "",
    val rtcToken: String = "",
    val rtcUid: Int = 0
)
