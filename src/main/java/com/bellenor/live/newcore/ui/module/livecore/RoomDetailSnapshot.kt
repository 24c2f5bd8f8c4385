/*
 * Holds one immutable snapshot of a live room's details: its identity, host profile, notices,
 * background, the current user's role and seat, counters, and quick-chat and share entries taken
 * from the enter-room model.
 */
package com.bellenor.live.newcore.ui.module.livecore

import com.bellenor.live.room.model.TtEnterRoomMessageModel

/**
 * Being a data class, it compares by value and supports copy with changed fields. Parameters with
 * defaults may be omitted, and share is the only nullable one.
 */
data class RoomDetailSnapshot(
    val roomId: String,
    val roomNumber: String = "",
    val roomName: String,
    val roomCover: String,
    val rtcToken: String,
    val hostUserId: String,
    val hostNickname: String,
    val hostAvatar: String,
    val hostAvatarFrameId: String = "0",
    val hostFrameSource: String = "",
    val onLive: Boolean,
    val systemNotice: String,
    val msgShow: String,
    val roomWelcomeWord: String,
    val roomLiveModel: String,
    val roomCategory: String = "",
    val roomNoticeTitle: String,
    val roomNoticeWord: String,
    val roomTelegramUrl: String = "",
    val roomBackgroundUrl: String,
    val roomBackgroundSource: String,
    val roomBackgroundId: String = "",
    val userRole: String,
    val isAdmin: Boolean,
    val meIsHost: Boolean,
    val meIsOnSeat: Boolean,
    val micPos: Int,
    val roomOnlineCount: Int = 0,
    val collectFlg: String = "",
    val roomTotalCoin: String = "",
    val hotRankDisplay: String = "",
    val liveDurationSec: Long = 0L,
    val fastChatBeans: List<TtEnterRoomMessageModel.DBean.FastChatBean>,
    val enterRoomScrollRichLevel: String = "0",
    val share: TtEnterRoomMessageModel.DBean.ShareBean? = null
)
