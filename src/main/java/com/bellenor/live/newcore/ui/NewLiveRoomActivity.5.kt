package com.bellenor.live.newcore.ui

import android.view.View
import com.hn.library.base.BaseActivity
import com.orhanobut.hawk.Hawk
import com.seldarel.event.EventBusBean
import com.seldarel.model.BaseResponseModel
import com.teamgame.top.R
import com.bellenor.live.live.HnLiveRoomMessageActivity
import com.bellenor.live.live.LiveRoomIncomeActivity
import com.bellenor.live.live.bean.HnEndLiveCommondModel
import com.bellenor.live.newcore.CloseRoomRoute
import com.bellenor.live.newcore.LiveRoomStrategy
import com.bellenor.live.newcore.RoomImAction
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.domain.RoomSession
import com.bellenor.live.room.dialog.HnRoomVolDialog
import com.bellenor.live.room.dialog.mic.HnRoomMicEmojiDialog
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity
import com.bellenor.live.room.entity.HnRoomImMsgEntity
import com.bellenor.live.ui.gift.HnSendGiftModel
import com.bellenor.live.ui.mall.activity.HnMySyviNexActivity
import app.ui.binding.LiveRoomCleanBinding
import app.im.PrivateMsgSender
import torvania.ImLog
import torvania.ImStep
import io.supercharge.shimmerlayout.ShimmerLayout
import org.greenrobot.eventbus.EventBus
import app.util.AppUtils
import app.util.ConfigPrefs

class NewLiveRoomActivity : BaseActivity() {
    private var endLiveSettlementShowing = false
    private var closingRoom = false
    private var audienceEndLiveRecommendShowing = false
    private val roomEventBus = RoomEventBus()
    private var enterSkeletonShowing = false
    lateinit var binding: LiveRoomCleanBinding

    fun hideEnterSkeleton() {
        // Guard makes repeated calls harmless once the skeleton is gone.
        if (!enterSkeletonShowing) {
            return
        }
        enterSkeletonShowing = false
        (binding.roomSkeletonContainer.findViewById<View>(R.id.skelShimmer) as ShimmerLayout?)?.o()
        binding.roomSkeletonContainer.visibility = View.GONE
        binding.roomSkeletonContainer.removeAllViews()
        binding.topBar.visibility = View.VISIBLE
        binding.bottomControlBar.visibility = View.VISIBLE
        binding.barrageView.visibility = View.VISIBLE
    }

    private fun handleSendGiftSuccess(gift: HnSendGiftModel) {
        // Payload sources are tried in order: msg_push_data, then push_data_user, then push_data;
        // only the first non-empty one is dispatched.
        val data = gift.d ?: return
        val msgEntity = data.msg_push_data
        if (msgEntity != null && msgEntity.data != null) {
            dispatchGiftImMessage(msgEntity)
            return
        }
        val pushDataUser = data.push_data_user
        if (!pushDataUser.isNullOrEmpty()) {
            for (bean in pushDataUser) {
                if (bean == null) {
                    // A null entry stops the whole loop and skips every later entry, not just the
                    // null one.
                    return
                }
                dispatchGiftImMessage(HnRoomImGiftMsgEntity("send_treasure_user", bean))
            }
            return
        }
        val pushData = data.push_data
        if (!pushData.isNullOrEmpty()) {
            for (bean in pushData) {
                if (bean == null) {
                    return
                }
                dispatchGiftImMessage(HnRoomImGiftMsgEntity("send_gift", bean))
            }
        }
    }

    private fun handleUserNotInThisRoom(o: Any?) {
        // Ignored while closing or finishing so a late kick message does not start a second exit.
        if (closingRoom || isFinishing || isDestroyed) {
            return
        }
        // A blank server message is treated like a missing one and replaced by the local
        // kicked-out text.
        val tip = (o as? BaseResponseModel<*>)?.m?.takeIf { !it.isBlank() }
            ?: getString(R.string.newcore_user_action_kicked_out)
        ImLog.error(ImStep.LIVE, "User_Not_InThisRoom tip=$tip roomId=${roomId}")
        exitRoomAfterKick(tip)
    }

    private fun handleUpdateRoomIm(entity: HnRoomImMsgEntity) {
        val flg = entity.data?.room_open_flg ?: return
        // Only an explicit "N" (any case) means the room closed; any other value or a missing flag
        // leaves the room open.
        if (!flg.equals("N", ignoreCase = true)) {
            return
        }
        val strategy = LiveRoomStrategy.fromSession(roomSession())
        if (strategy.onRoomClosedIm() == RoomImAction.KickOnRoomClosed) {
            kickAudienceBecauseRoomClosed("Update_Room room_open_flg=N")
        }
    }

    private fun handleLiveRoomEndIm(o: Any) {
        // The live flag is cleared before any skip check, so it is reset even for the host or a
        // repeated message.
        Hawk.put<Boolean?>("is_on_live", false)
        val session = roomSession()
        val meIsHost = session?.meIsHost == true
        // The host, an already showing settlement, or a close in progress all suppress the
        // audience end-of-live flow, so a repeated end message is a no-op.
        if (meIsHost || endLiveSettlementShowing || closingRoom) {
            ImLog.debug(
                ImStep.LIVE,
                "handleLiveRoomEndIm skip meIsHost=$meIsHost settlement=$endLiveSettlementShowing closing=$closingRoom"
            )
            return
        }
        val strategy = LiveRoomStrategy.fromSession(session)
        when (strategy.onEndLiveIm()) {
            RoomImAction.Ignore, RoomImAction.KickOnRoomClosed -> {
                ImLog.debug(
                    ImStep.LIVE,
                    "handleLiveRoomEndIm skip kind=${strategy.kind} roomId=${roomId}"
                )
                return
            }

            RoomImAction.AudienceEndLiveRecommend -> Unit
            else -> Unit
        }
        ImLog.debug(ImStep.LIVE, "handleLiveRoomEndIm audience roomId=${roomId}")
        val endLiveResponse = parseEndLiveRecommendPayload(o)
        applyLiveRoomEndedState()
        // Message falls back from the parsed response, then the raw IM payload, then a local
        // string; blank values count as missing.
        val message = endLiveResponse?.msg?.takeIf { !it.isBlank() }
            ?: (o as? HnRoomImMsgEntity)?.data?.msg?.takeIf { !it.isBlank() }
            ?: getString(R.string.newcore_host_end_live_audience_notice)
        roomEventBus.publish(DomainEvent.SystemMessage(message))
        // The system message is still published on repeats; only the recommend dialog is guarded
        // against showing twice.
        if (audienceEndLiveRecommendShowing) {
            return
        }
        val recommendData = resolveAudienceEndLiveRecommendData(endLiveResponse, o)
        showAudienceEndLiveRecommendDialog(recommendData)
    }

    private fun handleOpenGameRequest(gameUrl: String) {
        val url = gameUrl.trim()
        if (url.isEmpty() || closingRoom || endLiveSettlementShowing) {
            return
        }
        val session = roomSession()
        val strategy = LiveRoomStrategy.fromSession(session)
        // Host with the room live must end the live before opening the game; other cases only
        // leave. Any other route opens nothing.
        val route = strategy.resolveClose(session?.meIsHost == true, session?.roomOnLive == true)
        when (route) {
            CloseRoomRoute.EndLiveThenLeave -> showEndLiveConfirmDialog(url)
            CloseRoomRoute.LeaveOnly -> showLeaveRoomForGameConfirmDialog(url)
            else -> Unit
        }
    }

    private fun handleMoreAction(key: String): Boolean {
        when (key) {
            "roomCloseAnim" -> {
                // The preference is read here, not toggled, so it must already hold the new value
                // when this key arrives.
                val open = ConfigPrefs.getBoolean("ROOM_ANIM_OPEN", true)
                binding.giftView.visibility =
                    if (open) View.VISIBLE else View.GONE
                roomEventBus.publish(DomainEvent.RoomAnimSwitchChanged(open))
                showSuccessTip(
                    AppUtils.getStringById(
                        if (open) R.string.newcore_more_room_effects_enabled else R.string.newcore_more_room_effects_disabled
                    )
                )
                return true
            }
            "clearPublic" -> {
                val docEntity = HnRoomImMsgEntity()
                docEntity.type = "room_clear_public"
                val data = HnRoomImMsgEntity.DataBean()
                data.room_id = roomId
                docEntity.data = data
                val str = getGson().t(docEntity)
                PrivateMsgSender.send(roomId, str, null)
                roomEventBus.publish(DomainEvent.PublicChatResetAfterClear)
                return true
            }
            "switchCamera" -> {
                roomEventBus.publish(DomainEvent.RequestSwitchCamera)
                return true
            }
            "headWear" -> {
                HnMySyviNexActivity.launch(this, true)
                return true
            }
            "income" -> {
                LiveRoomIncomeActivity.actionStart(this, roomId)
                return true
            }
            "roomVol" -> {
                HnRoomVolDialog.getInstance().show(supportFragmentManager)
                return true
            }
            "roomMessage" -> {
                // Without a session there is no host flag or background to pass, so the key
                // reports as unhandled.
                val session = roomSession() ?: return false
                HnLiveRoomMessageActivity.luncher(
                    this,
                    roomId,
                    session.meIsHost,
                    session.roomBackgroundUrl,
                    session.roomBackgroundSource
                )
                return true
            }
            "roomMicEmoji" -> {
                HnRoomMicEmojiDialog.newInstance(roomId).show(supportFragmentManager, "micEmoji")
                return true
            }
        }
        // Unknown keys are broadcast for other listeners, and the user still sees a
        // pending-feature tip with the key.
        EventBus.getDefault()
            .post(EventBusBean(0, key, null))
        showFailTip(getString(R.string.newcore_more_feature_pending, key))
        return false
    }

}
