package com.bellenor.live.newcore.ui

import com.hn.library.base.BaseActivity
import com.teamgame.top.R
import com.bellenor.live.newcore.PublicChatBubbleUtil
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.ui.overlay.LiveRoomOverlayShell
import com.bellenor.live.newcore.ui.overlay.audience.AudienceOverlayView
import com.bellenor.live.newcore.ui.overlay.contributionrank.ContributionRankOverlayView
import com.bellenor.live.newcore.ui.overlay.hotrank.HotRankOverlayView
import com.bellenor.live.newcore.ui.overlay.more.MoreOverlayView
import com.bellenor.live.newcore.ui.overlay.privatemsg.PrivateMsgOverlayView
import com.bellenor.live.newcore.ui.overlay.publicmsg.PublicMsgOverlayView
import com.bellenor.live.newcore.ui.overlay.sendgift.SendGiftOverlayView
import com.bellenor.live.newcore.ui.overlay.strangermsg.StrangerMsgOverlayView
import com.bellenor.live.room.activity.HnRoomEnterActivity
import com.bellenor.live.room.entity.HnRoomImMsgEntity
import app.ui.binding.LiveRoomCleanBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewLiveRoomActivity : BaseActivity() {

    internal lateinit var binding: LiveRoomCleanBinding
    private lateinit var overlayShell: LiveRoomOverlayShell
    private lateinit var audienceOverlayView: AudienceOverlayView
    private lateinit var contributionRankOverlayView: ContributionRankOverlayView
    private lateinit var hotRankOverlayView: HotRankOverlayView
    private lateinit var sendGiftOverlayView: SendGiftOverlayView
    private lateinit var moreOverlayView: MoreOverlayView
    private lateinit var strangerMsgOverlayView: StrangerMsgOverlayView
    private lateinit var privateMsgOverlayView: PrivateMsgOverlayView
    private lateinit var publicMsgOverlayView: PublicMsgOverlayView
    private var closingRoom: Boolean = false
    private var imGroupJoined: Boolean = false
    private var joinPushPending: Boolean = false

    private val roomEventBus = RoomEventBus()

    /**
     * SupervisorJob keeps one failed leave coroutine from cancelling the other UI coroutines in
     * this scope.
     */
    private val uiScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var endLiveSettlementShowing: Boolean = false
    private var audienceEndLiveRecommendShowing: Boolean = false

    /**
     * IM 连接放弃重连后：提示失败原因，停止消息订阅，后台退房并关闭页面。
     */
    private fun leaveRoomAfterImConnectGiveUp(reason: String) {
        // Only one exit path may run: a pending close, the host settlement screen or the audience
        // end-live recommendation each own the teardown.
        if (closingRoom || endLiveSettlementShowing || audienceEndLiveRecommendShowing) return
        closingRoom = true
        getRoomImHeartbeat().stop()
        overlayShell.dismissAnimated()
        val tip = if (reason.isBlank()) getString(R.string.newcore_im_connect_give_up) else reason
        showFailTip(tip)
        uiScope.launch {
            // The 1-second delay keeps the failure tip on screen before teardown starts; the flags
            // set above already block other exits meanwhile.
            delay(1000L)
            binding.liveCoreView.stopRoomMessage()
            // Room cleanup runs off the main thread, and finish() only runs after it completes, so
            // the activity stays alive until then.
            withContext(Dispatchers.IO) {
                cleanUpAfterImConnectGiveUp(this@NewLiveRoomActivity)
            }
            if (!isFinishing) finish()
        }
    }

    /**
     * 结算结束后停止消息订阅，后台退房并关闭页面。
     */
    private fun leaveRoomAfterSettlement() {
        // This does not check closingRoom; it is reached from the settlement screen, and clearing
        // its flag first lets the IM give-up path proceed if this exit is skipped.
        if (isFinishing) return
        endLiveSettlementShowing = false
        uiScope.launch {
            binding.liveCoreView.stopRoomMessage()
            withContext(Dispatchers.IO) {
                cleanUpForSettlement(this@NewLiveRoomActivity)
            }
            if (!isFinishing) finish()
        }
    }

    private fun leaveRoomAndOpenGame(gameUrl: String) {
        // A blank game URL is ignored before closingRoom is set, so the room stays usable.
        if (closingRoom || gameUrl.isBlank()) return
        closingRoom = true
        getRoomImHeartbeat().stop()
        overlayShell.dismissAnimated()
        getGiftAnimQueue().clear()
        val session = roomSession()
        // The host's RTC stream is stopped here on the main thread, and the session is patched so
        // later steps treat this user as audience rather than host.
        if (session != null && session.meIsHost) {
            binding.liveCoreView.beginLeavingRoom()
            binding.liveCoreView.stopLiveRtcAsHost()
            roomEventBus.patchRoomSession { it.copy(meIsHost = false) }
        }
        uiScope.launch {
            finalizeLeaveRoomAndOpenGame(gameUrl)
        }
    }

    private fun leaveRoomThenEnterRecommend(targetRoomId: String, targetUserId: String?) {
        if (closingRoom || isFinishing || targetRoomId.isBlank()) return
        closingRoom = true
        audienceEndLiveRecommendShowing = false
        getRoomImHeartbeat().stop()
        overlayShell.dismissAnimated()
        uiScope.launch {
            binding.liveCoreView.stopRoomMessage()
            val leaveResult = withContext(Dispatchers.IO) {
                leaveRoomForRecommendResult(this@NewLiveRoomActivity)
            }
            val leaveErr = leaveResult.exceptionOrNull()
            if (leaveErr == null) {
                if (!isFinishing) {
                    // Passes an empty string for a missing target user id, because the launcher
                    // takes a non-null value.
                    HnRoomEnterActivity.luncher(
                        this@NewLiveRoomActivity,
                        targetRoomId,
                        false,
                        "",
                        targetUserId ?: ""
                    )
                    finish()
                }
            } else {
                // The leave call failed, so the flag is reset to let the user retry or pick
                // another exit; the room stays open.
                closingRoom = false
                showFailTip(leaveErr.message ?: getString(R.string.newcore_leave_room_for_game_failed))
            }
        }
    }

    private fun markJoinPushReady(pushReady: Boolean = false, groupJoined: Boolean = false) {
        // Both flags only ever go from false to true; the join push is dispatched once the push
        // side and the IM group are each ready, in either order.
        if (pushReady) joinPushPending = true
        if (groupJoined) imGroupJoined = true
        tryDispatchJoinRoomPush()
    }

    private fun matchImMessageFromSend(entity: HnRoomImMsgEntity) {
        if (entity.data == null) return
        // A null result means the outgoing message is neither shown locally nor sent.
        val enriched = PublicChatBubbleUtil.enrichOutgoingIm(entity) ?: return
        handleLiveImEvent(enriched)
        // 匹配到 IM 消息才进入群组发送链
        sendRoomGroupMessage(enriched)
    }

    private fun notifyOverlayPresented(kind: NewcoreOverlayKind) {
        when (kind) {
            NewcoreOverlayKind.Audience -> audienceOverlayView.onSheetPresented()
            NewcoreOverlayKind.ContributionRank -> contributionRankOverlayView.onSheetPresented()
            NewcoreOverlayKind.HotRank -> hotRankOverlayView.onSheetPresented()
            NewcoreOverlayKind.PrivateMsg -> privateMsgOverlayView.onSheetPresented()
            NewcoreOverlayKind.StrangerMsg -> strangerMsgOverlayView.onSheetPresented()
            NewcoreOverlayKind.PublicMsg -> publicMsgOverlayView.onSheetPresented()
            NewcoreOverlayKind.SendGift -> sendGiftOverlayView.onSheetPresented()
            NewcoreOverlayKind.More -> moreOverlayView.onSheetPresented()
            else -> Unit
        }
    }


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

}
