package com.bellenor.live.newcore.ui

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.hn.library.base.BaseActivity
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleView
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.gift.animation.GiftAnimDispatcher
import com.bellenor.live.newcore.gift.animation.GiftAnimQueue
import com.bellenor.live.newcore.gift.animation.GiftAnimSource
import com.bellenor.live.newcore.live.RoomImHeartbeat
import com.bellenor.live.newcore.ui.module.livecore.RoomEnterRepository
import com.bellenor.live.newcore.ui.module.topbar.TopBarRepository
import com.bellenor.live.newcore.ui.overlay.LiveRoomOverlayShell
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity
import com.bellenor.live.room.entity.HnRoomImMsgEntity
import com.bellenor.live.ui.web.openWebUrl
import app.ui.binding.LiveRoomCleanBinding
import torvania.ImLog
import torvania.ImStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NewLiveRoomActivity : BaseActivity() {

    private lateinit var binding: LiveRoomCleanBinding

    private lateinit var overlayShell: LiveRoomOverlayShell

    val roomId: String by lazy {
        // The primary extra wins, then the bridge key; with neither, the room id is the empty
        // string.
        intent.getStringExtra(LiveRoomCleanIntents.EXTRA_ROOM_ID)
            ?: intent.getStringExtra(com.bellenor.live.utils.AppBridge.LiveRoom.BRIDGE_ROOM_ID)
            ?: ""
    }

    private val initialRoomAuth: String by lazy {
        intent.getStringExtra(LiveRoomCleanIntents.EXTRA_ROOM_AUTH).orEmpty()
    }

    private val inviteUserId: String by lazy {
        intent.getStringExtra(LiveRoomCleanIntents.EXTRA_INVITE_USER_ID).orEmpty()
    }

    private val joinForEnter: Boolean by lazy {
        // Defaults to true when the extra is absent.
        intent.getBooleanExtra(LiveRoomCleanIntents.EXTRA_JOIN_FOR_ENTER, true)
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Main.immediate runs at
     * once when already on the main thread.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val gson by lazy { Gson() }

    private val uiHandler = Handler(Looper.getMainLooper())

    private val roomEventBus = RoomEventBus()

    private val roomImHeartbeat: RoomImHeartbeat by lazy {
        RoomImHeartbeat(
            roomId = roomId,
            scope = uiScope,
            shouldSuppress = { entity -> entity.type.equals(ImMessageType.ETH_GAME_DUDU_UPDATE, true) },
            heartbeat = RoomEnterRepository()::sendRoomHeartbeat,
            log = { msg -> ImLog.debug(ImStep.LIVE, msg) },
        )
    }

    /**
     * Lazy because binding is only assigned later; first access must come after it is set.
     */
    private val alwaysVisibleModules: List<BaseModuleView<*, *, *>> by lazy {
        listOf(
            binding.topBarView,
            binding.liveCoreView,
            binding.imMessageView,
            binding.bottomInputView,
            binding.topRightComboGift,
        )
    }

    private var overlayOpenKind: NewcoreOverlayKind? = null
    private var activeInputOverlayState: DomainEvent.InputOverlayState? = null
    private var manualCloseRequested = false
    private var closingRoom = false

    private val giftAnimQueue: GiftAnimQueue by lazy { GiftAnimQueue() }
    private val giftAnimDispatcher: GiftAnimDispatcher by lazy {
        GiftAnimDispatcher(
            queue = giftAnimQueue,
            topRightComboGift = binding.topRightComboGift,
            presenterOverlay = binding.liveRoomRoot,
        ) { binding.imMessageView.alpha }
    }

    private val giftAnimSource: GiftAnimSource by lazy {
        GiftAnimSource(
            roomId = roomId,
            scope = uiScope,
            dispatcher = giftAnimDispatcher,
            currentUserId = { MMKVUtils.getLoginUserId() },
            log = { msg -> ImLog.debug(ImStep.LIVE, msg) },
        )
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
        UserAction,
    }

    private fun closeRoomWithApi() {
        // Guards against a second leave while one is in flight; the failure branch clears it so
        // the user can try again.
        if (closingRoom) return

        closingRoom = true
        roomImHeartbeat.stop()
        overlayShell.dismissAnimated()

        // Read before the leave request, so host-only teardown (RTC stop, host-present flag) runs
        // at once rather than waiting on the network.
        val isHostLeaving = roomSession()?.meIsHost == true

        if (isHostLeaving) {
            binding.liveCoreView.beginLeavingRoom()
            binding.liveCoreView.stopLiveRtcAsHost()
            roomEventBus.patchRoomSession { copy(isHostPresent = false) }
        }

        showDoing("leaveRoomDoing", null)

        uiScope.launch {
            ImLog.debug(ImStep.LIVE, "leaveRoom start roomId=$roomId")
            val result = withContext(Dispatchers.IO) { TopBarRepository().leaveRoom(roomId) }

            done()
            result.onSuccess {
                ImLog.debug(ImStep.LIVE, "leaveRoom success roomId=$roomId")
                binding.liveCoreView.stopRoomMessage()
                finish()
            }.onFailure { err ->
                closingRoom = false
                binding.liveCoreView.cancelLeavingRoom()
                ImLog.error(ImStep.LIVE, "leaveRoom failed roomId=$roomId err=${err.message}")
                showFailTip(err.message ?: getString(R.string.newcore_leave_room_for_game_failed))
            }
        }
    }

    private fun dismissChatSheetIfShowing() {
        // Only the public chat sheet is closed here; other overlays stay open.
        if (overlayOpenKind != NewcoreOverlayKind.PublicMsg) return

        if (overlayShell.isShowing) overlayShell.dismissImmediate()
    }

    private fun dispatchGiftImMessage(entity: HnRoomImGiftMsgEntity) {
        val data = entity.data
        val giftId = data?.gift_id.orEmpty()
        val senderId = data?.fuser?.user_id.orEmpty()
        // Trace text is built here but not handed to any logger.
        "dispatchGiftIm type=${entity.type} giftId=$giftId senderId=$senderId roomId=$roomId"
        // Round-trips through JSON to turn the gift entity into the generic IM entity; only fields
        // whose JSON names match carry over.
        val imMessage = gson.fromJson(gson.toJson(entity), HnRoomImMsgEntity::class.java)
        handleLiveImEvent(imMessage, entity.data)
        sendRoomGroupMessage(entity)
    }

    private suspend fun dispatchJoinRoomPush() {
        ImLog.debug(ImStep.LIVE, "sendJoinPush start roomId=$roomId inviteUserId=$inviteUserId")
        val result = withContext(Dispatchers.IO) {
            RoomEnterRepository().fetchJoinPush(roomId, inviteUserId)
        }
        result.onSuccess { entity ->
            if (entity == null) {
                ImLog.debug(ImStep.LIVE, "sendJoinPush skip: send_flg!=Y or empty payload")
                return
            }

            ImLog.debug(ImStep.LIVE, "sendJoinPush dispatch type=${entity.type}")

            matchImMessageFromSend(entity)
        }.onFailure { err ->
            ImLog.error(ImStep.LIVE, "sendJoinPush failed roomId=$roomId err=${err.message}")
        }
    }

    private fun dispatchLiveRoomBack() {
        if (overlayOpenKind == NewcoreOverlayKind.PublicMsg && overlayShell.isShowing) {
            // Back on the public chat with an input overlay active closes the chat itself and
            // marks the close as manual, instead of the generic dismiss.
            if (activeInputOverlayState != DomainEvent.InputOverlayState.None) {
                manualCloseRequested = true
                closePublicMsg("systemBack")
                return
            }
        }

        // Order of back handling: dismiss an overlay first, then leave clean mode, and only then
        // ask to close the room.
        if (overlayShell.isShowing) {
            overlayShell.dismissAnimated()
        } else if (cleanGestureLayout().isCleanModeEnabled) {
            cleanGestureLayout().exitCleanMode()
        } else {
            handleCloseRoomRequest()
        }
    }

    private fun exitCleanModeBeforeOverlay() {
        cleanGestureLayout().exitCleanMode(false)
    }

    private fun exitRoomAfterKick(content: String) {
        if (closingRoom || isFinishing || isDestroyed) return

        // Set before the delay so a normal close or a second kick cannot run in between.
        closingRoom = true
        roomImHeartbeat.stop()
        showFailTip(content)

        // Waits 1000 ms so the kick tip is visible before the screen closes. The state is checked
        // again because the activity may have finished meanwhile.
        uiHandler.postDelayed({
            if (!isFinishing && !isDestroyed) {
                binding.liveCoreView.stopRoomMessage()
                finish()
            }
        }, 1000)
    }

    private suspend fun finalizeLeaveRoomAndOpenGame(gameUrl: String) {
        // Room messages stop before the leave call and are not restarted if the leave fails.
        binding.liveCoreView.stopRoomMessage()

        val result = withContext(Dispatchers.IO) { TopBarRepository().leaveRoom(roomId) }

        result.onSuccess {
            ImLog.debug(ImStep.LIVE, "leaveRoom for game success roomId=$roomId")
            // The IO call can outlive the activity; the game is opened only if it is not already
            // finishing.
            if (!isFinishing) {
                openWebUrl(this@NewLiveRoomActivity, gameUrl)
                finish()
            }
        }.onFailure { err ->
            closingRoom = false
            binding.liveCoreView.cancelLeavingRoom()
            ImLog.error(ImStep.LIVE, "leaveRoom for game failed roomId=$roomId err=${err.message}")
            showFailTip(err.message ?: getString(R.string.newcore_leave_room_for_game_failed))
        }
    }

}
