/*
 * Holds one immutable snapshot of a live room screen's state: session phase, the viewer's role,
 * RTC and first-frame flags, the start button's label and enablement, room detail text, host
 * profile, counters, and the probe and leaving flags. As a data class, it is updated through
 * copy(), which carries every unchanged field over, and its equality compares all properties.
 */
package com.bellenor.live.newcore.ui.module.livecore

import app.util.AppUtils
import com.teamgame.top.R
import com.bellenor.live.room.model.TtEnterRoomMessageModel

/**
 * The startButtonText default resolves a string resource through AppUtils only when the
 * constructor omits that argument, while copy() reuses the current value. Most defaults are empty
 * or false, but micPos starts at -1, and roomHostAvatarFrameId and enterRoomScrollRichLevel start
 * at "0".
 */
data class LiveCoreState(
    val phase: LivePhase = LivePhase.NotStarted,
    val roomName: String = "",
    val roomNumber: String = "",
    val roomCover: String = "",
    val role: LiveRole = LiveRole.Audience,
    val roomOnLive: Boolean = false,
    val rtcJoined: Boolean = false,
    val firstFrameRendered: Boolean = false,
    val roomDetailReady: Boolean = false,
    val rtcSession: LiveCoreRtcSession? = null,
    val startButtonText: String = AppUtils.getStringById(R.string.newcore_start_live),
    val startButtonEnabled: Boolean = true,
    val errorTip: String = "",

    val roomDetailSystemNotice: String = "",
    val roomDetailMsgShow: String = "",
    val roomDetailWelcomeWord: String = "",
    val roomDetailLiveModel: String = "",
    val roomCategory: String = "",
    val roomNoticeTitle: String = "",
    val roomNoticeWord: String = "",
    val roomTelegramUrl: String = "",
    val roomBackgroundUrl: String = "",
    val roomBackgroundSource: String = "",
    val roomBackgroundId: String = "",
    val userRole: String = "",
    val isAdmin: Boolean = false,
    val meIsHost: Boolean = false,
    val meIsOnSeat: Boolean = false,
    val micPos: Int = -1,
    val roomHostUserId: String = "",
    val roomHostNickname: String = "",
    val roomHostAvatar: String = "",
    val roomHostAvatarFrameId: String = "0",
    val roomHostFrameSource: String = "",
    val roomOnlineCount: Int = 0,
    val collectFlg: String = "",
    val roomTotalCoin: String = "",
    val hotRankDisplay: String = "",
    val liveDurationSec: Long = 0L,
    val roomDetailFastChatBeans: List<TtEnterRoomMessageModel.DBean.FastChatBean> = emptyList(),
    val enterRoomScrollRichLevel: String = "0",

    val roomShare: TtEnterRoomMessageModel.DBean.ShareBean? = null,

    /** 是否处于机构开播探活窗口。 */
    val inAgencyLiveProbeWindow: Boolean = false,
    val agencyProbeId: Int = 0,
    /** 退房进行中。 */
    val isLeavingRoom: Boolean = false,
)
