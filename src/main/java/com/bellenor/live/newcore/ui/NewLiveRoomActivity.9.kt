package com.bellenor.live.newcore.ui

import android.os.Handler
import android.os.Looper

import androidx.core.view.WindowInsetsCompat

import com.hn.library.base.BaseActivity
import com.hn.library.control.HnUserControl
import com.hn.library.dialog.CommDialog
import com.hn.library.dialog.HnTipDialog
import com.teamgame.top.R
import com.bellenor.live.live.bean.HnEndLiveCommondModel
import com.bellenor.live.live.bean.HnLiveRoomEndModel
import com.bellenor.live.live.dialog.LiveRoomEndLiveCommondDialog
import com.bellenor.live.live.dialog.LiveRoomEndLiveDialog
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.domain.RoomSession
import com.bellenor.live.newcore.ui.module.platformbroadcast.PlatformBroadcastRepository
import com.bellenor.live.newcore.ui.overlay.LiveRoomOverlayShell
import com.bellenor.live.newcore.ui.widget.LiveRoomCleanGestureLayout
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity
import com.bellenor.live.room.entity.HnRoomImMsgEntity

import torvania.ImLog
import torvania.ImStep
import jk.AvatarFrameUrlUtil
import app.ui.binding.LiveRoomCleanBinding
import app.im.PrivateMsgSender

class NewLiveRoomActivity : BaseActivity() {

    private lateinit var binding: LiveRoomCleanBinding
    private val uiHandler = Handler(Looper.getMainLooper())

    private val roomEventBus = RoomEventBus()
    private var activeInputOverlayState: DomainEvent.InputOverlayState? = null
    private lateinit var overlayShell: LiveRoomOverlayShell
    private var overlayOpenKind: NewcoreOverlayKind? = null
    private var endLiveSettlementShowing = false
    private var audienceEndLiveRecommendShowing = false
    private var tipDialog: HnTipDialog? = null
    private fun roomSession(): RoomSession? = roomEventBus.roomSession.value
    private fun sendRoomGroupMessage(message: Any?) {
        // No room id means there is no group to send to, so the message is dropped silently.
        if (roomId.isBlank()) return
        val json = gson.toJson(message)
        // The type is read only for logging and the send callback; other message classes are
        // logged with an empty type.
        val type = when (message) {
            is HnRoomImMsgEntity -> message.type
            is HnRoomImGiftMsgEntity -> message.type
            else -> ""
        }
        ImLog.debug(
            ImStep.LIVE,
            "sendGroupMessage type=$type roomId=$roomId",
        )
        PrivateMsgSender.sendGroupMessage(roomId, json, SendRoomGroupMessageCallback(type, this))
    }

    private fun publishImeInsets(insets: WindowInsetsCompat) {
        val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // The keyboard height above the navigation bar, never negative
        val effectiveHeight = (imeHeight - navHeight).coerceAtLeast(0)
        roomEventBus.publish(DomainEvent.ImeInsetsChanged(visible, effectiveHeight))
    }

    private fun setupCleanGestureLayout() {
        val layout = cleanGestureLayout()
        layout.bindTargets(
            binding.interactiveLayer,
            binding.tvRestoreUi,
            binding.tvCleanClose,
        )
        layout.setListener(object : LiveRoomCleanGestureLayout.Listener {
            override fun onCleanModeChanged(enabled: Boolean) {
                roomEventBus.publish(DomainEvent.CleanModeChanged(enabled))
            }
        })
        // Swiping into clean mode is allowed only while no overlay is showing and no input panel
        // is open, so the gesture does not fight those layers.
        layout.setGestureEnabledProvider {
            !overlayShell.isShowing &&
                activeInputOverlayState == DomainEvent.InputOverlayState.None
        }
    }

    private fun publishGiftFromGiftData(
        data: HnRoomImGiftMsgEntity.DataBean,
        giftType: String,
        isComboTransition: Boolean = true,
    ) {
        // Returns null rather than throwing when user_list is empty.
        val lastSender = data.user_list?.lastOrNull()
        // A missing or non-numeric count is read as a single gift, so "abc" or null gives 1.
        val giftCount = data.gift_number?.toIntOrNull() ?: 1
        roomEventBus.publish(
            DomainEvent.GiftReceived(
                giftId = data.gift_id ?: "",
                giftName = data.gift_name ?: "",
                giftLogo = data.gift_logo ?: "",
                senderId = data.fuser?.user_id ?: "",
                senderName = data.fuser?.user_nickname ?: "",
                senderAvatar = data.fuser?.user_avatar ?: "",
                senderGender = data.fuser?.user_gender ?: "",
                senderAvatarFrameUrl = "",
                senderFrameBgUrl = "",
                senderFrameFlagUrl = "",
                senderFrameFlagUrl2 = "",
                senderFrameFlagTransformUrl2 = "",
                senderFrameFlagTransformScale2 = false,
                senderFrameFlagUrl3 = "",
                senderUserNo = data.fuser?.user_number ?: "",
                senderLevelFlagUrl = "",
                senderLevelTextColor = "",
                receiverId = lastSender?.user_id ?: "",
                receiverName = lastSender?.user_nickname ?: "",
                receiverUserNo = "",
                giftCount = giftCount,
                giftType = giftType,
                weekRankTopAvatar = data.week_rank_top_avatar,
                giftSource = data.gift_source ?: "",
                giftMp4Source = data.gift_mp4_source ?: "",
                specialGiftJsonUrl = data.special_gift_json_url.orEmpty(),
                singleDuration = data.single_duration.takeIf { it > 0 } ?: 100,
                rawData = data,
                isComboTransition = isComboTransition,
            ),
        )
    }

    private fun publishGiftReceived(
        entity: HnRoomImMsgEntity,
        giftType: String,
        giftData: HnRoomImGiftMsgEntity.DataBean? = null,
    ) {
        // An explicit gift bean wins over converting the chat payload; with neither available
        // nothing is published.
        val data = giftData ?: toGiftImDataBean(entity.data) ?: return
        publishGiftFromGiftData(data, giftType)
    }

    private fun publishPlatformBroadcastFromPayload(raw: Any?) {
        val payload = PlatformBroadcastRepository.parsePushPayload(raw, gson) ?: return
        roomEventBus.publish(DomainEvent.PlatformBroadcastReceived(payload.model, payload.serverTimeSec))
    }

    private fun publishSelfAvatarFrameFromLocalUserIfHost() {
        val session = roomSession() ?: return
        // Only the host publishes its own frame here; without a session nothing is published.
        if (!session.meIsHost) return
        val user = HnUserControl.getInstance().loadUserInfo() ?: return
        // A blank frame id is sent as "0" rather than an empty string.
        val frameId = user.user_avatar_frame.orEmpty().ifBlank { "0" }
        val frameSource = user.user_frame_source.orEmpty()
        val svgaUrl = AvatarFrameUrlUtil.getCompleteUserAvatarFrameSvga(user.user_avatar_frame_svga)
        roomEventBus.publish(
            DomainEvent.SelfAvatarFrameChanged(
                frameUrl = frameId,
                frameSource = frameSource,
                svgaUrl = svgaUrl,
            ),
        )
    }

    private fun shouldSkipSuperGiftSelfEcho(entity: HnRoomImMsgEntity): Boolean {
        // Prefers the nested sender id and falls back to the top-level user_id, so an echo is
        // still detected when fuser is absent.
        val senderId = entity.data?.fuser?.user_id ?: entity.data?.user_id.orEmpty()
        if (!HnUserControl.getInstance().isSelf(senderId)) return false
        val messageRoomId = entity.data?.room_id.orEmpty()
        // A self-sent super gift counts as an echo when the message names no room or names this
        // room; one sent from another room is still shown.
        return messageRoomId.isBlank() || messageRoomId == roomId
    }

    private fun publishSuperGiftInGiftRoom(entity: HnRoomImMsgEntity) {
        val impData = entity.data ?: return
        val giftData = toGiftImDataBean(impData) ?: return
        publishGiftFromGiftData(giftData, "send_super_gift")
    }

    private fun publishSuperGiftPublicMessages(entity: HnRoomImMsgEntity) {
        // Self echoes of a super gift are dropped before the animation source sees them, so a gift
        // sent here is not queued twice.
        if (shouldSkipSuperGiftSelfEcho(entity)) return
        giftAnimSource.submitIm(entity)
    }

    private fun toGiftImDataBean(data: HnRoomImMsgEntity.DataBean?): HnRoomImGiftMsgEntity.DataBean? {
        if (data == null) return null
        // Copies the chat payload into the gift bean by a JSON round trip, so only fields with
        // matching names carry over and the rest stay at their defaults.
        return gson.fromJson(gson.toJson(data), HnRoomImGiftMsgEntity.DataBean::class.java)
    }

    private fun resolveEnterPublicChatStyle(data: HnRoomImMsgEntity.DataBean?): DomainEvent.EnterPublicChatStyle {
        if (data == null) return DomainEvent.EnterPublicChatStyle.Normal
        // The all-notice flag wins over an invite, so a message with both is styled as a
        // broadcast.
        if (data.is_all_notice.equals("Y", ignoreCase = true)) {
            return DomainEvent.EnterPublicChatStyle.AllNoticeBroadcast
        }
        val inviteUserId = data.invite_user_id.orEmpty()
        // An invite id of "0" means no invite, the same as a blank one.
        if (!inviteUserId.isBlank() && inviteUserId != "0") {
            return DomainEvent.EnterPublicChatStyle.FollowInvite
        }
        return DomainEvent.EnterPublicChatStyle.Normal
    }

    private fun showEndLiveConfirmDialog(gameUrlAfter: String? = null) {
        // A pending game URL changes only the wording; both paths end the live show through
        // performEndLive.
        val message = if (gameUrlAfter.isNullOrBlank()) {
            getString(R.string.newcore_end_live_confirm)
        } else {
            getString(R.string.newcore_end_live_for_game_confirm)
        }
        CommDialog.create(this)
            .setMessage(message)
            .setCloseVisible(true)
            .setDoubleButtonListener(object : CommDialog.ButtonClickListener {
                override fun leftClick() {}

                override fun rightClick() {
                    performEndLive(gameUrlAfter)
                }
            })
            .show()
    }

    private fun showFailTip(message: String) {
        // Only one tip is kept on screen: the previous one is dismissed before a new one is shown.
        tipDialog?.dismiss()
        val dialog = HnTipDialog.TipBuilder(this)
            .setType(3)
            .setMessage(message)
            .build()
        dialog.show()
        // The tip closes itself after 1.2 seconds; the delayed task holds this dialog, not the
        // field, so a newer tip is unaffected.
        uiHandler.postDelayed({
            dialog.dismiss()
        }, 1200)
        tipDialog = dialog
    }

    private fun showExitRoomConfirmDialog() {
        CommDialog.create(this)
            .setMessage(getString(R.string.newcore_exit_room_confirm))
            .setLeftText(getString(R.string.live_room_dialog_cancel))
            .setRightText(getString(R.string.live_room_dialog_confirm))
            .setDoubleButtonListener(object : CommDialog.ButtonClickListener {
                override fun leftClick() {}

                override fun rightClick() {
                    closeRoomWithApi()
                }
            })
            .show()
    }

    private fun resolveAudienceEndLiveRecommendData(
        model: HnEndLiveCommondModel?,
        dataBean: Any?,
    ): HnEndLiveCommondModel.Dataean {
        // With no model or no data, a fresh bean is filled in here instead of failing.
        val data = model?.data ?: HnEndLiveCommondModel.Dataean()
        // A missing room id is filled from the chat message first and then from the current room,
        // so the recommend dialog always has a room id.
        if (data.room_id.isNullOrBlank()) {
            val dataBeanRoomId = when (dataBean) {
                is HnRoomImMsgEntity -> dataBean.data?.room_id
                else -> null
            }
            data.room_id = dataBeanRoomId.orEmpty().ifBlank { roomId }
        }
        // An empty list replaces null so the dialog can iterate it without a null check.
        if (data.recommend_room_list == null) {
            data.recommend_room_list = ArrayList()
        }
        return data
    }

    private fun showHostEndLiveSettlementDialog(data: HnLiveRoomEndModel.DBean?) {
        // Showing a fragment dialog after the activity is finishing or destroyed would fail, so
        // the step is skipped.
        if (isFinishing || isDestroyed) return
        // With no settlement data the host leaves at once instead of seeing an empty summary.
        if (data == null) {
            leaveRoomAfterSettlement()
            return
        }
        // The flag is set before the dialog shows and is not cleared here; leaving the room
        // happens only through the dialog's dismiss callback.
        endLiveSettlementShowing = true
        val session = roomSession()
        LiveRoomEndLiveDialog
            .newInstance(
                roomId,
                session?.share,
                data,
                session?.hostAvatar.orEmpty(),
                session?.hostFrameSource.orEmpty(),
                session?.hostNickname.orEmpty(),
            )
            .setOnCloseListener(object : LiveRoomEndLiveDialog.OnCloseListener {
                override fun close() {}

                override fun dismiss() {
                    leaveRoomAfterSettlement()
                }
            })
            .show(supportFragmentManager, "liveEnd")
    }

    private fun showAudienceEndLiveRecommendDialog(data: HnEndLiveCommondModel.Dataean) {
        if (isFinishing || isDestroyed) return
        audienceEndLiveRecommendShowing = true
        LiveRoomEndLiveCommondDialog
            .newInstance(data)
            .setOnActionListener(object : LiveRoomEndLiveCommondDialog.OnActionListener {
                override fun onDismissWithoutEnter() {
                    leaveRoomAfterEndLiveRecommendDismiss()
                }

                override fun onRecommendRoomClick(roomId: String, userId: String) {
                    leaveRoomThenEnterRecommend(roomId, userId)
                }
            })
            .show(supportFragmentManager, "endLiveRecommend")
    }

    private fun showLeaveRoomForGameConfirmDialog(gameUrl: String) {
        CommDialog.create(this)
            .setMessage(getString(R.string.newcore_leave_room_for_game_confirm))
            .setLeftText(getString(R.string.live_room_dialog_cancel))
            .setRightText(getString(R.string.live_room_dialog_confirm))
            .setDoubleButtonListener(object : CommDialog.ButtonClickListener {
                override fun leftClick() {}

                override fun rightClick() {
                    leaveRoomAndOpenGame(gameUrl)
                }
            })
            .show()
    }

    private fun showSuccessTip(message: String) {
        tipDialog?.dismiss()
        val dialog = HnTipDialog.TipBuilder(this)
            .setType(2)
            .setMessage(message)
            .build()
        dialog.show()
        uiHandler.postDelayed({
            dialog.dismiss()
        }, 1200)
        tipDialog = dialog
    }

}
