package com.bellenor.live.newcore.ui

import app.ui.binding.LiveRoomCleanBinding
import app.util.AppUtils
import com.hn.library.base.BaseActivity
import com.hn.library.control.HnUserControl
import com.bellenor.live.newcore.CloseRoomRoute
import com.bellenor.live.newcore.LiveRoomStrategy
import com.bellenor.live.newcore.RoomImAction
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.ui.overlay.LiveRoomOverlayShell
import com.bellenor.live.newcore.ui.overlay.publicmsg.PublicMsgOverlayView
import com.bellenor.live.room.TtRoomConstans
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity
import com.bellenor.live.room.entity.HnRoomImMsgEntity
import torvania.ImLog
import torvania.ImStep

class NewLiveRoomActivity : BaseActivity() {
    private lateinit var binding: LiveRoomCleanBinding
    private lateinit var publicMsgOverlayView: PublicMsgOverlayView
    private lateinit var overlayShell: LiveRoomOverlayShell

    private val roomEventBus = RoomEventBus()
    private var isShutUp = false

    enum class NewcoreOverlayKind {
        Audience,
        PublicMsg,
        PrivateMsg,
        StrangerMsg,
        ContributionRank,
        HotRank,
        SendGift,
        More,
        UserAction
    }

    private var overlayOpenKind: NewcoreOverlayKind? = null
    private var activeInputOverlayState: DomainEvent.InputOverlayState? = null
    private var manualCloseRequested = false
    private var closingRoom = false

    private var endLiveSettlementShowing = false

    private fun handleAdminRoleIm(entity: HnRoomImMsgEntity, granted: Boolean) {
        val targetUserId = entity.data?.user_id ?: ""
        ImLog.debug(
            ImStep.LIVE,
            "AdminRoleIm granted=$granted user_id=$targetUserId roleFlg=${entity.data?.user_role_flg}",
        )
        // Only a role change aimed at the current user is applied; messages about other users, or
        // with no user_id, are only logged.
        if (targetUserId.isBlank() || !HnUserControl.getInstance().isSelf(targetUserId)) {
            return
        }
        // A blank session role counts as absent, so the role falls back to the one held by
        // liveCoreView.
        val sessionRole = roomSession()?.userRole?.takeIf { r -> !r.isBlank() }
        val currentUserRole = sessionRole ?: binding.liveCoreView.currentUserRole()
        // Owner and super admin outrank admin, so a grant or revoke message must not demote them
        // to "admin" or "normal".
        if (
            TtRoomConstans.userIsOwner(currentUserRole) ||
            TtRoomConstans.userIsSuperAdmin(currentUserRole)
        ) {
            return
        }
        val nextUserRole = if (granted) {
            "admin"
        } else {
            "normal"
        }
        val manageMe = TtRoomConstans.userIsManage(nextUserRole)
        roomEventBus.publish(DomainEvent.MineRoomRoleChanged(nextUserRole, manageMe))
        // The tip shows only when the message carries non-blank text.
        entity.msg?.takeIf { !it.isBlank() }?.let(::showSuccessTip)
    }

    private fun handleAgencyHostLeaveIfNeeded(imUserId: String): Boolean {
        if (imUserId.isBlank()) {
            return false
        }
        val session = roomSession() ?: return false
        val hostUserId = session.hostUserId
        // Only a Leave_Room message from the session's host can close the room; a blank host id
        // never matches.
        if (hostUserId.isBlank() || imUserId != hostUserId) {
            return false
        }
        // The strategy built from the session decides whether a host leaving kicks the audience.
        // Any action other than KickOnRoomClosed leaves the message to the caller, which is
        // signalled by returning false.
        val action = LiveRoomStrategy.fromSession(session).onHostLeaveIm()
        if (action != RoomImAction.KickOnRoomClosed) {
            return false
        }
        kickAudienceBecauseRoomClosed("Leave_Room host=$imUserId")
        return true
    }

    private fun handleChatButtonClick() {
        exitCleanModeBeforeOverlay()
        // Being muted blocks opening the chat sheet, and the check happens after clean mode has
        // already been exited.
        if (isShutUp) {
            showFailTip(AppUtils.getStringById(com.teamgame.top.R.string.you_have_notcan_send_chat))
            return
        }
        // A second tap while the public message sheet is showing closes it instead of reopening
        // it. The manual flag is set before the close so that the close is treated as
        // user-initiated.
        if (overlayOpenKind == NewcoreOverlayKind.PublicMsg && overlayShell.isShowing()) {
            manualCloseRequested = true
            closePublicMsg(reason = "chatButtonToggle")
            return
        }

        // Any leftover public message sheet is closed before the kind and input state are reset,
        // so a fresh sheet starts with empty input.
        closePublicMsg(reason = "beforeOpenPublicMsg")
        overlayOpenKind = NewcoreOverlayKind.PublicMsg
        activeInputOverlayState = DomainEvent.InputOverlayState.None
        publicMsgOverlayView.prepareForSheetShow()
        publicMsgOverlayView.clearInput()
        overlayShell.presentSheet(
            view = publicMsgOverlayView,
            heightPx = 0,
            isShowWhenRemove = false,
            outsideHeightPx = -1,
            inputOpen = false,
            hasBottomBar = false,
        )
        // This is called only after presentSheet, so the view sees the sheet as already attached.
        publicMsgOverlayView.onSheetPresented()
    }

    /**
     * 关播校验进行中或已展示结算时不弹“结束直播”。
     */
    private fun handleCloseRoomRequest() {
        // Repeated close taps while closing is in progress, or while the settlement is shown, are
        // ignored.
        if (closingRoom || endLiveSettlementShowing) {
            return
        }
        val session = roomSession()
        // A null session yields isHost and isOnLive as false, and the strategy is still built from
        // that null session.
        when (
            LiveRoomStrategy.fromSession(session).resolveClose(
                isHost = session?.meIsHost == true,
                isOnLive = session?.roomOnLive == true,
            )
        ) {
            CloseRoomRoute.EndLiveThenLeave -> showEndLiveConfirmDialog()
            CloseRoomRoute.LeaveOnly -> showExitRoomConfirmDialog()
        }
    }

    private fun handleGiftRoute(entity: HnRoomImMsgEntity, item: HnRoomImGiftMsgEntity.DataBean? = null) {
        // 仅拼接路由描述文本，未输出
        val routeTrace =
            "handleGiftRoute type=${entity.type} giftId=${item?.gift_id ?: entity.data?.gift_id} hasGiftImData=${item != null}"
        // Only the three listed types are routed; a null type becomes "" and, like any other
        // unknown type, publishes nothing.
        when (entity.type ?: "") {
            "send_gift" -> publishGiftReceived(entity, entity.type ?: "", item)
            "send_super_gift" -> publishSuperGiftPublicMessages(entity)
            //逐个礼物发布 GiftReceived
            "send_treasure_user" -> {
                // A missing gift_list is treated as empty, and an empty list returns before
                // anything is published.
                val giftList = entity.data?.gift_list ?: emptyList()
                if (giftList.isEmpty()) return
                // Each gift in the list becomes its own GiftReceived event, all sharing one
                // sender. Sender identity prefers the fuser fields over the top-level data fields,
                // while gender, levels, sources and guard type prefer the top-level fields first.
                giftList.forEach { gift ->
                    val imageUrl = entity.data?.fuser?.user_avatar ?: entity.data?.user_avatar ?: ""
                    val nickname = entity.data?.fuser?.user_nickname ?: entity.data?.user_nickname ?: ""
                    val uid = entity.data?.fuser?.user_id ?: entity.data?.user_id ?: ""

                    roomEventBus.publish(
                        DomainEvent.GiftReceived(
                            giftId = gift.gift_id ?: "",
                            giftName = gift.gift_name ?: "",
                            giftIcon = gift.gift_logo ?: "",
                            fuserId = uid,
                            fuserNickname = nickname,
                            fuserAvatar = imageUrl,
                            fuserGender = entity.data?.user_gender ?: entity.data?.fuser?.user_gender ?: "",
                            fuserRichLevel = entity.data?.user_rich_level ?: entity.data?.fuser?.user_rich_level ?: "",
                            fuserCharmLevel = entity.data?.user_charm_level ?: entity.data?.fuser?.user_charm_level ?: "",
                            fuserNobilitySource = entity.data?.user_nobility_source ?: entity.data?.fuser?.user_nobility_source ?: "",
                            fuserTitleSource = entity.data?.user_title_source ?: entity.data?.fuser?.user_title_source ?: "",
                            fuserRoleFlg = entity.data?.user_role_flg ?: "",
                            fuserUserShowNew = entity.data?.fuser?.userShowNew ?: false,
                            fuserGuardType = entity.data?.guard_category ?: entity.data?.fuser?.guardType ?: "",
                            fuserUserNumber = entity.data?.fuser?.user_number ?: "",
                            fuserAgentCategory = entity.data?.user_agent_category ?: entity.data?.fuser?.user_agent_category ?: "",
                            fuserIsLastMonthSuperUser = entity.data?.fuser?.is_last_month_super_user ?: "",
                            toUserId = entity.data?.to_user_id ?: "",
                            toUserNickname = entity.data?.to_user_nickname ?: "",
                            sendGiftText = entity.data?.send_gift_text ?: "",
                            giftNumber = (gift.gift_number?.toIntOrNull() ?: 1),
                            giftEffectType = "send_treasure_user",
                            weekRankTopAvatar = entity.data?.week_rank_top_avatar,
                            giftSource = gift.gift_source ?: "",
                            giftMp4Source = gift.gift_mp4_source ?: "",
                            specialGiftJsonUrl = gift.special_gift_json_url ?: "",
                            singleDuration = gift.single_duration,
                        )
                    )
                }
            }
        }
    }
}
