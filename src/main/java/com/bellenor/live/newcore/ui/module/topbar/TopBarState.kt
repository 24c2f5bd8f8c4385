package com.bellenor.live.newcore.ui.module.topbar

/**
 * 直播间顶部栏状态。
 */
data class TopBarState(
    val roomId: String = "",
    val hostUserId: String = "",
    val hostNickname: String = "",
    val hostAvatar: String = "",
    /** 主播佩戴头像框 id（缺省为 `0`）。 */
    val hostAvatarFrameId: String = "0",
    val hostFrameSource: String = "",
    val hostFrameSvga: String = "",
    val roomNumber: String = "",
    /** 本画面 [roomId] 是否处于直播中。 */
    val roomOnLive: Boolean = false,
    val meIsHost: Boolean = false,
    val isAdmin: Boolean = false,
    val roomNoticeTitle: String = "",
    val roomNoticeWord: String = "",
    val collectFlg: String = "",
    /** 在线成员总数 */
    val roomOnlineCount: Int = 0,
    val pileAvatarUrls: List<String> = emptyList(),
    /** 是否已同步在线人数 */
    val audienceSynced: Boolean = false,
    /** 已由 [TopBarAudienceFormat.formatAudienceCount] 格式化，展示用 */
    val audienceCountText: String = TopBarAudienceFormat.INSTANCE.formatAudienceCount(0),
    val contributionText: String = "0",
    val hotRankText: String = "",
    val liveDurationSecBase: Long = 0L
)
