/*
 * Holds an immutable snapshot of a live room's state: notice and welcome texts, host details, the
 * current user's role and seat, counters, and chat and share data taken from the enter-room
 * message model.
 */
package com.bellenor.live.newcore.domain

import com.bellenor.live.room.model.TtEnterRoomMessageModel

/**
 * Only the first four strings are required; every other field has a default, so callers can build
 * partial state and change it with copy. micPos defaults to -1, while the frame id and rich level
 * default to the string "0".
 */
data class RoomSession(
    val systemNotice: String,
    val msgShow: String,
    val roomWelcomeWord: String,
    val roomLiveModel: String,
    val roomCategory: String = "",
    val roomOnLive: Boolean = false,
    val roomNoticeTitle: String = "",
    val roomNoticeWord: String = "",
    val roomTelegramUrl: String = "",
    val roomBackgroundUrl: String = "",
    val roomBackgroundSource: String = "",
    val userRole: String = "",
    val isAdmin: Boolean = false,
    val meIsHost: Boolean = false,
    val meIsOnSeat: Boolean = false,
    val micPos: Int = -1,
    val hostUserId: String = "",
    val hostNickname: String = "",
    val hostAvatar: String = "",
    val hostAvatarFrameId: String = "0",
    val hostFrameSource: String = "",
    val roomNumber: String = "",
    val roomOnlineCount: Int = 0,
    val collectFlg: String = "",
    val roomTotalCoin: String = "",
    val hotRankDisplay: String = "",
    val liveDurationSec: Long = 0,
    val fastChatBeans: List<TtEnterRoomMessageModel.DBean.FastChatBean> = emptyList(),
    val enterRoomScrollRichLevel: String = "0",
    val share: TtEnterRoomMessageModel.DBean.ShareBean? = null,
)
