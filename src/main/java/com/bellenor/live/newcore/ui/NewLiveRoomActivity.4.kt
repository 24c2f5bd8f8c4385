package com.bellenor.live.newcore.ui

import com.hn.library.base.BaseActivity
import com.hn.library.control.HnUserControl
import com.teamgame.top.R
import com.bellenor.live.newcore.PublicChatBubbleUtil
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.normalizedLiveRoomNoticeWord
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity
import com.bellenor.live.room.entity.HnRoomImMsgEntity
import torvania.ImLog
import torvania.ImStep

// This file shows part 4 of 11 of NewLiveRoomActivity, which handles incoming live-room IM messages.
// Used here, declared in other parts:
//   private fun exitRoomAfterKick(message: String)
//   private val gson
//   val roomId: String
//   private fun handleAdminRoleIm(entity: HnRoomImMsgEntity, isAdd: Boolean)
//   private fun handleAgencyHostLeaveIfNeeded(targetId: String): Boolean
//   private fun handleGiftRoute(entity: HnRoomImMsgEntity, bean: HnRoomImGiftMsgEntity.DataBean?)
//   private fun handleLiveRoomEndIm(payload: Any)
//   private fun handleUpdateRoomIm(entity: HnRoomImMsgEntity)
//   private fun publishPlatformBroadcastFromPayload(payload: Any)
//   private fun resolveEnterPublicChatStyle(bean: HnRoomImMsgEntity.DataBean?): DomainEvent.EnterPublicChatStyle
//   private fun roomSession(): RoomSession?
//   private fun updateMineSeat(seatNumber: Int)
class NewLiveRoomActivity : BaseActivity() {

    private var isShutUp = false
    private var mineMicServerOpen = false
    private var closingRoom = false
    private val roomEventBus = RoomEventBus()

    private fun handleLiveImEvent(entity: HnRoomImMsgEntity?, dataBean: HnRoomImGiftMsgEntity.DataBean?) {
        if (entity == null) return
        val type = entity.type ?: return
        when (type) {
            "join", "first_enter_room_notify" -> {
                val enterData = entity.data
                // Top-level fields win over the nested fuser copy. If both are missing the value
                // becomes an empty string, so the UserJoined event is still sent for an anonymous
                // join.
                val enterUserId = enterData?.user_id ?: enterData?.fuser?.user_id ?: ""
                val enterUserName = enterData?.user_nickname ?: enterData?.fuser?.user_nickname ?: ""
                val onlineCount = enterData?.room_online_count
                val publicChatStyle = resolveEnterPublicChatStyle(enterData)
                roomEventBus.publish(
                    DomainEvent.UserJoined(
                        userId = enterUserId,
                        userName = enterUserName,
                        userGender = enterData?.user_gender ?: enterData?.fuser?.user_gender ?: "",
                        richLevel = enterData?.user_rich_level ?: enterData?.fuser?.user_rich_level ?: "",
                        joinShowCharmLevel = enterData?.user_charm_level ?: enterData?.fuser?.user_charm_level ?: "",
                        userNobilitySource = enterData?.user_nobility_source ?: enterData?.fuser?.user_nobility_source ?: "",
                        userShowNew = enterData?.fuser?.userShowNew ?: false,
                        userAgentCategory = enterData?.user_agent_category ?: enterData?.fuser?.user_agent_category ?: "",
                        enterRoomDayNumber = enterData?.enter_room_day_number ?: 0,
                        roomOnlineCount = onlineCount,
                        publicChatStyle = publicChatStyle,
                        inviteUserNickname = enterData?.invite_user_nickname ?: "",
                        inviteUserGender = enterData?.invite_user_gender ?: "",
                        isVipAll = if (publicChatStyle == DomainEvent.EnterPublicChatStyle.AllNoticeBroadcast) {
                            // isVipAll is set only for the all-notice broadcast style. Every other
                            // style sends an empty string, even when is_all_notice is present.
                            enterData?.is_all_notice ?: ""
                        } else {
                            ""
                        }
                    )
                )
                val userBean = entity.data?.fuser
                val guardTypeTop = entity.data?.user_radio_guard_top_flg ?: ""
                if (userBean != null) {
                    // The guard flag comes from the message data, not from fuser. It is written
                    // onto fuser first so the banner event carries it.
                    userBean.setGuardType(guardTypeTop)
                    // 入场横幅：满足任一条件才展示：
                    //   1) 进场用户财富等级 >= enter_room_scroll_rich_level（横幅阈值）
                    //   2) 进场用户是守护用户（user_radio_guard_top_flg 非空）
                    //   3) 进场用户有座驾（user_mount_source 非空）
                    // 其余普通进场消息只在公屏走，不弹横幅。
                    val thresholdRich = roomSession()?.enterRoomScrollRichLevel
                        ?.let { it.toIntOrNull() } ?: 0
                    val userRich = userBean.getUser_rich_level()
                        ?.let { it.toIntOrNull() } ?: 0
                    // A missing or non-numeric threshold falls back to 0, and so does a missing
                    // user level. With threshold 0 this check always passes, so every entrant with
                    // a fuser object gets the banner. Example: threshold "10" with user level "12"
                    // passes, and threshold "10" with user level "" (read as 0) fails.
                    val meetsRichThreshold = thresholdRich <= userRich
                    val isGuardUser = !guardTypeTop.isBlank()
                    // Any one of three conditions shows the banner: rich level at or above the
                    // room's threshold, a non-blank guard flag, or a mount source. A user with
                    // none of them appears only in the public chat.
                    val isMountUser = !userBean.getUser_mount_source().isNullOrBlank()
                    if (meetsRichThreshold || isGuardUser || isMountUser) {
                        roomEventBus.publish(DomainEvent.EnterRoomBanner(userBean))
                    }
                }

                // The mount animation runs whether or not the banner did. It needs only a
                // non-blank mount source on fuser, so with no fuser it never runs.
                val mountSource = userBean?.getUser_mount_source() ?: ""
                if (!mountSource.isBlank()) {
                    roomEventBus.publish(
                        DomainEvent.EnterMountAnim(
                            userId = enterUserId,
                            userName = enterUserName,
                            mountSource = mountSource,
                            mountName = userBean?.getUser_mount_name() ?: ""
                        )
                    )
                }
            }
            "leave" -> {
                // This order is the reverse of join: the fuser id is tried first, then user_id,
                // then action_user_id.
                val leaveUserId = entity.data?.fuser?.user_id
                    ?: entity.data?.user_id
                    ?: entity.data?.action_user_id
                    ?: ""
                val leaveOnlineCount = entity.data?.room_online_count
                ImLog.debug(ImStep.LIVE, "Leave_Room userId=$leaveUserId onlineCount=$leaveOnlineCount closing=$closingRoom")
                // When the leaving user is the current user, the screen finishes, unless
                // closingRoom shows that a close is already in progress. This stops the room from
                // being torn down twice.
                if (HnUserControl.getInstance().isSelf(leaveUserId)) {
                    if (!closingRoom) {
                        finish()
                    }
                } else {
                    // An agency-host leave that handleAgencyHostLeaveIfNeeded deals with returns
                    // true. In that case the generic UserLeft event is not sent.
                    if (!handleAgencyHostLeaveIfNeeded(leaveUserId)) {
                        ImLog.debug(ImStep.LIVE, "UserLeft publish userId=$leaveUserId onlineCount=$leaveOnlineCount")
                        roomEventBus.publish(
                            DomainEvent.UserLeft(
                                userId = leaveUserId,
                                onlineCount = leaveOnlineCount
                            )
                        )
                    }
                }
            }
            "send_room_chat", "send_room_chat_expression" -> {
                val isExpression = type == "send_room_chat_expression"
                val chatData = entity.data
                val senderUserId = chatData?.user_id ?: chatData?.fuser?.user_id ?: ""
                val senderName = chatData?.user_nickname ?: chatData?.fuser?.user_nickname ?: ""
                val senderAvatar = chatData?.user_avatar ?: chatData?.fuser?.user_avatar ?: ""
                // A blank content field falls back to the message text. If both are blank, nothing
                // is published, so empty bubbles never show.
                val content = chatData?.content?.takeIf { !it.isBlank() }
                    ?: entity.msg.orEmpty()
                if (!content.isBlank()) {
                    roomEventBus.publish(
                        DomainEvent.PublicMessage(
                            userId = senderUserId,
                            userName = senderName,
                            userAvatar = senderAvatar,
                            content = content,
                            colorWord = chatData?.color_word ?: "",
                            wordColor = chatData?.word_color ?: "",
                            userGender = chatData?.user_gender ?: chatData?.fuser?.user_gender ?: "",
                            richLevel = chatData?.user_rich_level ?: chatData?.fuser?.user_rich_level ?: "",
                            joinShowCharmLevel = chatData?.user_charm_level ?: chatData?.fuser?.user_charm_level ?: "",
                            userNobilitySource = chatData?.user_nobility_source ?: chatData?.fuser?.user_nobility_source ?: "",
                            userTitleSource = chatData?.user_title_source ?: chatData?.fuser?.user_title_source ?: "",
                            userRoleFlg = chatData?.user_role_flg ?: "",
                            userShowNew = chatData?.fuser?.userShowNew ?: false,
                            guardType = chatData?.guard_category ?: chatData?.fuser?.guardType ?: "",
                            userNumber = chatData?.fuser?.user_number ?: "",
                            userAgentCategory = chatData?.user_agent_category ?: chatData?.fuser?.user_agent_category ?: "",
                            isLastMonthSuperUser = chatData?.fuser?.is_last_month_super_user ?: "",
                            fansGroupName = chatData?.fuser?.fans_group_name ?: "",
                            fansGroupUserLevel = chatData?.fuser?.fans_group_user_level ?: "",
                            isExpressionMsg = isExpression,
                            bubbleIdentity = PublicChatBubbleUtil.resolve(senderUserId, chatData?.fuser)
                        )
                    )
                }
            }
            "send_gift", "send_treasure_user", "send_super_gift" -> {
                handleGiftRoute(entity, dataBean)
            }
            "prohibit_talk" -> {
                // The flag is kept locally so later send attempts can check it. The event updates
                // the UI.
                isShutUp = true
                roomEventBus.publish(DomainEvent.LiveChatShutUpChanged(true))
            }
            "cancel_prohibit_talk" -> {
                isShutUp = false
                roomEventBus.publish(DomainEvent.LiveChatShutUpChanged(false))
            }
            "leave_room_seat" -> {
                val leaveSeatUserId = entity.data?.user_id.orEmpty()
                val mineId = HnUserControl.getInstance().getUserId().orEmpty()
                // This check requires a non-blank own id. Without it, a message with no user_id
                // would match a missing own id ("" == "") and clear the current user's seat.
                if (!mineId.isBlank() && mineId == leaveSeatUserId) {
                    // -1 means the current user holds no seat.
                    updateMineSeat(-1)
                }
            }
            "room_seat_voice_flg" -> {
                val voiceData = entity.data
                val targetUserId = voiceData?.user_id.orEmpty()
                val mineId = HnUserControl.getInstance().getUserId().orEmpty()
                if (!mineId.isBlank() && mineId == targetUserId) {
                    // Only an explicit "N" closes the mic. A missing flag or any other value
                    // counts as open.
                    mineMicServerOpen = entity.data?.room_seat_voice_flg != "N"
                    roomEventBus.publish(DomainEvent.MineMicStateChanged(true, mineMicServerOpen))
                }
            }
            "change_room_seat" -> {
                val mineId = HnUserControl.getInstance().getUserId().orEmpty()
                // Returning here leaves handleLiveImEvent entirely. That is harmless only because
                // this branch is last in its own path.
                if (mineId.isBlank()) return
                val seatTargetUserId = entity.data?.user_id.orEmpty()
                val actionUserId = entity.data?.action_user_id.orEmpty()
                // The seat is updated both when the current user is moved and when the current
                // user moved someone else. In the second case new_seat_number may describe the
                // other user's seat.
                if (mineId == seatTargetUserId || mineId == actionUserId) {
                    // A missing or non-numeric seat number turns into -1, which reads as no seat.
                    val seatNumber = entity.data?.new_seat_number?.toIntOrNull() ?: -1
                    updateMineSeat(seatNumber)
                }
            }
            "add_room_seat" -> {
                val addSeatUserId = entity.data?.user_id.orEmpty()
                val mineId = HnUserControl.getInstance().getUserId().orEmpty()
                if (!mineId.isBlank() && mineId == addSeatUserId) {
                    // The seat is updated before the mic state is published, so listeners see the
                    // new seat together with the mic change.
                    updateMineSeat(entity.data?.seat_number?.toIntOrNull() ?: -1)
                    mineMicServerOpen = entity.data?.room_seat_voice_flg != "N"
                    roomEventBus.publish(DomainEvent.MineMicStateChanged(true, mineMicServerOpen))
                }
            }
            "start_live" -> {
                roomEventBus.publish(DomainEvent.RequestStartLive)
            }
            "add_admin" -> {
                handleAdminRoleIm(entity, true)
            }
            "cancel_admin" -> {
                handleAdminRoleIm(entity, false)
            }
            "update_room" -> {
                handleUpdateRoomIm(entity)
            }
            "room_system_notify", "room_system" -> {
                // The sources are tried in order: top-level msg, then data.msg, then the notice
                // word, then content. A non-null but blank top-level msg stops the chain and drops
                // the message. It does not fall through to the later fields.
                val systemText = entity.msg
                    ?: entity.data?.msg
                    ?: entity.data?.room_notice_word
                    ?: entity.data?.content
                if (systemText != null && !systemText.isBlank()) {
                    roomEventBus.publish(DomainEvent.SystemMessage(systemText))
                }
            }
            "update_notice" -> {
                roomEventBus.publish(DomainEvent.RoomNoticeUpdated(
                    topTitle = entity.data?.room_notice_title.orEmpty(),
                    content = normalizedLiveRoomNoticeWord(entity.data?.room_notice_word.orEmpty())
                ))
            }
            "follow_anchor" -> {
                // When no nickname is present, the user id is shown in the follow text instead.
                val nick = entity.data?.user_nickname
                    ?: entity.data?.fuser?.user_nickname
                    ?: entity.data?.user_id
                    ?: ""
                if (!nick.isBlank()) {
                    roomEventBus.publish(
                        DomainEvent.SystemMessage(
                            getString(R.string.user_live_room_follow_host, nick)
                        )
                    )
                }
            }
            "end_live" -> {
                handleLiveRoomEndIm(entity)
            }
            "kick" -> {
                val kickedUserId = entity.data?.user_id.orEmpty()
                ImLog.debug(
                    ImStep.LIVE,
                    "Kick_Room kickedUserId=$kickedUserId online=${entity.data?.room_online_count}"
                )
                // A kick without a user id is dropped. An empty id passed to isSelf could
                // otherwise be taken as the current user and force an exit.
                if (kickedUserId.isBlank()) {
                    ImLog.warn(ImStep.LIVE, "Kick_Room missing user_id, ignore")
                    return
                }
                if (HnUserControl.getInstance().isSelf(kickedUserId)) {
                    // 当前用户被踢：退出房间。
                    val toastText = entity.msg?.takeIf { !it.isBlank() }
                        ?: entity.data?.msg?.takeIf { !it.isBlank() }
                        ?: getString(R.string.newcore_user_action_kicked_out)
                    exitRoomAfterKick(toastText)
                } else {
                    // 其他用户被踢：按离开处理，更新在线人数。
                    roomEventBus.publish(
                        DomainEvent.UserLeft(
                            userId = kickedUserId,
                            onlineCount = entity.data?.room_online_count
                        )
                    )
                }
            }
            "room_clear_public" -> {
                val clearRoomId = entity.data?.room_id ?: ""
                // The clear is accepted only when the room id matches this room. An empty id never
                // matches, so a clear meant for another room leaves this chat alone.
                if (!clearRoomId.isBlank() && clearRoomId == roomId) {
                    roomEventBus.publish(DomainEvent.PublicChatResetAfterClear)
                }
            }
            "all_platform_broadcast" -> {
                // The whole entity is serialized back to JSON, and the broadcast payload is parsed
                // from that.
                publishPlatformBroadcastFromPayload(gson.t(entity))
            }
            else -> Unit
        }
    }

}
