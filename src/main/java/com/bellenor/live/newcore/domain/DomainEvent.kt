/*
 * Defines the closed set of events that move through the live-room core. These are inbound room
 * traffic (platform broadcasts, room IM messages, joins, leaves, chat and gifts), UI requests to
 * open or toggle sheets and overlays, and notices about the viewer's own mic, seat, role, input
 * area and screen modes. Because the base class is sealed, a `when` expression over DomainEvent
 * can be exhaustive, so adding a subtype makes every such expression fail to compile until it
 * handles the new case. Events without payload are singleton objects. Data classes compare by
 * field values, so two events built from equal fields are equal.
 */
package com.bellenor.live.newcore.domain

import com.seldarel.bean.FuserBean
import com.seldarel.bean.HnUserBubbleBean
import com.seldarel.model.HnBroadCastModel
import com.seldarel.model.HnMessageListDataModel
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity
import com.bellenor.live.room.entity.HnRoomImMsgEntity

sealed class DomainEvent {

    /**
     * Pairs the broadcast model with a server-side time value, which the field name gives in
     * seconds.
     */
    data class PlatformBroadcastReceived(
        val model: HnBroadCastModel,
        val serverTimeSec: Long
    ) : DomainEvent()

    /**
     * Only userId is required, so a join can be emitted from an id alone with every other field
     * empty, false or zero. A null roomOnlineCount means no count came with the event, which is
     * not the same as a count of 0.
     */
    data class UserJoined(
        val userId: String,
        val userNickname: String = "",
        val userSex: String = "",
        val userRichLevel: String = "",
        val userCharmLevel: String = "",
        val userNobilitySource: String = "",
        val userShowNew: Boolean = false,
        val userAgentCategory: String = "",
        val enterRoomDayNumber: Int = 0,
        val roomOnlineCount: Int? = null,
        val enterPublicChatStyle: EnterPublicChatStyle = EnterPublicChatStyle.Normal,
        val inviteUserNickname: String = "",
        val inviteUserGender: String = "",
        val allNoticeFlag: String = ""
    ) : DomainEvent()

    /**
     * Chooses how a join is presented in public chat. UserJoined uses Normal unless the caller
     * passes another style.
     */
    enum class EnterPublicChatStyle {
        Normal,
        FollowInvite,
        AllNoticeBroadcast
    }

    /**
     * As with UserJoined, a null roomOnlineCount means no count was supplied.
     */
    data class UserLeft(
        val userId: String,
        val roomOnlineCount: Int? = null
    ) : DomainEvent()

    /**
     * The caller must supply userId, userNickname, userAvatar and content. All other fields are
     * optional, and a null userBubbleInfo means the message carries no bubble data.
     */
    data class PublicMessage(
        val userId: String,
        val userNickname: String,
        val userAvatar: String,
        val content: String,
        val colorWord: String = "",
        val wordColor: String = "",
        val userSex: String = "",
        val userRichLevel: String = "",
        val userCharmLevel: String = "",
        val userNobilitySource: String = "",
        val userTitleSource: String = "",
        val userType: String = "",
        val userShowNew: Boolean = false,
        val guardType: String = "",
        val userNumber: String = "",
        val userAgentCategory: String = "",
        val isLastMonthSuperUser: String = "",
        val fansGroupName: String = "",
        val fansGroupUserLevel: String = "",
        val isForbidden: Boolean = false,
        val forbiddenMsg: String = "",
        val isExpression: Boolean = false,
        val userBubbleInfo: HnUserBubbleBean? = null
    ) : DomainEvent()

    data class SystemMessage(val content: String) : DomainEvent()

    /**
     * count, msgType and weekRankTopAvatar have no defaults and must always be passed, even though
     * weekRankTopAvatar may be null. playRoomAnimation defaults to true, so a caller must pass
     * false to stop the room animation. singleDuration defaults to 100.
     */
    data class GiftReceived(
        val giftId: String,
        val giftName: String,
        val giftLogo: String,
        val senderUserId: String,
        val senderNickname: String,
        val senderAvatar: String = "",
        val senderSex: String = "",
        val senderRichLevel: String = "",
        val senderCharmLevel: String = "",
        val senderNobilitySource: String = "",
        val senderTitleSource: String = "",
        val senderType: String = "",
        val senderShowNew: Boolean = false,
        val senderGuardType: String = "",
        val senderUserNumber: String = "",
        val senderAgentCategory: String = "",
        val senderIsLastMonthSuperUser: String = "",
        val receiverUserId: String = "",
        val receiverNickname: String = "",
        val sendGiftText: String = "",
        val count: Int,
        val msgType: String,
        val weekRankTopAvatar: String?,
        val giftSource: String = "",
        val giftMp4Source: String = "",
        val specialGiftJsonUrl: String = "",
        val singleDuration: Int = 100,
        val giftImData: HnRoomImGiftMsgEntity.DataBean? = null,
        val playRoomAnimation: Boolean = true
    ) : DomainEvent()

    /**
     * giftNumber and giftCoin are carried as strings, so any parsing or number formatting is left
     * to the consumer.
     */
    data class SuperGiftPublicMessage(
        val senderUserId: String,
        val senderNickname: String,
        val senderSex: String,
        val receiverUserId: String,
        val receiverNickname: String,
        val giftNumber: String,
        val giftCoin: String,
        val giftName: String,
        val sendGiftText: String = ""
    ) : DomainEvent()

    data class EnterMountAnim(
        val userId: String,
        val nickname: String,
        /** 进房间的入场坐骑资源 */
        val mountSource: String,
        /** 坐骑名 */
        val mountName: String = ""
    ) : DomainEvent()

    /** 观众进房横幅 */
    data class EnterRoomBanner(
        val user: FuserBean
    ) : DomainEvent()

    object Reconnect : DomainEvent()
    data class ImGroupJoined(val roomId: String) : DomainEvent()
    data class ImGroupLeft(val roomId: String) : DomainEvent()
    /**
     * message defaults to an empty string when no text accompanies the give-up.
     */
    data class ImConnectGiveUp(val message: String = "") : DomainEvent()
    object RequestStartLive : DomainEvent()
    object RefreshAudience : DomainEvent()
    object RequestToggleAudienceListSheet : DomainEvent()
    object RequestTogglePrivateMsgSheet : DomainEvent()
    /** 私信未读状态变化 */
    data class PrivateMsgUnreadChanged(val hasUnread: Boolean) : DomainEvent()
    /**
     * A null bootstrapRows opens the sheet without preloaded dialog rows.
     */
    data class RequestOpenStrangerMsgSheet(
        val bootstrapRows: ArrayList<HnMessageListDataModel.DBean.UserDialogBean>? = null
    ) : DomainEvent()
    object RequestToggleSendGiftSheet : DomainEvent()
    /**
     * Only userId is required; the name and avatar default to empty strings.
     */
    data class RequestOpenSendGiftOverlay(
        val userId: String,
        val userName: String = "",
        val userAvatar: String = ""
    ) : DomainEvent()
    object RequestToggleMoreSheet : DomainEvent()
    data class RequestOpenGame(val url: String) : DomainEvent()
    object RequestCloseRoom : DomainEvent()
    object RequestToggleContributionRankSheet : DomainEvent()
    object RequestToggleHotRankSheet : DomainEvent()
    object RequestToggleRankSheet : DomainEvent()
    object RequestTogglePublicMsgSheet : DomainEvent()
    object RequestToggleRoomNotice : DomainEvent()
    data class RequestOpenUserProfileSheet(val userId: String) : DomainEvent()
    data class RequestOpenUserActionSheet(val userId: String) : DomainEvent()
    object RequestSwitchCamera : DomainEvent()
    /**
     * enabled carries the new clean-mode state, not a toggle request.
     */
    data class CleanModeChanged(val enabled: Boolean) : DomainEvent()
    data class RoomAnimSwitchChanged(val enabled: Boolean) : DomainEvent()
    /** 主播头像锚点坐标 */
    data class HostAvatarAnchorChanged(val x: Int, val y: Int) : DomainEvent()
    /** 私信设置：是否可查看用户主页 */
    data class PrivateMsgCanLookUserHomeChanged(val canLookUserHome: Boolean) : DomainEvent()
    data class LiveChatShutUpChanged(val shutUp: Boolean) : DomainEvent()
    /** 清屏恢复后重置公屏 */
    object PublicChatResetAfterClear : DomainEvent()
    /**
     * visible and bottom travel together, so a consumer gets the keyboard state and its bottom
     * inset from one event.
     */
    data class ImeInsetsChanged(val visible: Boolean, val bottom: Int) : DomainEvent()
    /** 请求收起输入区（软键盘+面板）。 */
    object ImeDismiss : DomainEvent()
    /**
     * 输入态变化事件；[owner] 目前只有 [InputOverlayOwner.PublicChat]。
     */
    data class InputOverlayStateChanged(
        val owner: InputOverlayOwner,
        val state: InputOverlayState,
        val height: Int
    ) : DomainEvent()
    /**
     * The top avatars arrive as one string, which the field name gives as comma-separated;
     * consumers split it themselves.
     */
    data class AudienceWeekRankUpdated(val weekRankTopAvatarCsv: String) : DomainEvent()
    /**
     * Either field may be null, meaning that value was not supplied with this update.
     */
    data class RoomHotUpdated(val rankIndex: String?, val hotValue: String?) : DomainEvent()
    data class ContributionUpdated(val coinText: String) : DomainEvent()
    /**
     * The local mic flag and the server-side mic flag are carried separately, so the two can
     * differ.
     */
    data class MineMicStateChanged(val micOpen: Boolean, val micServerOpen: Boolean) : DomainEvent()
    /**
     * micPos defaults to -1 when no position is given, for example when meIsOnSeat is false.
     */
    data class MineSeatStateChanged(val meIsOnSeat: Boolean, val micPos: Int = -1) : DomainEvent()
    /**
     * action is a free-form string, and enabled defaults to false when the action has no on/off
     * meaning passed in.
     */
    data class UserActionApplied(
        val action: String,
        val userId: String,
        val enabled: Boolean = false
    ) : DomainEvent()
    data class MineRoomRoleChanged(
        val userRole: String,
        val isAdmin: Boolean
    ) : DomainEvent()
    /**
     * title and word are both required, so a notice update always replaces both parts together.
     */
    data class RoomNoticeUpdated(
        val title: String,
        val word: String
    ) : DomainEvent()
    object LiveFirstFrameRendered : DomainEvent()
    /** 房间 IM 消息 */
    data class RoomImReceived(val entity: HnRoomImMsgEntity) : DomainEvent()
    /** IM 连接状态变化 */
    data class ImConnectStateChanged(val state: Int) : DomainEvent()
    /**
     * 自己的头像框变化。
     */
    data class SelfAvatarFrameChanged(
        val frameId: String = "0",
        val frameSource: String = "",
        val frameSvga: String = ""
    ) : DomainEvent()
    /**
     * This enum has a single value, so InputOverlayStateChanged can currently only describe the
     * public-chat input.
     */
    enum class InputOverlayOwner {
        PublicChat
    }

    /**
     * Pairs with a height in InputOverlayStateChanged. None describes the input area with no
     * keyboard, panel or input sheet showing.
     */
    enum class InputOverlayState {
        None,
        Ime,
        Panel,
        InputSheet
    }
}
