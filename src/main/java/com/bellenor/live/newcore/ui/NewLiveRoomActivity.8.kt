package com.bellenor.live.newcore.ui

import app.ui.binding.LiveRoomCleanBinding
import app.util.AppUtils
import app.util.ToastUtils
import com.hn.library.base.BaseActivity
import com.hn.library.control.HnUserControl
import com.orhanobut.hawk.Hawk
import com.seldarel.model.HnMessageListDataModel
import com.seldarel.model.TtUserMessageDialogModel
import com.bellenor.live.live.bean.HnEndLiveCommondModel
import com.bellenor.live.live.bean.HnLiveRoomEndModel
import com.bellenor.live.live.dialog.HnLiveRoomUserMsgDialog
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.ui.overlay.LiveRoomOverlayShell
import com.bellenor.live.newcore.ui.overlay.publicmsg.PublicMsgOverlayView
import com.bellenor.live.newcore.ui.overlay.strangermsg.StrangerMsgOverlayView
import com.bellenor.live.newcore.ui.overlay.useraction.UserActionOverlayView
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity
import com.teamgame.top.R
import torvania.ImLog
import torvania.ImStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

class NewLiveRoomActivity : BaseActivity() {
    internal lateinit var binding: LiveRoomCleanBinding

    private val roomEventBus = RoomEventBus()

    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var activeInputOverlayState: DomainEvent.InputOverlayState? = null

    private lateinit var overlayShell: LiveRoomOverlayShell

    private lateinit var publicMsgOverlayView: PublicMsgOverlayView

    private var overlayOpenKind: NewcoreOverlayKind? = null

    private var isShutUp = false

    private var imGroupJoined = false

    private lateinit var strangerMsgOverlayView: StrangerMsgOverlayView

    private lateinit var userActionOverlayView: UserActionOverlayView

    private var closingRoom = false

    internal lateinit var hostCoordinator: RoomHostCoordinator

    enum class NewcoreOverlayKind {
        Audience,
        PublicMsg,
        PrivateMsg,
        StrangerMsg,
        ContributionRank,
        HotRank,
        SendGift,
        More,
        UserAction,
    }

    internal fun onDomainEvent(event: DomainEvent) {
        when (event) {
            // Both the contribution rank and the general rank requests open the same contribution
            // rank sheet.
            DomainEvent.RequestToggleContributionRankSheet,
            DomainEvent.RequestToggleRankSheet,
            -> toggleOverlay(NewcoreOverlayKind.ContributionRank)

            DomainEvent.RequestToggleHotRankSheet -> toggleOverlay(NewcoreOverlayKind.HotRank)

            DomainEvent.RequestToggleAudienceListSheet -> toggleOverlay(NewcoreOverlayKind.Audience)

            DomainEvent.RequestTogglePrivateMsgSheet -> toggleOverlay(NewcoreOverlayKind.PrivateMsg)

            is DomainEvent.RequestOpenStrangerMsgSheet ->
                openStrangerMsgOverlay(event.bootstrapRows)

            DomainEvent.RequestTogglePublicMsgSheet -> toggleOverlay(NewcoreOverlayKind.PublicMsg)

            DomainEvent.RequestToggleSendGiftSheet -> toggleOverlay(NewcoreOverlayKind.SendGift)
            is DomainEvent.RequestOpenSendGiftOverlay ->
                bindAndShowSendGiftOverlay(event.userId, event.userName, event.userAvatar)

            DomainEvent.RequestToggleMoreSheet -> toggleOverlay(NewcoreOverlayKind.More)
            DomainEvent.RequestCloseRoom -> handleCloseRoomRequest()

            is DomainEvent.RequestOpenGame -> handleOpenGameRequest(event.url)

            is DomainEvent.RequestOpenUserProfileSheet -> openLiveUserProfile(event.userId)

            is DomainEvent.RequestOpenUserActionSheet -> {
                // The target user is set on the view before the toggle, so the sheet shows that
                // user's actions when it opens.
                userActionOverlayView.openForUser(event.userId)
                toggleOverlay(NewcoreOverlayKind.UserAction)
            }

            is DomainEvent.UserActionApplied ->
                when (event.action) {
                    "shutUp" ->
                        showSuccessTip(
                            getString(
                                if (event.enabled) {
                                    R.string.newcore_user_action_muted
                                } else {
                                    R.string.newcore_user_action_unmuted
                                },
                            ),
                        )
                    "kickOut" -> {
                        showSuccessTip(getString(R.string.newcore_user_action_kicked_out))
                        // A blank user id is not published as a departure, since UserLeft needs a
                        // real user to remove.
                        if (event.userId.isNotBlank()) {
                            roomEventBus.publish(DomainEvent.UserLeft(event.userId, null))
                        }
                    }
                    "admin" ->
                        showSuccessTip(
                            getString(
                                if (event.enabled) {
                                    R.string.set_room_admin_success
                                } else {
                                    R.string.newcore_user_action_remove_admin_success
                                },
                            ),
                        )
                    "black" ->
                        showSuccessTip(
                            getString(
                                if (event.enabled) {
                                    R.string.set_room_black_success
                                } else {
                                    R.string.newcore_user_action_unblock_success
                                },
                            ),
                        )
                    else -> Unit
                }
            is DomainEvent.LiveChatShutUpChanged -> isShutUp = event.shutUp

            is DomainEvent.RoomImReceived -> handleLiveImEvent(event.entity)

            is DomainEvent.InputOverlayStateChanged -> {
                // Only the public chat input drives activeInputOverlayState; state changes from
                // other input owners are dropped.
                if (event.owner == DomainEvent.InputOverlayOwner.PublicChat) {
                    activeInputOverlayState = event.state
                }
            }
            is DomainEvent.RoomNoticeUpdated -> hostCoordinator.applyNoticeUpdated(event.title, event.word)

            is DomainEvent.ImGroupJoined -> {
                // Join and leave events for another room, or with a blank id, are ignored so a
                // late event from a previous room cannot change this room's join state.
                if (event.roomId.isBlank() || event.roomId != getRoomId()) return
                markJoinPushReady(imGroupJoined = true)
            }

            is DomainEvent.ImGroupLeft -> {
                // Same room filter as the join case; only a leave for the current room clears
                // imGroupJoined.
                if (event.roomId.isBlank() || event.roomId != getRoomId()) return
                imGroupJoined = false
                ImLog.debug(ImStep.LIVE, "imGroupLeft roomId=${getRoomId()}")
            }

            is DomainEvent.ImConnectGiveUp -> leaveRoomAfterImConnectGiveUp(event.message)

            DomainEvent.LiveFirstFrameRendered -> hideEnterSkeleton()

        }
    }

    private fun openLiveUserProfile(userId: String) {
        // Both ids are required by the profile request; a blank one returns before the progress
        // indicator is shown, so done() is never left pending.
        if (userId.isBlank() || getRoomId().isBlank()) return
        showDoing("", null)
        HnUserControl.getInstance().getRoomUserMessage(
            userId,
            getRoomId(),
            object : HnUserControl.UserOperationListener {
                override fun onError(code: Int, msg: String) {
                    done()
                    ToastUtils.displayToast(msg)
                }

                override fun onSuccess(uid: String, key: String?, model: Any?) {
                    done()
                    // A model of any other type, or null, counts as a load failure and shows a
                    // toast instead of the dialog.
                    val resolved = model as? TtUserMessageDialogModel.DBean
                    if (resolved == null) {
                        ToastUtils.displayToast(getString(R.string.newcore_user_action_load_failed))
                        return
                    }
                    val session = roomSession()
                    HnLiveRoomUserMsgDialog.newInstance(
                        resolved,
                        userId,
                        getRoomId(),
                        true,
                        false,
                        session?.micPos ?: -1,
                        session?.meIsHost == true,
                        session?.roomOnLive == true,
                    ).setOnUserMsgClickListener { type, operationID ->
                        when (type) {
                            "atUser" -> openPublicChatWithAtUser(operationID)
                            "kickOutRoom" -> if (operationID.isNotBlank()) {
                                roomEventBus.publish(DomainEvent.UserLeft(operationID, null))
                            }
                        }
                    }
                        .setOnFollowListener { }
                        .show(supportFragmentManager, "userMessageDialog")
                }
            },
        )
    }

    private fun openPublicChatWithAtUser(userId: String) {
        exitCleanModeBeforeOverlay()
        // A muted user gets a failure tip and the chat sheet is not opened.
        if (isShutUp) {
            showFailTip(AppUtils.getStringById(R.string.you_have_notcan_send_chat))
            return
        }
        // Any open public chat sheet is closed first so the sheet is shown again from scratch with
        // the @ target prepared.
        closePublicMsg(reason = "beforeOpenPublicMsgAt")
        overlayOpenKind = NewcoreOverlayKind.PublicMsg
        // The input state is reset to None because the sheet starts with cleared input.
        activeInputOverlayState = DomainEvent.InputOverlayState.None
        publicMsgOverlayView.prepareForSheetShowAtUser(userId)
        publicMsgOverlayView.clearInput()
        overlayShell.presentSheet(publicMsgOverlayView, 0, false, -1, false, false)
        publicMsgOverlayView.onSheetPresented()
    }

    private fun openStrangerMsgOverlay(bootstrap: ArrayList<HnMessageListDataModel.DBean.UserDialogBean>) {
        exitCleanModeBeforeOverlay()
        dismissChatSheetIfShowing()
        // If the stranger sheet is already showing, only its rows are replaced; presenting it
        // again is skipped.
        if (overlayOpenKind == NewcoreOverlayKind.StrangerMsg && overlayShell.isShowing()) {
            strangerMsgOverlayView.openWithBootstrap(bootstrap)
            strangerMsgOverlayView.onSheetPresented()
            return
        }
        overlayOpenKind = NewcoreOverlayKind.StrangerMsg
        strangerMsgOverlayView.openWithBootstrap(bootstrap)
        // The stranger message sheet covers a fixed share of the screen height.
        val sheetHeight = (resources.displayMetrics.heightPixels * 0.7316f).toInt()
        overlayShell.presentSheet(
            strangerMsgOverlayView,
            0,
            false,
            sheetHeight,
        )
        strangerMsgOverlayView.onSheetPresented()
    }

    private fun parseGiftImPayload(value: Any?, defaultType: String): HnRoomImGiftMsgEntity? {
        // The payload may arrive as the entity itself, as a JSON string, or as another object that
        // is serialized to JSON and read back. Any parse failure gives null instead of an
        // exception.
        val entity = when (value) {
            is HnRoomImGiftMsgEntity -> value
            is String -> runCatching { getGson().fromJson(value, HnRoomImGiftMsgEntity::class.java) }.getOrNull()
            else -> runCatching { getGson().fromJson(getGson().toJson(value), HnRoomImGiftMsgEntity::class.java) }.getOrNull()
        } ?: return null
        // defaultType fills in the type only when the payload has none; a type already in the
        // payload is never replaced.
        if (entity.type.isNullOrBlank() && defaultType.isNotBlank()) {
            entity.type = defaultType
        }
        return entity
    }

    private fun parseEndLiveRecommendPayload(value: Any?): HnEndLiveCommondModel? {
        // Uses the same three input forms as parseGiftImPayload, with null when parsing fails.
        return when (value) {
            is HnEndLiveCommondModel -> value
            is String -> runCatching { getGson().fromJson(value, HnEndLiveCommondModel::class.java) }.getOrNull()
            else -> runCatching { getGson().fromJson(getGson().toJson(value), HnEndLiveCommondModel::class.java) }.getOrNull()
        }
    }

    private fun performEndLive(gameUrlAfter: String?) {
        // closingRoom guards against a second end-live request while one is in flight; it is
        // cleared only on failure, so after a successful end further calls return here.
        if (closingRoom) return
        closingRoom = true
        // The heartbeat is stopped and the overlay dismissed before the request starts, so neither
        // stays active while the end-live call is pending.
        getRoomImHeartbeat().stop()
        overlayShell.dismissAnimated()
        showDoing("endLiveDoing", null)
        // uiScope runs on Dispatchers.Main.immediate with a SupervisorJob, so the network call
        // hops to IO and the result handling returns to the main thread, and one failed launch
        // does not cancel other coroutines in this scope.
        uiScope.launch {
            val result = withContext(Dispatchers.IO) { requestEndLive() }
            done()
            result.fold(
                onSuccess = { settlementBean: HnLiveRoomEndModel.DBean ->
                    Hawk.put("is_on_live", false)
                    binding.liveCoreView.stopLiveRtcAsHost()
                    roomEventBus.patchRoomSession { it.copy(roomOnLive = false) }
                    if (gameUrlAfter.isNullOrBlank()) {
                        binding.liveCoreView.stopRoomMessage()
                        showHostEndLiveSettlementDialog(settlementBean)
                    } else {
                        finalizeLeaveRoomAndOpenGame(gameUrlAfter)
                    }
                },
                onFailure = {
                    closingRoom = false
                    showFailTip(it.message ?: getString(R.string.newcore_end_live_failed))
                },
            )
        }
    }

}
