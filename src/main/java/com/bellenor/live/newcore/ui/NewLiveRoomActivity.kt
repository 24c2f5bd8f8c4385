/*
 * Runs the live room screen: it wires a shared RoomEventBus and a ModuleRuntime into the
 * always-visible module views and the bottom-sheet overlays, turns room IM messages into
 * DomainEvents, and drives the ways of leaving the room. IM payloads arrive through onRoomImEvent,
 * DomainEvent.RoomImReceived or this user's own sends, are normalised into HnRoomImMsgEntity and
 * fan out in handleLiveImEvent; own sends are then forwarded to the room group. The open sheet is
 * tracked in overlayOpenKind together with LiveRoomOverlayShell, whose onDismissed callback resets
 * that state. Most exit paths check and set closingRoom, so a second request is ignored while one
 * is in flight. onCreateNew must bind the views and build moduleRuntime before the overlays, and
 * the overlays before hostCoordinator.
 */
package com.bellenor.live.newcore.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import app.common.WindowInsetsHelper
import app.im.PrivateMsgSender
import app.session.UserSession
import app.ui.binding.LiveRoomCleanBinding
import app.util.AppUtils
import app.util.ConfigPrefs
import app.util.DensityUtils
import app.util.ToastUtils
import com.bellenor.live.live.HnLiveRoomMessageActivity
import com.bellenor.live.live.LiveRoomIncomeActivity
import com.bellenor.live.live.bean.HnEndLiveCommondModel
import com.bellenor.live.live.bean.HnLiveRoomEndModel
import com.bellenor.live.live.dialog.HnLiveRoomUserMsgDialog
import com.bellenor.live.live.dialog.LiveRoomEndLiveCommondDialog
import com.bellenor.live.live.dialog.LiveRoomEndLiveDialog
import com.bellenor.live.newcore.CloseRoomRoute
import com.bellenor.live.newcore.LiveRoomStrategy
import com.bellenor.live.newcore.PublicChatBubbleUtil
import com.bellenor.live.newcore.RoomImAction
import com.bellenor.live.newcore.base.BaseModuleView
import com.bellenor.live.newcore.base.ModuleRuntime
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.domain.RoomSession
import com.bellenor.live.newcore.gift.animation.GiftAnimDispatcher
import com.bellenor.live.newcore.gift.animation.GiftAnimQueue
import com.bellenor.live.newcore.gift.animation.GiftAnimSource
import com.bellenor.live.newcore.gift.animation.engine.GlobalNotifyAnimationEngine
import com.bellenor.live.newcore.live.RoomImHeartbeat
import com.bellenor.live.newcore.LiveRoomNoticeDefaultsKt.normalizedLiveRoomNoticeWord
import com.bellenor.live.newcore.ui.module.livecore.RoomEnterRepository
import com.bellenor.live.newcore.ui.module.platformbroadcast.PlatformBroadcastRepository
import com.bellenor.live.newcore.ui.module.topbar.TopBarRepository
import com.bellenor.live.newcore.ui.overlay.LiveRoomOverlayShell
import com.bellenor.live.newcore.ui.overlay.audience.AudienceOverlayView
import com.bellenor.live.newcore.ui.overlay.contributionrank.ContributionRankOverlayView
import com.bellenor.live.newcore.ui.overlay.hotrank.HotRankOverlayView
import com.bellenor.live.newcore.ui.overlay.more.MoreOverlayView
import com.bellenor.live.newcore.ui.overlay.privatemsg.PrivateMsgOverlayView
import com.bellenor.live.newcore.ui.overlay.publicmsg.PublicMsgOverlayView
import com.bellenor.live.newcore.ui.overlay.sendgift.SendGiftOverlayView
import com.bellenor.live.newcore.ui.overlay.strangermsg.StrangerMsgOverlayView
import com.bellenor.live.newcore.ui.overlay.useraction.UserActionOverlayView
import com.bellenor.live.newcore.ui.widget.LiveRoomCleanGestureLayout
import com.bellenor.live.room.TtRoomConstans
import com.bellenor.live.room.activity.HnRoomEnterActivity
import com.bellenor.live.room.dialog.HnRoomVolDialog
import com.bellenor.live.room.dialog.mic.HnRoomMicEmojiDialog
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity
import com.bellenor.live.room.entity.HnRoomImMsgEntity
import com.bellenor.live.room.model.TtEnterRoomMessageModel
import com.bellenor.live.ui.gift.HnSendGiftModel
import com.bellenor.live.ui.mall.activity.HnMySyviNexActivity
import com.bellenor.live.ui.web.WebUrlLauncherKt.openWebUrl
import com.calnotix.chatui.enity.MessageInfo
import com.google.gson.Gson
import com.hn.library.base.BaseActivity
import com.hn.library.control.HnUserControl
import com.hn.library.dialog.CommDialog
import com.hn.library.dialog.HnTipDialog
import com.hn.library.network.NetworkUtil
import com.orhanobut.hawk.Hawk
import com.seldarel.event.EventBusBean
import com.seldarel.model.BaseResponseModel
import com.seldarel.model.HnMessageListDataModel
import com.seldarel.model.TtUserMessageDialogModel
import com.teamgame.top.R
import io.supercharge.shimmerlayout.ShimmerLayout
import java.util.ArrayList
import avatarframe.AvatarFrameUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import torvania.ImLog
import torvania.ImStep

/**
 * 新直播间入口 Activity。
 */
class NewLiveRoomActivity : BaseActivity() {
    /**
     * Set once hostCoordinator reports the join push is ready; together with imGroupJoined it
     * gates tryDispatchJoinRoomPush, which needs both flags whichever arrives first.
     */
    private var joinPushPending = false
    /**
     * Makes the join push one-shot: it is set before the coroutine launches, so a later
     * ImGroupJoined, for example after a rejoin, never sends it a second time.
     */
    private var joinPushDispatched = false

    companion object {
        /**
         * Intent extra keys; startFromEnter writes the same literal strings, so renaming a key
         * means changing both places.
         */
        const val EXTRA_INVITE_USER_ID = "extra_invite_user_id"
        const val EXTRA_ROOM_AUTH = "extra_room_auth"
        const val EXTRA_JOIN_FOR_TRACKING = "extra_join_for_tracking"
        const val EXTRA_TRACK_CONST = "extra_track_const"

        private const val KICK_FINISH_DELAY_MS = 1000L

        private const val IM_CONNECT_GIVE_UP_LEAVE_DELAY_MS = 1000L
        private const val LIST_OVERLAY_HEIGHT_RATIO = 0.7316f

        /**
         * [roomAuth] 为进房鉴权串，[trackConst] 为入口追踪常量，[join] 表示是否按加入进行追踪。
         */
        @JvmStatic
        @JvmOverloads
        fun startFromEnter(
            activity: Activity,
            bean: TtEnterRoomMessageModel.DBean,
            roomAuth: String? = null,
            trackConst: String? = null,
            join: Boolean = true,
        ) {
            // Null auth, invite id and track constant are stored as empty strings, so the activity
            // only ever reads non-null strings and treats blank as absent. JvmOverloads lets Java
            // callers leave out trailing arguments, with join defaulting to true.
            activity.startActivity(
                Intent(activity, NewLiveRoomActivity::class.java)
                    .putExtra("room_id", bean.room_id)
                    .putExtra("extra_room_auth", roomAuth.orEmpty())
                    .putExtra("extra_invite_user_id", bean.inviteUserId.orEmpty())
                    .putExtra("extra_track_const", trackConst.orEmpty())
                    .putExtra("extra_join_for_tracking", join),
            )
        }
    }

    /**
     * Bound in onCreateNew from the base activity's content container; the lazy module list and
     * most handlers read it, so nothing that touches binding may run before that point.
     */
    internal lateinit var binding: LiveRoomCleanBinding
    /**
     * Per-activity bus: modules publish and collect DomainEvents through it, and it also holds the
     * RoomSession that roomSession() reads.
     */
    private val roomEventBus = RoomEventBus()
    /**
     * Main.immediate runs launched blocks at once when already on the main thread; SupervisorJob
     * keeps one failed child from cancelling the event collectors. The scope is cancelled last in
     * onDestroy.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Set just before a user-driven close of the public chat and cleared in
     * overlayShell.onDismissed.
     */
    private var manualCloseRequested = false
    private var imGroupJoined = false
    /**
     * Mute state of this user, changed by prohibit_talk and cancel_prohibit_talk IMs and by
     * LiveChatShutUpChanged events; while true, opening public chat only shows a tip.
     */
    private var isShutUp = false
    /**
     * Guard shared by the leave, kick and end-live flows: set when one starts and reset only when
     * a server call fails, so repeated taps or IMs during a leave are ignored.
     */
    private var closingRoom = false
    /**
     * True while the host's end-live settlement dialog is up; it blocks close requests, game
     * requests, IM give-up handling and end_live IM handling until the dialog dismisses.
     */
    private var endLiveSettlementShowing = false
    /**
     * True while the audience end-live recommend dialog is up, so a repeated end_live IM does not
     * stack a second dialog.
     */
    private var audienceEndLiveRecommendShowing = false
    /**
     * Lets hideEnterSkeleton run its teardown only once per install.
     */
    private var enterSkeletonShowing = false
    /**
     * Only the latest tip dialog is held, so each new tip dismisses the previous one first.
     */
    private var tipDialog: HnTipDialog? = null

    /**
     * Intent values are read lazily on first access, once the activity has its intent; missing
     * extras become empty strings and joinForEnter defaults to true.
     */
    private val roomIdDelegate = lazy { intent?.getStringExtra("room_id").orEmpty() }
    private val initialRoomAuthDelegate = lazy { intent?.getStringExtra(EXTRA_ROOM_AUTH).orEmpty() }
    private val inviteUserIdDelegate = lazy { intent?.getStringExtra(EXTRA_INVITE_USER_ID).orEmpty() }
    private val joinForEnterDelegate = lazy { intent?.getBooleanExtra(EXTRA_JOIN_FOR_TRACKING, true) ?: true }
    private val gsonDelegate = lazy { Gson() }

    val roomId: String by roomIdDelegate
    private val initialRoomAuth: String by initialRoomAuthDelegate
    private val inviteUserId: String by inviteUserIdDelegate
    private val joinForEnter: Boolean by joinForEnterDelegate
    private val gson: Gson by gsonDelegate

    /**
     * Main-thread handler for delayed tip dismissal and the post-kick finish; onDestroy removes
     * all of its callbacks so none run after destruction.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Built in onCreateNew after the overlays exist, because it takes moreOverlayView and
     * sendGiftOverlayView.
     */
    internal lateinit var hostCoordinator: RoomHostCoordinator

    /**
     * One value per bottom sheet the activity can show; toggleOverlay maps each value to its view
     * and height.
     */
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

    /** 当前展示的弹层类型（与 [LiveRoomOverlayShell] 显示状态联动）。 */
    private var overlayOpenKind: NewcoreOverlayKind? = null
    /**
     * Set while the public chat sheet is being dismissed so closePublicMsg does not dismiss it
     * twice; onDismissed clears it.
     */
    private var isPublicMsgClosing = false

    private lateinit var overlayShell: LiveRoomOverlayShell
    private lateinit var audienceOverlayView: AudienceOverlayView
    private lateinit var contributionRankOverlayView: ContributionRankOverlayView
    private lateinit var hotRankOverlayView: HotRankOverlayView
    private lateinit var privateMsgOverlayView: PrivateMsgOverlayView
    private lateinit var strangerMsgOverlayView: StrangerMsgOverlayView
    private lateinit var publicMsgOverlayView: PublicMsgOverlayView
    private lateinit var sendGiftOverlayView: SendGiftOverlayView
    private lateinit var moreOverlayView: MoreOverlayView
    private lateinit var userActionOverlayView: UserActionOverlayView

    /**
     * Lazy because binding is lateinit; the first read happens in onCreateNew after binding is
     * set. These modules come from the layout, unlike the overlay views that initOverlayModules
     * creates in code.
     */
    private val alwaysVisibleModulesDelegate = lazy {
        listOf<BaseModuleView<*, *, *>>(
            binding.liveCoreView,
            binding.topBar,
            binding.modulePlatformBroadcast,
            binding.topicNoticeView,
            binding.moduleGift,
            binding.moduleBarrage,
            binding.bottomControlBar,
        )
    }
    private val alwaysVisibleModules: List<BaseModuleView<*, *, *>> by alwaysVisibleModulesDelegate

    private lateinit var moduleRuntime: ModuleRuntime
    /**
     * Tracks the input overlay state of the public chat owner only; any value other than None
     * disables clean-mode gestures and makes back close the chat first.
     */
    private var activeInputOverlayState: DomainEvent.InputOverlayState =
        DomainEvent.InputOverlayState.None

    /**
     * The three gift animation objects are chained: the queue feeds the dispatcher and the source
     * feeds the queue, so the first access to giftAnimSource builds all three in that order.
     */
    private val giftAnimDispatcherDelegate = lazy {
        GiftAnimDispatcher()
    }

    private val giftAnimQueueDelegate = lazy {
        GiftAnimQueue(giftAnimDispatcher)
    }

    private val giftAnimSourceDelegate = lazy {
        GiftAnimSource(
            giftAnimQueue,
            RoomIdSource(this),
        )
    }
    private val giftAnimDispatcher: GiftAnimDispatcher by giftAnimDispatcherDelegate
    private val giftAnimQueue: GiftAnimQueue by giftAnimQueueDelegate
    private val giftAnimSource: GiftAnimSource by giftAnimSourceDelegate

    /**
     * Server-side mic state of this user on a seat; true unless an IM carried room_seat_voice_flg
     * "N". hostCoordinator reads it through a lambda, so it always sees the current value.
     */
    private var mineMicServerOpen = true

    /**
     * Built lazily with the room id at first use; started in onStart when the room id is non-blank
     * and stopped in onStop, onDestroy and at the start of the leave flows.
     */
    private val roomImHeartbeatDelegate = lazy {
        RoomImHeartbeat(
            roomId,
            "NewLiveRoomHeartbeat",
            RoomImHeartbeatReconnect(this),
        )
    }
    private val roomImHeartbeat: RoomImHeartbeat by roomImHeartbeatDelegate

    /**
     * Always-visible modules plus the overlay views; the overlay fields are lateinit, so this list
     * is only valid after initOverlayModules, which is why only the lifecycle callbacks from
     * onStart on use it.
     */
    private fun allModules(): List<BaseModuleView<*, *, *>> =
        alwaysVisibleModules + listOf(
            audienceOverlayView,
            contributionRankOverlayView,
            hotRankOverlayView,
            privateMsgOverlayView,
            strangerMsgOverlayView,
            publicMsgOverlayView,
            sendGiftOverlayView,
            moreOverlayView,
            userActionOverlayView,
        )

    /** 骨架层顶部留出状态栏高度：优先用传入值，其次取窗口 insets，最后取状态栏高度。 */
    private fun applyEnterSkeletonStatusInset(statusTopPx: Int? = null) {
        // takeIf drops zero and negative values so each fallback gets its turn. Example: a passed
        // value of 0 with a window insets top of 84 gives 84; with no window insets at all the
        // value comes from DensityUtils.
        val topInset = statusTopPx?.takeIf { it > 0 }
            ?: ViewCompat.getRootWindowInsets(window.decorView)
                ?.getInsets(WindowInsetsCompat.Type.statusBars())
                ?.top
                ?.takeIf { it > 0 }
            ?: DensityUtils.getStatusBarHeight(this)
        val container = binding.roomSkeletonContainer
        // Padding is reset only when it changes, so repeated insets passes do not trigger extra
        // layout.
        if (container.paddingTop != topInset) {
            container.setPadding(container.paddingLeft, topInset, container.paddingRight, container.paddingBottom)
        }
    }

    /**
     * Patches the shared session with EndedSessionCopy and then notifies liveCoreView, so session
     * observers and the core view both learn the room ended.
     */
    private fun applyLiveRoomEndedState() {
        roomEventBus.patchRoomSession(EndedSessionCopy)
        binding.liveCoreView.notifyLiveRoomEnded()
    }

    private fun bindAndShowSendGiftOverlay(userId: String, userName: String, avatar: String) {
        // A blank user id means there is no target, so the sheet is not opened at all.
        if (userId.isBlank()) {
            return
        }
        // Clean mode and the public chat sheet are cleared before the gift sheet is bound and
        // shown.
        exitCleanModeBeforeOverlay()
        dismissChatSheetIfShowing()
        sendGiftOverlayView.bindTargetUser(userId, userName, avatar, true)
        // 送礼弹层已展示时只刷新目标用户
        if (overlayOpenKind == NewcoreOverlayKind.SendGift && overlayShell.isShowing) {
            sendGiftOverlayView.onSheetPresented()
            return
        }
        overlayOpenKind = NewcoreOverlayKind.SendGift
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the sheet sizes to its content; showScrim
        // is false, so no scrim is drawn behind it.
        overlayShell.presentSheet(sendGiftOverlayView, 0, false, -2, showScrim = false)
        sendGiftOverlayView.onSheetPresented()
    }

    private fun cleanGestureLayout(): LiveRoomCleanGestureLayout = binding.root

    /**
     * Dismisses only when the public chat sheet is the one showing and is otherwise a no-op, which
     * lets the open paths call it unconditionally. isPublicMsgClosing blocks a second dismiss
     * until onDismissed resets it.
     */
    private fun closePublicMsg(reason: String) {
        if (overlayOpenKind == NewcoreOverlayKind.PublicMsg && overlayShell.isShowing) {
            if (isPublicMsgClosing) {
                return
            }
            isPublicMsgClosing = true
            StringBuilder().append("closePublicMsg reason=").append(reason)
            overlayShell.dismissImmediate()
        }
    }

    /**
     * Leave flow started from the exit confirm dialog. A host is marked as leaving, has RTC
     * stopped and the session patched with CloseRoomSessionCopy before the request is sent.
     */
    private fun closeRoomWithApi() {
        if (closingRoom) return

        closingRoom = true
        // The heartbeat stops before the server call; nothing here restarts it on failure, only
        // the next onStart does.
        roomImHeartbeat.stop()
        overlayShell.dismissAnimated()

        // Read before the patch below, so it reflects the role at the moment of the request.
        val isHostLeaving = roomSession()?.meIsHost == true

        if (isHostLeaving) {
            binding.liveCoreView.beginLeavingRoom()
            binding.liveCoreView.stopLiveRtcAsHost()
            roomEventBus.patchRoomSession(CloseRoomSessionCopy)
        }

        showDoing("leaveRoomDoing", null)

        uiScope.launch {
            ImLog.debug(ImStep.LIVE, "leaveRoom start roomId=$roomId")
            // leaveRoom runs on the IO dispatcher and returns a Result; done() then clears the
            // progress shown by showDoing whichever way the call ended.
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

    /**
     * Closes the sheet only when public chat is the tracked kind; any other open sheet is left as
     * it is.
     */
    private fun dismissChatSheetIfShowing() {
        if (overlayOpenKind != NewcoreOverlayKind.PublicMsg) return

        if (overlayShell.isShowing) overlayShell.dismissImmediate()
    }

    /**
     * Bridges a gift payload into the room IM path: the Gson round trip copies matching fields
     * into an HnRoomImMsgEntity for local handling, the original gift data is passed alongside as
     * dataBean, and the gift entity itself is what goes to the room group.
     */
    private fun dispatchGiftImMessage(entity: HnRoomImGiftMsgEntity) {
        val data = entity.data
        val giftId = data?.gift_id.orEmpty()
        val senderId = data?.fuser?.user_id.orEmpty()
        // Trace text is built here but not handed to any logger.
        "dispatchGiftIm type=${entity.type} giftId=$giftId senderId=$senderId roomId=$roomId"
        val imMessage = gson.fromJson(gson.toJson(entity), HnRoomImMsgEntity::class.java)
        handleLiveImEvent(imMessage, entity.data)
        sendRoomGroupMessage(entity)
    }

    /**
     * Runs at most once per activity, see tryDispatchJoinRoomPush. A null entity on success means
     * there is nothing to send; otherwise the entity takes the same path as a locally sent
     * message, so it is shown here and forwarded to the group.
     */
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

    /**
     * Back handling order: close the public chat when its input is active, otherwise dismiss any
     * open sheet, then leave clean mode, and only then ask to leave the room.
     */
    private fun dispatchLiveRoomBack() {
        if (overlayOpenKind == NewcoreOverlayKind.PublicMsg && overlayShell.isShowing) {
            // Only an input state other than None takes this immediate close; with input None the
            // chat sheet falls through to the animated dismiss below.
            if (activeInputOverlayState != DomainEvent.InputOverlayState.None) {
                manualCloseRequested = true
                closePublicMsg("systemBack")
                return
            }
        }

        if (overlayShell.isShowing) {
            overlayShell.dismissAnimated()
        } else if (cleanGestureLayout().isCleanModeEnabled) {
            cleanGestureLayout().exitCleanMode()
        } else {
            handleCloseRoomRequest()
        }
    }

    /**
     * Every sheet opener calls this first, so clean mode is left before a sheet is presented.
     */
    private fun exitCleanModeBeforeOverlay() {
        cleanGestureLayout().exitCleanMode(false)
    }

    /**
     * Used for a kick IM and for a User_Not_InThisRoom event; no leave request is sent on this
     * path. The tip shows first and the finish is posted 1000 ms later so it can be read; the
     * second isFinishing/isDestroyed check covers the activity going away during that second.
     */
    private fun exitRoomAfterKick(content: String) {
        if (closingRoom || isFinishing || isDestroyed) return

        closingRoom = true
        roomImHeartbeat.stop()
        showFailTip(content)

        uiHandler.postDelayed({
            if (!isFinishing && !isDestroyed) {
                binding.liveCoreView.stopRoomMessage()
                finish()
            }
        }, 1000)
    }

    /**
     * Shared tail of the game flows, reached from leaveRoomAndOpenGame and from performEndLive
     * when a game URL was given. Room messages stop before the leave call; on success the URL is
     * opened and the activity finishes, on failure closingRoom and the leaving state are rolled
     * back as in closeRoomWithApi.
     */
    private suspend fun finalizeLeaveRoomAndOpenGame(gameUrl: String) {
        binding.liveCoreView.stopRoomMessage()

        val result = withContext(Dispatchers.IO) { TopBarRepository().leaveRoom(roomId) }

        result.onSuccess {
            ImLog.debug(ImStep.LIVE, "leaveRoom for game success roomId=$roomId")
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

    /**
     * Applies add_admin and cancel_admin only when the target is this user, and owners and super
     * admins keep their role. The session role wins when non-blank, else the core view's role is
     * used. Example: a normal user receiving add_admin publishes MineRoomRoleChanged("admin",
     * userIsManage("admin")) and sees the server message as a success tip.
     */
    private fun handleAdminRoleIm(entity: HnRoomImMsgEntity, granted: Boolean) {
        val targetUserId = entity.data?.user_id ?: ""
        ImLog.debug(
            ImStep.LIVE,
            "AdminRoleIm granted=$granted user_id=$targetUserId roleFlg=${entity.data?.user_role_flg}",
        )
        if (targetUserId.isBlank() || !HnUserControl.getInstance().isSelf(targetUserId)) {
            return
        }
        val sessionRole = roomSession()?.userRole?.takeIf { r -> !r.isBlank() }
        val currentUserRole = sessionRole ?: binding.liveCoreView.currentUserRole()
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
        entity.msg?.takeIf { !it.isBlank() }?.let(::showSuccessTip)
    }

    /**
     * Returns true only when the leaving user is the session's host and the room strategy answers
     * KickOnRoomClosed; the audience is then kicked and the caller skips its UserLeft event. A
     * blank id, no session or a blank host id all return false.
     */
    private fun handleAgencyHostLeaveIfNeeded(imUserId: String): Boolean {
        if (imUserId.isBlank()) {
            return false
        }
        val session = roomSession() ?: return false
        val hostUserId = session.hostUserId
        if (hostUserId.isBlank() || imUserId != hostUserId) {
            return false
        }
        val action = LiveRoomStrategy.fromSession(session).onHostLeaveIm()
        if (action != RoomImAction.KickOnRoomClosed.INSTANCE) {
            return false
        }
        kickAudienceBecauseRoomClosed("Leave_Room host=$imUserId")
        return true
    }

    /**
     * Toggles the public chat sheet. Muted users get a tip instead; a tap while the sheet is
     * showing closes it; otherwise the input state is reset to None, the view is prepared and
     * cleared, and the sheet is shown and told it is presented.
     */
    private fun handleChatButtonClick() {
        exitCleanModeBeforeOverlay()
        if (isShutUp) {
            showFailTip(AppUtils.getStringById(com.teamgame.top.R.string.you_have_notcan_send_chat))
            return
        }
        if (overlayOpenKind == NewcoreOverlayKind.PublicMsg && overlayShell.isShowing) {
            manualCloseRequested = true
            closePublicMsg(reason = "chatButtonToggle")
            return
        }

        closePublicMsg(reason = "beforeOpenPublicMsg")
        overlayOpenKind = NewcoreOverlayKind.PublicMsg
        activeInputOverlayState = DomainEvent.InputOverlayState.None
        publicMsgOverlayView.prepareForSheetShow()
        publicMsgOverlayView.clearInput()
        // sheetHeightPx -1 is ViewGroup.LayoutParams.MATCH_PARENT; chrome and scrim are off and
        // animated is false, so the sheet appears at full height at once.
        overlayShell.presentSheet(
            content = publicMsgOverlayView,
            bottomMarginPx = 0,
            applyChrome = false,
            sheetHeightPx = -1,
            showScrim = false,
            animated = false,
        )
        publicMsgOverlayView.onSheetPresented()
    }

    /**
     * 关播校验进行中或已展示结算时不弹“结束直播”。
     */
    private fun handleCloseRoomRequest() {
        // With no session both flags are false, so resolveClose sees a non-host viewer of a room
        // that is not on live.
        if (closingRoom || endLiveSettlementShowing) {
            return
        }
        val session = roomSession()
        when (
            LiveRoomStrategy.fromSession(session).resolveClose(
                session?.meIsHost == true,
                session?.roomOnLive == true,
            )
        ) {
            CloseRoomRoute.EndLiveThenLeave.INSTANCE -> showEndLiveConfirmDialog()
            CloseRoomRoute.LeaveOnly.INSTANCE -> showExitRoomConfirmDialog()
        }
    }

    /**
     * Routes the three gift IM types: send_gift becomes one GiftReceived, send_super_gift goes to
     * the animation source unless it is this user's own echo, and send_treasure_user becomes one
     * GiftReceived per gift_list entry. Other types do nothing.
     */
    private fun handleGiftRoute(entity: HnRoomImMsgEntity, item: HnRoomImGiftMsgEntity.DataBean? = null) {
        // 仅拼接路由描述文本，未输出
        val routeTrace =
            "handleGiftRoute type=${entity.type} giftId=${item?.gift_id ?: entity.data?.gift_id} hasGiftImData=${item != null}"
        when (entity.type ?: "") {
            "send_gift" -> publishGiftReceived(entity, entity.type ?: "", item)
            "send_super_gift" -> publishSuperGiftPublicMessages(entity)
            //逐个礼物发布 GiftReceived
            "send_treasure_user" -> {
                // An empty or missing gift_list publishes nothing.
                val giftList = entity.data?.gift_list ?: emptyList()
                if (giftList.isEmpty()) return
                giftList.forEach { gift ->
                    val imageUrl = entity.data?.fuser?.user_avatar ?: entity.data?.user_avatar ?: ""
                    val nickname = entity.data?.fuser?.user_nickname ?: entity.data?.user_nickname ?: ""
                    val uid = entity.data?.fuser?.user_id ?: entity.data?.user_id ?: ""

                    roomEventBus.publish(
                        DomainEvent.GiftReceived(
                            giftId = gift.gift_id ?: "",
                            giftName = gift.gift_name ?: "",
                            giftLogo = gift.gift_logo ?: "",
                            senderUserId = uid,
                            senderNickname = nickname,
                            senderAvatar = imageUrl,
                            senderSex = entity.data?.user_gender ?: entity.data?.fuser?.user_gender ?: "",
                            senderRichLevel = entity.data?.user_rich_level ?: entity.data?.fuser?.user_rich_level ?: "",
                            senderCharmLevel = entity.data?.user_charm_level ?: entity.data?.fuser?.user_charm_level ?: "",
                            senderNobilitySource = entity.data?.user_nobility_source ?: entity.data?.fuser?.user_nobility_source ?: "",
                            senderTitleSource = entity.data?.user_title_source ?: entity.data?.fuser?.user_title_source ?: "",
                            senderType = entity.data?.user_role_flg ?: "",
                            senderShowNew = entity.data?.fuser?.userShowNew ?: false,
                            senderGuardType = entity.data?.guard_category ?: entity.data?.fuser?.guardType ?: "",
                            senderUserNumber = entity.data?.fuser?.user_number ?: "",
                            senderAgentCategory = entity.data?.user_agent_category ?: entity.data?.fuser?.user_agent_category ?: "",
                            senderIsLastMonthSuperUser = entity.data?.fuser?.is_last_month_super_user ?: "",
                            receiverUserId = entity.data?.to_user_id ?: "",
                            receiverNickname = entity.data?.to_user_nickname ?: "",
                            sendGiftText = entity.data?.send_gift_text ?: "",
                            count = (gift.gift_number?.toIntOrNull() ?: 1),
                            msgType = "send_treasure_user",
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

    /**
     * Central IM router shared by remote messages and this user's own sends. A null entity or type
     * is ignored and unknown types fall to else. dataBean carries the original gift payload when
     * the entity was converted from a gift message, so gift handling can use it instead of
     * converting entity.data back.
     */
    private fun handleLiveImEvent(entity: HnRoomImMsgEntity?, dataBean: HnRoomImGiftMsgEntity.DataBean? = null) {
        if (entity == null) return
        val type = entity.type ?: return
        when (type) {
            "join", "first_enter_room_notify" -> {
                val enterData = entity.data
                // Each user field takes the top-level value first and the fuser value second, and
                // is empty when both are missing.
                val enterUserId = enterData?.user_id ?: enterData?.fuser?.user_id ?: ""
                val enterUserName = enterData?.user_nickname ?: enterData?.fuser?.user_nickname ?: ""
                val onlineCount = enterData?.room_online_count
                val publicChatStyle = resolveEnterPublicChatStyle(enterData)
                roomEventBus.publish(
                    DomainEvent.UserJoined(
                        userId = enterUserId,
                        userNickname = enterUserName,
                        userSex = enterData?.user_gender ?: enterData?.fuser?.user_gender ?: "",
                        userRichLevel = enterData?.user_rich_level ?: enterData?.fuser?.user_rich_level ?: "",
                        userCharmLevel = enterData?.user_charm_level ?: enterData?.fuser?.user_charm_level ?: "",
                        userNobilitySource = enterData?.user_nobility_source ?: enterData?.fuser?.user_nobility_source ?: "",
                        userShowNew = enterData?.fuser?.userShowNew ?: false,
                        userAgentCategory = enterData?.user_agent_category ?: enterData?.fuser?.user_agent_category ?: "",
                        enterRoomDayNumber = enterData?.enter_room_day_number ?: 0,
                        roomOnlineCount = onlineCount,
                        enterPublicChatStyle = publicChatStyle,
                        inviteUserNickname = enterData?.invite_user_nickname ?: "",
                        inviteUserGender = enterData?.invite_user_gender ?: "",
                        allNoticeFlag = if (publicChatStyle == DomainEvent.EnterPublicChatStyle.AllNoticeBroadcast) {
                            enterData?.is_all_notice ?: ""
                        } else {
                            ""
                        }
                    )
                )
                val userBean = entity.data?.fuser
                val guardTypeTop = entity.data?.user_radio_guard_top_flg ?: ""
                if (userBean != null) {
                    // The guard flag from the message is stored on fuser before the banner check,
                    // so the EnterRoomBanner event carries it.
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
                    val meetsRichThreshold = thresholdRich <= userRich
                    val isGuardUser = !guardTypeTop.isBlank()
                    val isMountUser = !userBean.getUser_mount_source().isNullOrBlank()
                    if (meetsRichThreshold || isGuardUser || isMountUser) {
                        roomEventBus.publish(DomainEvent.EnterRoomBanner(userBean))
                    }
                }

                // The mount animation is independent of the banner: any join whose fuser has a
                // non-blank mount source publishes EnterMountAnim.
                val mountSource = userBean?.getUser_mount_source() ?: ""
                if (!mountSource.isBlank()) {
                    roomEventBus.publish(
                        DomainEvent.EnterMountAnim(
                            userId = enterUserId,
                            nickname = enterUserName,
                            mountSource = mountSource,
                            mountName = userBean?.getUser_mount_name() ?: ""
                        )
                    )
                }
            }
            "leave" -> {
                // The leaver id is read from fuser, then user_id, then action_user_id.
                val leaveUserId = entity.data?.fuser?.user_id
                    ?: entity.data?.user_id
                    ?: entity.data?.action_user_id
                    ?: ""
                val leaveOnlineCount = entity.data?.room_online_count
                ImLog.debug(ImStep.LIVE, "Leave_Room userId=$leaveUserId onlineCount=$leaveOnlineCount closing=$closingRoom")
                // This user's own leave IM finishes the activity directly, unless a leave flow is
                // already running and will finish it.
                if (HnUserControl.getInstance().isSelf(leaveUserId)) {
                    if (!closingRoom) {
                        finish()
                    }
                } else {
                    // Other users leave normally unless they are the host of a room whose strategy
                    // kicks the audience, in which case no UserLeft is published.
                    if (!handleAgencyHostLeaveIfNeeded(leaveUserId)) {
                        ImLog.debug(ImStep.LIVE, "UserLeft publish userId=$leaveUserId onlineCount=$leaveOnlineCount")
                        roomEventBus.publish(
                            DomainEvent.UserLeft(
                                userId = leaveUserId,
                                roomOnlineCount = leaveOnlineCount
                            )
                        )
                    }
                }
            }
            "send_room_chat", "send_room_chat_expression" -> {
                // Chat and expression messages share one path and isExpression tells them apart.
                // Content is data.content when non-blank, else entity.msg; a blank result
                // publishes nothing.
                val isExpression = type == "send_room_chat_expression"
                val chatData = entity.data
                val senderUserId = chatData?.user_id ?: chatData?.fuser?.user_id ?: ""
                val senderName = chatData?.user_nickname ?: chatData?.fuser?.user_nickname ?: ""
                val senderAvatar = chatData?.user_avatar ?: chatData?.fuser?.user_avatar ?: ""
                val content = chatData?.content?.takeIf { !it.isBlank() }
                    ?: entity.msg.orEmpty()
                if (!content.isBlank()) {
                    roomEventBus.publish(
                        DomainEvent.PublicMessage(
                            userId = senderUserId,
                            userNickname = senderName,
                            userAvatar = senderAvatar,
                            content = content,
                            colorWord = chatData?.color_word ?: "",
                            wordColor = chatData?.word_color ?: "",
                            userSex = chatData?.user_gender ?: chatData?.fuser?.user_gender ?: "",
                            userRichLevel = chatData?.user_rich_level ?: chatData?.fuser?.user_rich_level ?: "",
                            userCharmLevel = chatData?.user_charm_level ?: chatData?.fuser?.user_charm_level ?: "",
                            userNobilitySource = chatData?.user_nobility_source ?: chatData?.fuser?.user_nobility_source ?: "",
                            userTitleSource = chatData?.user_title_source ?: chatData?.fuser?.user_title_source ?: "",
                            userType = chatData?.user_role_flg ?: "",
                            userShowNew = chatData?.fuser?.userShowNew ?: false,
                            guardType = chatData?.guard_category ?: chatData?.fuser?.guardType ?: "",
                            userNumber = chatData?.fuser?.user_number ?: "",
                            userAgentCategory = chatData?.user_agent_category ?: chatData?.fuser?.user_agent_category ?: "",
                            isLastMonthSuperUser = chatData?.fuser?.is_last_month_super_user ?: "",
                            fansGroupName = chatData?.fuser?.fans_group_name ?: "",
                            fansGroupUserLevel = chatData?.fuser?.fans_group_user_level ?: "",
                            isExpression = isExpression,
                            userBubbleInfo = PublicChatBubbleUtil.INSTANCE.resolve(senderUserId, chatData?.fuser)
                        )
                    )
                }
            }
            "send_gift", "send_treasure_user", "send_super_gift" -> {
                handleGiftRoute(entity, dataBean)
            }
            "prohibit_talk" -> {
                // Set here as well as in onDomainEvent's LiveChatShutUpChanged branch, so the chat
                // button sees the new value at once.
                isShutUp = true
                roomEventBus.publish(DomainEvent.LiveChatShutUpChanged(true))
            }
            "cancel_prohibit_talk" -> {
                isShutUp = false
                roomEventBus.publish(DomainEvent.LiveChatShutUpChanged(false))
            }
            "leave_room_seat" -> {
                // Seat messages only matter for this user, and a blank own id never matches.
                // Leaving the seat is recorded as index -1.
                val leaveSeatUserId = entity.data?.user_id.orEmpty()
                val mineId = HnUserControl.getInstance().getUserId().orEmpty()
                if (!mineId.isBlank() && mineId == leaveSeatUserId) {
                    updateMineSeat(-1)
                }
            }
            "room_seat_voice_flg" -> {
                val voiceData = entity.data
                val targetUserId = voiceData?.user_id.orEmpty()
                val mineId = HnUserControl.getInstance().getUserId().orEmpty()
                if (!mineId.isBlank() && mineId == targetUserId) {
                    // Any value other than exactly "N", null included, counts as open.
                    mineMicServerOpen = entity.data?.room_seat_voice_flg != "N"
                    roomEventBus.publish(DomainEvent.MineMicStateChanged(true, mineMicServerOpen))
                }
            }
            "change_room_seat" -> {
                val mineId = HnUserControl.getInstance().getUserId().orEmpty()
                if (mineId.isBlank()) return
                val seatTargetUserId = entity.data?.user_id.orEmpty()
                val actionUserId = entity.data?.action_user_id.orEmpty()
                // The seat is updated only when the current user is the one moved, since
                // new_seat_number describes the moved user's seat.
                if (mineId == seatTargetUserId) {
                    // A missing or non-numeric new_seat_number becomes -1, which updateMineSeat
                    // treats as not seated.
                    val seatNumber = entity.data?.new_seat_number?.toIntOrNull() ?: -1
                    updateMineSeat(seatNumber)
                }
            }
            "add_room_seat" -> {
                val addSeatUserId = entity.data?.user_id.orEmpty()
                val mineId = HnUserControl.getInstance().getUserId().orEmpty()
                if (!mineId.isBlank() && mineId == addSeatUserId) {
                    // Joining a seat records its index and the mic state together; seat_number
                    // parses the same way, -1 on failure.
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
                // The text is the first non-null of msg, data.msg, room_notice_word and content,
                // and is published only when non-blank.
                val systemText = entity.msg
                    ?: entity.data?.msg
                    ?: entity.data?.room_notice_word
                    ?: entity.data?.content
                if (systemText != null && !systemText.isBlank()) {
                    roomEventBus.publish(DomainEvent.SystemMessage(systemText))
                }
            }
            "update_notice" -> {
                // The notice word passes through normalizedLiveRoomNoticeWord before publishing;
                // onDomainEvent then forwards the update to hostCoordinator.
                roomEventBus.publish(DomainEvent.RoomNoticeUpdated(
                    title = entity.data?.room_notice_title.orEmpty(),
                    word = normalizedLiveRoomNoticeWord(entity.data?.room_notice_word.orEmpty())
                ))
            }
            "follow_anchor" -> {
                // Falls back to the raw user_id when no nickname is present; nothing is shown when
                // all three are missing.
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
                // Without a target id the kick cannot be attributed, so the message is dropped.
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
                            roomOnlineCount = entity.data?.room_online_count
                        )
                    )
                }
            }
            "room_clear_public" -> {
                // Only a clear for this room resets public chat; the clearPublic action in
                // handleMoreAction sends this same message type.
                val clearRoomId = entity.data?.room_id ?: ""
                if (!clearRoomId.isBlank() && clearRoomId == roomId) {
                    roomEventBus.publish(DomainEvent.PublicChatResetAfterClear)
                }
            }
            "all_platform_broadcast" -> {
                // The whole entity is re-serialised to JSON so PlatformBroadcastRepository parses
                // it the same way as a raw EventBus payload.
                publishPlatformBroadcastFromPayload(gson.toJson(entity))
            }
            else -> Unit
        }
    }

    /**
     * Also runs on LiveFirstFrameRendered; the flag makes repeat calls no-ops. It stops the
     * shimmer, removes the skeleton views and restores the bars that installEnterSkeleton made
     * INVISIBLE.
     */
    fun hideEnterSkeleton() {
        if (!enterSkeletonShowing) {
            return
        }
        enterSkeletonShowing = false
        (binding.roomSkeletonContainer.findViewById<View>(R.id.skelShimmer) as ShimmerLayout?)?.stopShimmerAnimation()
        binding.roomSkeletonContainer.visibility = View.GONE
        binding.roomSkeletonContainer.removeAllViews()
        binding.topBar.visibility = View.VISIBLE
        binding.bottomControlBar.visibility = View.VISIBLE
        binding.moduleBarrage.visibility = View.VISIBLE
    }

    /**
     * Turns a send-gift response into local gift IMs, using the first payload shape present:
     * msg_push_data with data, then push_data_user entries as send_treasure_user, then push_data
     * entries as send_gift. A null entry ends the method, so entries after it are not dispatched.
     */
    private fun handleSendGiftSuccess(gift: HnSendGiftModel) {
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

    /**
     * Uses the payload's m text when it is a BaseResponseModel with a non-blank m, else the
     * kicked-out string, then exits with the same delayed finish as a kick.
     */
    private fun handleUserNotInThisRoom(o: Any?) {
        if (closingRoom || isFinishing || isDestroyed) {
            return
        }
        val tip = (o as? BaseResponseModel)?.m?.takeIf { !it.isBlank() }
            ?: getString(R.string.newcore_user_action_kicked_out)
        ImLog.error(ImStep.LIVE, "User_Not_InThisRoom tip=$tip roomId=${roomId}")
        exitRoomAfterKick(tip)
    }

    /**
     * Only room_open_flg "N" in any case matters; a missing flag or any other value returns. The
     * strategy then decides whether the audience is kicked.
     */
    private fun handleUpdateRoomIm(entity: HnRoomImMsgEntity) {
        val flg = entity.data?.room_open_flg ?: return
        if (!flg.equals("N", ignoreCase = true)) {
            return
        }
        val strategy = LiveRoomStrategy.fromSession(roomSession())
        if (strategy.onRoomClosedIm() == RoomImAction.KickOnRoomClosed.INSTANCE) {
            kickAudienceBecauseRoomClosed("Update_Room room_open_flg=N")
        }
    }

    private fun handleLiveRoomEndIm(o: Any) {
        // is_on_live is cleared in Hawk before any skip check, so it is reset even for the host or
        // during settlement.
        Hawk.put<Boolean?>("is_on_live", false)
        val session = roomSession()
        val meIsHost = session?.meIsHost == true
        // The host, an open settlement dialog and a running leave flow all skip the audience
        // handling below.
        if (meIsHost || endLiveSettlementShowing || closingRoom) {
            ImLog.debug(
                ImStep.LIVE,
                "handleLiveRoomEndIm skip meIsHost=$meIsHost settlement=$endLiveSettlementShowing closing=$closingRoom"
            )
            return
        }
        val strategy = LiveRoomStrategy.fromSession(session)
        // Ignore and KickOnRoomClosed both stop here; every other action continues to the audience
        // end-of-live handling.
        when (strategy.onEndLiveIm()) {
            RoomImAction.Ignore.INSTANCE, RoomImAction.KickOnRoomClosed.INSTANCE -> {
                ImLog.debug(
                    ImStep.LIVE,
                    "handleLiveRoomEndIm skip kind=${strategy.kind} roomId=${roomId}"
                )
                return
            }

            RoomImAction.AudienceEndLiveRecommend.INSTANCE -> Unit
            else -> Unit
        }
        ImLog.debug(ImStep.LIVE, "handleLiveRoomEndIm audience roomId=${roomId}")
        // The payload may be a typed model, JSON text or an IM entity; a parse failure gives null,
        // and the message then falls back to data.msg and finally to a string resource.
        val endLiveResponse = parseEndLiveRecommendPayload(o)
        applyLiveRoomEndedState()
        val message = endLiveResponse?.msg?.takeIf { !it.isBlank() }
            ?: (o as? HnRoomImMsgEntity)?.data?.msg?.takeIf { !it.isBlank() }
            ?: getString(R.string.newcore_host_end_live_audience_notice)
        roomEventBus.publish(DomainEvent.SystemMessage(message))
        // The room is marked ended and the system message posted even when the recommend dialog is
        // already open; only the dialog itself is not shown twice.
        if (audienceEndLiveRecommendShowing) {
            return
        }
        val recommendData = resolveAudienceEndLiveRecommendData(endLiveResponse, o)
        showAudienceEndLiveRecommendDialog(recommendData)
    }

    /**
     * Uses the same close route as a normal exit: with EndLiveThenLeave the host confirms ending
     * the live first and the URL is carried through to open afterwards; LeaveOnly asks to leave
     * the room for the game. A blank URL, a running leave or an open settlement ignore the
     * request.
     */
    private fun handleOpenGameRequest(gameUrl: String) {
        val url = gameUrl.trim()
        if (url.isEmpty() || closingRoom || endLiveSettlementShowing) {
            return
        }
        val session = roomSession()
        val strategy = LiveRoomStrategy.fromSession(session)
        val route = strategy.resolveClose(session?.meIsHost == true, session?.roomOnLive == true)
        when (route) {
            CloseRoomRoute.EndLiveThenLeave.INSTANCE -> showEndLiveConfirmDialog(url)
            CloseRoomRoute.LeaveOnly.INSTANCE -> showLeaveRoomForGameConfirmDialog(url)
            else -> Unit
        }
    }

    /**
     * Returns true when the action was handled, which makes the More sheet dismiss; false keeps it
     * open. Unknown keys are reposted on the global EventBus as an EventBusBean with the key as
     * its type and shown as a pending-feature tip.
     */
    private fun handleMoreAction(key: String): Boolean {
        when (key) {
            "roomCloseAnim" -> {
                // Reads the stored preference rather than flipping it, so the gift layer, the
                // event and the tip all follow whatever value is saved at this point.
                val open = ConfigPrefs.getBoolean("ROOM_ANIM_OPEN", true)
                binding.moduleGift.visibility =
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
                // Builds a room_clear_public IM for this room, sends it to the room group and
                // resets the local public chat immediately.
                val docEntity = HnRoomImMsgEntity()
                docEntity.type = "room_clear_public"
                val data = HnRoomImMsgEntity.DataBean()
                data.room_id = roomId
                docEntity.data = data
                PrivateMsgSender.sendRoomMessage(roomId, gson.toJson(docEntity), null)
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
                // Companion is a static field of the Java class; its nested class of that name hides it from a plain qualified call.
                HnRoomVolDialog::Companion.get().getInstance().show(supportFragmentManager)
                return true
            }
            "roomMessage" -> {
                // Without a session this action is unhandled and the sheet stays open.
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
        EventBus.getDefault()
            .post(EventBusBean(0, key, null))
        showFailTip(getString(R.string.newcore_more_feature_pending, key))
        return false
    }

    /**
     * Needs moduleRuntime and uiScope ready, since each overlay's onHostCreate receives them.
     * Close callbacks route through overlayShell, so its dismissal and onDismissed bookkeeping
     * apply to every sheet; the More sheet dismisses only for actions handleMoreAction reports as
     * handled.
     */
    private fun initOverlayModules() {
        audienceOverlayView = AudienceOverlayView(this).also { it.onHostCreate(moduleRuntime, uiScope) }
        contributionRankOverlayView = ContributionRankOverlayView(this).also { it.onHostCreate(moduleRuntime, uiScope) }
        hotRankOverlayView = HotRankOverlayView(this).also { it.onHostCreate(moduleRuntime, uiScope) }
        privateMsgOverlayView = PrivateMsgOverlayView(this).also {
            it.onHostCreate(moduleRuntime, uiScope)
            it.setOnCloseSheet { overlayShell.dismissAnimated() }
        }
        strangerMsgOverlayView = StrangerMsgOverlayView(this).also {
            it.onHostCreate(moduleRuntime, uiScope)
            it.setOnCloseSheet { overlayShell.dismissAnimated() }
        }
        publicMsgOverlayView = PublicMsgOverlayView(this).also {
            it.onHostCreate(moduleRuntime, uiScope)
            // A manual close from inside the public chat view goes through closePublicMsg, so the
            // double-dismiss guard applies.
            it.onCloseSheet = {
                manualCloseRequested = true
                closePublicMsg("viewManualClose")
            }
            // Messages the chat view sends come back through matchImMessageFromSend, to be shown
            // locally and forwarded to the group.
            it.onRoomImFromSend = { entity ->
                matchImMessageFromSend(entity)
            }
        }
        sendGiftOverlayView = SendGiftOverlayView(this).also {
            it.onHostCreate(moduleRuntime, uiScope)
            it.onCloseSheet = { overlayShell.dismissAnimated() }
            // The gift sheet can also close without animation through dismissImmediate.
            it.onCloseSheetImmediate = { overlayShell.dismissImmediate() }
            it.onGiftSendSuccess = { model -> handleSendGiftSuccess(model) }
        }
        moreOverlayView = MoreOverlayView(this).also {
            it.onHostCreate(moduleRuntime, uiScope)
            it.onRequestDismiss = { overlayShell.dismissAnimated() }
            it.onAction = { actionType ->
                if (handleMoreAction(actionType)) overlayShell.dismissAnimated()
            }
        }
        userActionOverlayView = UserActionOverlayView(this).also {
            it.onHostCreate(moduleRuntime, uiScope)
            it.setOnCloseSheet { overlayShell.dismissAnimated() }
        }
    }

    /**
     * The callback is bound to this activity's lifecycle, enabled from the start, and routes back
     * presses to dispatchLiveRoomBack.
     */
    private fun installBackPressHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dispatchLiveRoomBack()
            }
        })
    }

    private fun installEnterSkeleton() {
        val container = binding.roomSkeletonContainer
        // Inflates only into an empty container, so a repeat install reuses the existing views.
        if (container.childCount == 0) {
            layoutInflater.inflate(R.layout.skeleton_live_room, container, true)
        }
        applyEnterSkeletonStatusInset()
        // Later insets passes update the top padding; a zero status bar top keeps the current
        // padding.
        ViewCompat.setOnApplyWindowInsetsListener(container) { _, insets ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            if (statusBarTop > 0) {
                applyEnterSkeletonStatusInset(statusBarTop)
            }
            insets
        }
        container.visibility = View.VISIBLE
        // INVISIBLE keeps the bars' layout space, unlike GONE; hideEnterSkeleton makes them
        // VISIBLE again.
        binding.topBar.visibility = View.INVISIBLE
        binding.bottomControlBar.visibility = View.INVISIBLE
        binding.moduleBarrage.visibility = View.INVISIBLE
        enterSkeletonShowing = true

        val shimmer = container.findViewById<ShimmerLayout>(R.id.skelShimmer)
        shimmer?.startShimmerAnimation()

        // Requests a fresh insets dispatch so the listener above receives the current insets.
        ViewCompat.requestApplyInsets(container)
    }

    /**
     * Registers the notify engine with the gift dispatcher; it reads roomId through a lambda,
     * publishes its domain events on this room's bus and hands gift push IMs to
     * publishSuperGiftInGiftRoom.
     */
    private fun installGlobalNotifyEngine() {
        giftAnimDispatcher.register(
            GlobalNotifyAnimationEngine(
                roomIdProvider = { roomId },
                container = binding.mFrameNotify,
                onDomainEvent = { roomEventBus.publish(it) },
                onGiftPushIm = { entity -> publishSuperGiftInGiftRoom(entity) }
            )
        )
    }

    /**
     * Keeps the window from resizing for the keyboard and publishes the IME height instead, on
     * every insets pass and on every progress step of an insets animation, so modules can follow
     * the keyboard. The soft input mode is also set in onCreateNew and onStart.
     */
    private fun installImeInsetsBridge() {
        val decor = window.decorView
        ViewCompat.setOnApplyWindowInsetsListener(decor) { _, insets ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            publishImeInsets(insets)
            insets
        }
        // DISPATCH_MODE_CONTINUE_ON_SUBTREE lets child views still receive the animation callbacks
        // after the decor view.
        ViewCompat.setWindowInsetsAnimationCallback(decor, object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
            override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                publishImeInsets(insets)
                return insets
            }
        })
        ViewCompat.requestApplyInsets(decor)
    }

    private fun kickAudienceBecauseRoomClosed(reason: String) {
        if (closingRoom || isFinishing || isDestroyed) return
        val role = roomSession()?.userRole.orEmpty()
        // Owners and super admins stay in a closed room.
        if (TtRoomConstans.userIsSuperAdmin(role) || TtRoomConstans.userIsOwner(role)) {
            ImLog.debug(ImStep.LIVE, "$reason ignore for owner/superAdmin")
            return
        }
        ImLog.debug(ImStep.LIVE, "$reason kick audience roomId=${roomId}")
        closingRoom = true
        roomImHeartbeat.stop()
        overlayShell.dismissAnimated()
        val exitRoom = {
            if (!isFinishing && !isDestroyed) {
                binding.liveCoreView.stopRoomMessage()
                finish()
            }
        }
        // When the activity is not resumed a toast is used and the exit runs at once; otherwise a
        // tip dialog shows and exitRoom runs from its callback.
        if (!mActivityOnResume) {
            ToastUtils.displayToast(getString(R.string.room_is_close))
            exitRoom()
            return
        }
        setTipDialog(getString(R.string.room_is_close), 2) { exitRoom() }
    }

    /**
     * Audience exit after closing the recommend dialog without picking a room: clears the dialog
     * flag, stops the heartbeat and room messages, runs leaveAfterEndLiveRecommendDismiss on IO
     * and then finishes.
     */
    private fun leaveRoomAfterEndLiveRecommendDismiss() {
        if (closingRoom || isFinishing) return
        closingRoom = true
        audienceEndLiveRecommendShowing = false
        roomImHeartbeat.stop()
        overlayShell.dismissAnimated()
        uiScope.launch {
            binding.liveCoreView.stopRoomMessage()
            withContext(Dispatchers.IO) {
                leaveAfterEndLiveRecommendDismiss()
            }
            if (!isFinishing) finish()
        }
    }

    /**
     * IM 连接放弃重连后：提示失败原因，停止消息订阅，后台退房并关闭页面。
     */
    private fun leaveRoomAfterImConnectGiveUp(reason: String) {
        // The settlement and recommend dialogs keep control of the exit, so a give-up while either
        // is open is ignored.
        if (closingRoom || endLiveSettlementShowing || audienceEndLiveRecommendShowing) return
        closingRoom = true
        roomImHeartbeat.stop()
        overlayShell.dismissAnimated()
        val tip = if (reason.isBlank()) getString(R.string.newcore_im_connect_give_up) else reason
        showFailTip(tip)
        uiScope.launch {
            // The 1000 ms delay lets the failure tip show before room messages stop and the
            // activity finishes.
            delay(1000L)
            binding.liveCoreView.stopRoomMessage()
            withContext(Dispatchers.IO) {
                leaveAfterImConnectGiveUp()
            }
            if (!isFinishing) finish()
        }
    }

    /**
     * 结算结束后停止消息订阅，后台退房并关闭页面。
     */
    private fun leaveRoomAfterSettlement() {
        // Called from the settlement dialog's dismiss, or directly when there is no settlement
        // data. Unlike the other exits it checks isFinishing only, because performEndLive has
        // already set closingRoom by then.
        if (isFinishing) return
        endLiveSettlementShowing = false
        uiScope.launch {
            binding.liveCoreView.stopRoomMessage()
            withContext(Dispatchers.IO) {
                leaveAfterSettlement()
            }
            if (!isFinishing) finish()
        }
    }

    /**
     * Clears queued gift animations and, for a host, stops RTC and patches meIsHost to false
     * before the leave call, so later session checks treat this user as a viewer; the rest runs in
     * finalizeLeaveRoomAndOpenGame.
     */
    private fun leaveRoomAndOpenGame(gameUrl: String) {
        if (closingRoom || gameUrl.isBlank()) return
        closingRoom = true
        roomImHeartbeat.stop()
        overlayShell.dismissAnimated()
        giftAnimQueue.clear()
        val session = roomSession()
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
        roomImHeartbeat.stop()
        overlayShell.dismissAnimated()
        uiScope.launch {
            binding.liveCoreView.stopRoomMessage()
            val leaveResult = withContext(Dispatchers.IO) {
                leaveThenEnterRecommend()
            }
            // leaveThenEnterRecommend returns a Result; only a success opens the target room, and
            // a failure resets closingRoom so another choice can be made.
            val leaveErr = leaveResult.exceptionOrNull()
            if (leaveErr == null) {
                if (!isFinishing) {
                    // The activity finishes right after starting the entry screen for the target
                    // room; a null target user id is passed as empty.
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
                closingRoom = false
                showFailTip(leaveErr.message ?: getString(R.string.newcore_leave_room_for_game_failed))
            }
        }
    }

    /**
     * Either flag can arrive first: hostCoordinator calls this with pushReady and ImGroupJoined
     * with groupJoined, and flags only ever become true here. Example: group joined first leaves
     * pending false and returns early; the later pushReady call finds both set and dispatches.
     */
    private fun markJoinPushReady(pushReady: Boolean = false, groupJoined: Boolean = false) {
        if (pushReady) joinPushPending = true
        if (groupJoined) imGroupJoined = true
        tryDispatchJoinRoomPush()
    }

    /**
     * A payload without data is dropped, and so is one that enrichOutgoingIm turns into null.
     */
    private fun matchImMessageFromSend(entity: HnRoomImMsgEntity) {
        if (entity.data == null) return
        val enriched = PublicChatBubbleUtil.enrichOutgoingIm(entity) ?: return
        handleLiveImEvent(enriched)
        // 匹配到 IM 消息才进入群组发送链
        sendRoomGroupMessage(enriched)
    }

    /**
     * UserAction has no branch here; toggleOverlay's caller binds it with openForUser before
     * presenting.
     */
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

    /**
     * Activity-side reactions to bus events: sheet toggles, close and game requests, user action
     * tips, IM routing, join push readiness and skeleton removal. Events not listed fall to else
     * and do nothing here.
     */
    internal fun onDomainEvent(event: DomainEvent) {
        when (event) {
            // Both rank toggles open the same contribution rank sheet.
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
                // The user is bound before toggling, so the sheet shows that user when it opens.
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
                        // A successful kick also removes the user locally at once, with a null
                        // online count.
                        showSuccessTip(getString(R.string.newcore_user_action_kicked_out))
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
                // Only the public chat owner's input state is tracked; other owners do not affect
                // back handling or gestures.
                if (event.owner == DomainEvent.InputOverlayOwner.PublicChat) {
                    activeInputOverlayState = event.state
                }
            }
            is DomainEvent.RoomNoticeUpdated -> hostCoordinator.applyNoticeUpdated(event.title, event.word)

            is DomainEvent.ImGroupJoined -> {
                // Group events for another room, or with a blank id, are ignored; return leaves
                // onDomainEvent entirely.
                if (event.roomId.isBlank() || event.roomId != roomId) return
                markJoinPushReady(groupJoined = true)
            }

            is DomainEvent.ImGroupLeft -> {
                if (event.roomId.isBlank() || event.roomId != roomId) return
                // Clearing the flag does not reset joinPushDispatched, so rejoining never sends
                // the join push again.
                imGroupJoined = false
                ImLog.debug(ImStep.LIVE, "imGroupLeft roomId=${roomId}")
            }

            is DomainEvent.ImConnectGiveUp -> leaveRoomAfterImConnectGiveUp(event.message)

            DomainEvent.LiveFirstFrameRendered -> hideEnterSkeleton()

            else -> Unit
        }
    }

    /**
     * Loads the user's room profile behind a progress indicator, then shows the user dialog; both
     * callbacks call done() first. Blank user or room ids do nothing.
     */
    private fun openLiveUserProfile(userId: String) {
        if (userId.isBlank() || roomId.isBlank()) return
        showDoing("", null)
        HnUserControl.getInstance().getRoomUserMessage(
            userId,
            roomId,
            object : HnUserControl.UserOperationListener {
                override fun onError(code: Int, msg: String) {
                    done()
                    ToastUtils.displayToast(msg)
                }

                override fun onSuccess(uid: String, key: String?, model: Any?) {
                    done()
                    // A model of any other type shows a load-failed toast.
                    val resolved = model as? TtUserMessageDialogModel.DBean
                    if (resolved == null) {
                        ToastUtils.displayToast(getString(R.string.newcore_user_action_load_failed))
                        return
                    }
                    val session = roomSession()
                    // Without a session the dialog gets -1 for the mic position and false for host
                    // and on-live.
                    HnLiveRoomUserMsgDialog.newInstance(
                        resolved,
                        userId,
                        roomId,
                        true,
                        false,
                        session?.micPos ?: -1,
                        session?.meIsHost == true,
                        session?.roomOnLive == true,
                    ).setOnUserMsgClickListener { type, operationID ->
                        when (type) {
                            "atUser" -> openPublicChatWithAtUser(operationID)
                            "kickOutRoom" -> if (operationID.isNotBlank()) {
                                // Kicking from the profile dialog removes the user locally with a
                                // null online count; a blank id publishes nothing.
                                roomEventBus.publish(DomainEvent.UserLeft(operationID, null))
                            }
                        }
                    }
                        .setOnFollowListener(object : HnLiveRoomUserMsgDialog.OnFollowListener {
                            override fun success(type: String) = Unit
                            override fun fail() = Unit
                        })
                        .show(supportFragmentManager, "userMessageDialog")
                }
            },
        )
    }

    /**
     * Same opening steps as handleChatButtonClick without the toggle: an open chat is closed
     * immediately and reopened prepared for mentioning userId. The positional arguments match the
     * named call there: full height, no chrome, no scrim, no animation.
     */
    private fun openPublicChatWithAtUser(userId: String) {
        exitCleanModeBeforeOverlay()
        if (isShutUp) {
            showFailTip(AppUtils.getStringById(R.string.you_have_notcan_send_chat))
            return
        }
        closePublicMsg(reason = "beforeOpenPublicMsgAt")
        overlayOpenKind = NewcoreOverlayKind.PublicMsg
        activeInputOverlayState = DomainEvent.InputOverlayState.None
        publicMsgOverlayView.prepareForSheetShowAtUser(userId)
        publicMsgOverlayView.clearInput()
        overlayShell.presentSheet(publicMsgOverlayView, 0, false, -1, false, false)
        publicMsgOverlayView.onSheetPresented()
    }

    /**
     * Opens or refreshes the stranger message sheet; when it is already showing, the bootstrap
     * rows are rebound and the view is told it is presented again instead of presenting a new
     * sheet.
     */
    private fun openStrangerMsgOverlay(bootstrap: ArrayList<HnMessageListDataModel.DBean.UserDialogBean>?) {
        exitCleanModeBeforeOverlay()
        dismissChatSheetIfShowing()
        if (overlayOpenKind == NewcoreOverlayKind.StrangerMsg && overlayShell.isShowing) {
            strangerMsgOverlayView.openWithBootstrap(bootstrap)
            strangerMsgOverlayView.onSheetPresented()
            return
        }
        overlayOpenKind = NewcoreOverlayKind.StrangerMsg
        strangerMsgOverlayView.openWithBootstrap(bootstrap)
        // The stranger message sheet covers a fixed share of the screen height.
        val sheetHeight = (resources.displayMetrics.heightPixels * 0.7316f).toInt()
        // Example: a 2400 px tall display gives 2400 × 0.7316 = 1755.84, truncated to 1755 px.
        // Chrome is off, and scrim and animation use presentSheet's defaults.
        overlayShell.presentSheet(
            strangerMsgOverlayView,
            0,
            false,
            sheetHeight,
        )
        strangerMsgOverlayView.onSheetPresented()
    }

    /**
     * Accepts a typed entity, JSON text or any object Gson can serialise; a parse failure returns
     * null. A blank type is filled with defaultType, so an object without type received as
     * send_gift gets type send_gift.
     */
    private fun parseGiftImPayload(value: Any?, defaultType: String): HnRoomImGiftMsgEntity? {
        val entity = when (value) {
            is HnRoomImGiftMsgEntity -> value
            is String -> runCatching { gson.fromJson(value, HnRoomImGiftMsgEntity::class.java) }.getOrNull()
            else -> runCatching { gson.fromJson(gson.toJson(value), HnRoomImGiftMsgEntity::class.java) }.getOrNull()
        } ?: return null
        if (entity.type.isNullOrBlank() && defaultType.isNotBlank()) {
            entity.type = defaultType
        }
        return entity
    }

    /**
     * Same three input shapes as parseGiftImPayload, returning null when Gson cannot parse the
     * value.
     */
    private fun parseEndLiveRecommendPayload(value: Any?): HnEndLiveCommondModel? {
        return when (value) {
            is HnEndLiveCommondModel -> value
            is String -> runCatching { gson.fromJson(value, HnEndLiveCommondModel::class.java) }.getOrNull()
            else -> runCatching { gson.fromJson(gson.toJson(value), HnEndLiveCommondModel::class.java) }.getOrNull()
        }
    }

    /**
     * Host end-live flow after the confirm dialog: sets closingRoom, stops the heartbeat, closes
     * sheets and calls performEndLiveResult on IO behind a progress indicator.
     */
    private fun performEndLive(gameUrlAfter: String?) {
        if (closingRoom) return
        closingRoom = true
        roomImHeartbeat.stop()
        overlayShell.dismissAnimated()
        showDoing("endLiveDoing", null)
        uiScope.launch {
            val result = withContext(Dispatchers.IO) { performEndLiveResult() }
            done()
            // On success the Hawk live flag is cleared, RTC stops and the session is patched to
            // roomOnLive false. Without a game URL room messages stop and the settlement dialog
            // opens; with one the leave-and-open-game tail runs, which stops messages itself.
            // Failure resets closingRoom and shows a tip.
            result.fold(
                onSuccess = { settlementBean: HnLiveRoomEndModel.DBean? ->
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

    /**
     * Current session snapshot; null until the bus receives one and again after onDestroy clears
     * it, so callers treat null as non-host and not on live.
     */
    private fun roomSession(): RoomSession? = roomEventBus.roomSession.value
    /**
     * Serialises the whole message and sends it to this room's group; the type, taken from either
     * IM entity class and empty for anything else, goes into the log line and the callback.
     * Nothing is sent without a room id.
     */
    private fun sendRoomGroupMessage(message: Any?) {
        if (roomId.isBlank()) return
        val json = gson.toJson(message)
        val type = when (message) {
            is HnRoomImMsgEntity -> message.type
            is HnRoomImGiftMsgEntity -> message.type
            else -> ""
        }
        ImLog.debug(
            ImStep.LIVE,
            "sendGroupMessage type=$type roomId=$roomId",
        )
        PrivateMsgSender.sendRoomMessage(roomId, json, SendRoomGroupMessageCallback(type, this))
    }

    /**
     * Example: an IME bottom of 900 px over a 120 px navigation bar publishes 780; with the
     * keyboard hidden the IME bottom is 0 and 0 − 120 is clamped to 0.
     */
    private fun publishImeInsets(insets: WindowInsetsCompat) {
        val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // The keyboard height above the navigation bar, never negative
        val effectiveHeight = (imeHeight - navHeight).coerceAtLeast(0)
        roomEventBus.publish(DomainEvent.ImeInsetsChanged(visible, effectiveHeight))
    }

    /**
     * Hands the interactive layer and the two buttons to the gesture layout and publishes every
     * clean mode change on the bus.
     */
    private fun setupCleanGestureLayout() {
        val layout = cleanGestureLayout()
        layout.bindTargets(
            binding.interactiveLayer,
            binding.tvRestoreUi,
            binding.tvCleanClose,
        )
        layout.listener = object : LiveRoomCleanGestureLayout.Listener {
            override fun onCleanModeChanged(enabled: Boolean) {
                roomEventBus.publish(DomainEvent.CleanModeChanged(enabled))
            }
        }
        // The provider is a lambda, so the current state is read whenever the layout asks: clean
        // mode cannot start while a sheet is showing or the public chat input is active.
        layout.gestureEnabledProvider = {
            !overlayShell.isShowing &&
                activeInputOverlayState == DomainEvent.InputOverlayState.None
        }
    }

    /**
     * Builds one GiftReceived from gift data. The receiver is the last entry of user_list,
     * gift_number parses to 1 when absent or invalid, and a single_duration of 0 or less becomes
     * 100. isComboTransition is passed as playRoomAnimation and defaults to true.
     */
    private fun publishGiftFromGiftData(
        data: HnRoomImGiftMsgEntity.DataBean,
        giftType: String,
        isComboTransition: Boolean = true,
    ) {
        val lastSender = data.user_list?.lastOrNull()
        val giftCount = data.gift_number?.toIntOrNull() ?: 1
        roomEventBus.publish(
            DomainEvent.GiftReceived(
                giftId = data.gift_id ?: "",
                giftName = data.gift_name ?: "",
                giftLogo = data.gift_logo ?: "",
                senderUserId = data.fuser?.user_id ?: "",
                senderNickname = data.fuser?.user_nickname ?: "",
                senderAvatar = data.fuser?.user_avatar ?: "",
                senderSex = data.fuser?.user_gender ?: "",
                senderUserNumber = data.fuser?.user_number ?: "",
                receiverUserId = lastSender?.user_id ?: "",
                receiverNickname = lastSender?.user_nickname ?: "",
                count = giftCount,
                msgType = giftType,
                weekRankTopAvatar = data.week_rank_top_avatar,
                giftSource = data.gift_source ?: "",
                giftMp4Source = data.gift_mp4_source ?: "",
                specialGiftJsonUrl = data.special_gift_json_url.orEmpty(),
                singleDuration = data.single_duration.takeIf { it > 0 } ?: 100,
                giftImData = data,
                playRoomAnimation = isComboTransition,
            ),
        )
    }

    /**
     * Prefers the original gift data; otherwise the IM data is converted by toGiftImDataBean, and
     * with neither nothing is published.
     */
    private fun publishGiftReceived(
        entity: HnRoomImMsgEntity,
        giftType: String,
        giftData: HnRoomImGiftMsgEntity.DataBean? = null,
    ) {
        val data = giftData ?: toGiftImDataBean(entity.data) ?: return
        publishGiftFromGiftData(data, giftType)
    }

    /**
     * Unparsable payloads are dropped; the event carries the parsed model and its server time in
     * seconds.
     */
    private fun publishPlatformBroadcastFromPayload(raw: Any?) {
        val payload = PlatformBroadcastRepository.parsePushPayload(raw, gson) ?: return
        roomEventBus.publish(DomainEvent.PlatformBroadcastReceived(payload.model, payload.serverTimeSec))
    }

    /**
     * Host-only: reads the local user profile and publishes its avatar frame, sending a blank
     * frame id as "0". Runs on every resume and when a Change_HeadWear_Success event arrives.
     */
    private fun publishSelfAvatarFrameFromLocalUserIfHost() {
        val session = roomSession() ?: return
        if (!session.meIsHost) return
        val user = HnUserControl.getInstance().loadUserInfo() ?: return
        val frameId = user.user_avatar_frame.orEmpty().ifBlank { "0" }
        val frameSource = user.user_frame_source.orEmpty()
        val svgaUrl = AvatarFrameUtils.svgaUrl(user.user_avatar_frame_svga)
        roomEventBus.publish(
            DomainEvent.SelfAvatarFrameChanged(
                frameId = frameId,
                frameSource = frameSource,
                frameSvga = svgaUrl,
            ),
        )
    }

    /**
     * True for this user's own super gift when the message names this room or no room; an own gift
     * tagged with another room id is still shown. The sender id prefers fuser.
     */
    private fun shouldSkipSuperGiftSelfEcho(entity: HnRoomImMsgEntity): Boolean {
        val senderId = entity.data?.fuser?.user_id ?: entity.data?.user_id.orEmpty()
        if (!HnUserControl.getInstance().isSelf(senderId)) return false
        val messageRoomId = entity.data?.room_id.orEmpty()
        return messageRoomId.isBlank() || messageRoomId == roomId
    }

    /**
     * Entry point for gift push IMs from the notify engine; they are published as send_super_gift
     * with playRoomAnimation true.
     */
    private fun publishSuperGiftInGiftRoom(entity: HnRoomImMsgEntity) {
        val impData = entity.data ?: return
        val giftData = toGiftImDataBean(impData) ?: return
        publishGiftFromGiftData(giftData, "send_super_gift")
    }

    /**
     * Super gifts go to the animation source instead of straight onto the bus.
     */
    private fun publishSuperGiftPublicMessages(entity: HnRoomImMsgEntity) {
        if (shouldSkipSuperGiftSelfEcho(entity)) return
        giftAnimSource.submitIm(entity)
    }

    /**
     * Gson round trip between the two DataBean classes: fields with matching JSON names are copied
     * and the rest keep their defaults.
     */
    private fun toGiftImDataBean(data: HnRoomImMsgEntity.DataBean?): HnRoomImGiftMsgEntity.DataBean? {
        if (data == null) return null
        return gson.fromJson(gson.toJson(data), HnRoomImGiftMsgEntity.DataBean::class.java)
    }

    /**
     * is_all_notice "Y" in any case wins over an invite; an invite id counts only when non-blank
     * and not "0". Example: is_all_notice "n" with invite_user_id "123" gives FollowInvite, and
     * invite "0" gives Normal.
     */
    private fun resolveEnterPublicChatStyle(data: HnRoomImMsgEntity.DataBean?): DomainEvent.EnterPublicChatStyle {
        if (data == null) return DomainEvent.EnterPublicChatStyle.Normal
        if (data.is_all_notice.equals("Y", ignoreCase = true)) {
            return DomainEvent.EnterPublicChatStyle.AllNoticeBroadcast
        }
        val inviteUserId = data.invite_user_id.orEmpty()
        if (!inviteUserId.isBlank() && inviteUserId != "0") {
            return DomainEvent.EnterPublicChatStyle.FollowInvite
        }
        return DomainEvent.EnterPublicChatStyle.Normal
    }

    /**
     * A game URL picks the game wording and is passed to performEndLive, so the room is left and
     * the game opened after ending. Cancel does nothing.
     */
    private fun showEndLiveConfirmDialog(gameUrlAfter: String? = null) {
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

    /**
     * Any previous tip is dismissed first. The new one dismisses itself after 1200 ms through
     * uiHandler; onDestroy removes that callback and dismisses the tip directly. showSuccessTip
     * differs only in the type passed to the builder.
     */
    private fun showFailTip(message: String) {
        tipDialog?.dismiss()
        val dialog = HnTipDialog.TipBuilder(this)
            .setType(3)
            .setMessage(message)
            .build()
        dialog.show()
        uiHandler.postDelayed({
            dialog.dismiss()
        }, 1200)
        tipDialog = dialog
    }

    /**
     * Confirming runs closeRoomWithApi; cancel does nothing.
     */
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

    /**
     * Returns non-null data: a missing model gives a new Dataean, a blank room_id is filled from
     * the IM entity or else this room, and a null recommend list becomes empty. The model's own
     * data object is changed in place.
     */
    private fun resolveAudienceEndLiveRecommendData(
        model: HnEndLiveCommondModel?,
        dataBean: Any?,
    ): HnEndLiveCommondModel.Dataean {
        val data = model?.data ?: HnEndLiveCommondModel.Dataean()
        if (data.room_id.isNullOrBlank()) {
            val dataBeanRoomId = when (dataBean) {
                is HnRoomImMsgEntity -> dataBean.data?.room_id
                else -> null
            }
            data.room_id = dataBeanRoomId.orEmpty().ifBlank { roomId }
        }
        if (data.recommend_room_list == null) {
            data.recommend_room_list = ArrayList()
        }
        return data
    }

    /**
     * Without settlement data the host leaves directly. Otherwise the flag blocks close, game and
     * end_live handling until the dialog's dismiss callback starts leaveRoomAfterSettlement;
     * close() does nothing.
     */
    private fun showHostEndLiveSettlementDialog(data: HnLiveRoomEndModel.DBean?) {
        if (isFinishing || isDestroyed) return
        if (data == null) {
            leaveRoomAfterSettlement()
            return
        }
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

    /**
     * Marks the dialog as shown; dismissing without a choice leaves the room, and picking a room
     * leaves and enters that room.
     */
    private fun showAudienceEndLiveRecommendDialog(data: HnEndLiveCommondModel.Dataean) {
        if (isFinishing || isDestroyed) return
        audienceEndLiveRecommendShowing = true
        LiveRoomEndLiveCommondDialog
            .newInstance(data)
            .setOnActionListener(object : LiveRoomEndLiveCommondDialog.OnActionListener {
                override fun onDismissWithoutEnter() {
                    leaveRoomAfterEndLiveRecommendDismiss()
                }

                // Here roomId is the callback parameter, the recommended room, and it shadows the
                // activity's roomId.
                override fun onRecommendRoomClick(roomId: String, userId: String) {
                    leaveRoomThenEnterRecommend(roomId, userId)
                }
            })
            .show(supportFragmentManager, "endLiveRecommend")
    }

    /**
     * Confirming runs leaveRoomAndOpenGame with the URL from handleOpenGameRequest; cancel does
     * nothing.
     */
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

    private fun toggleOverlay(kind: NewcoreOverlayKind) {
        exitCleanModeBeforeOverlay()
        // Public chat has its own toggle with input state handling, so the request is delegated.
        if (kind == NewcoreOverlayKind.PublicMsg) {
            handleChatButtonClick()
            return
        }
        dismissChatSheetIfShowing()
        // Tapping the button of the sheet already shown closes it.
        if (overlayOpenKind == kind && overlayShell.isShowing) {
            overlayShell.dismissAnimated()
            return
        }
        overlayOpenKind = kind
        val view: BaseModuleView<*, *, *> = when (kind) {
            NewcoreOverlayKind.Audience -> audienceOverlayView
            NewcoreOverlayKind.ContributionRank -> contributionRankOverlayView
            NewcoreOverlayKind.HotRank -> hotRankOverlayView
            NewcoreOverlayKind.PrivateMsg -> privateMsgOverlayView
            NewcoreOverlayKind.StrangerMsg -> strangerMsgOverlayView
            NewcoreOverlayKind.PublicMsg -> publicMsgOverlayView
            NewcoreOverlayKind.SendGift -> sendGiftOverlayView
            NewcoreOverlayKind.More -> moreOverlayView
            NewcoreOverlayKind.UserAction -> userActionOverlayView
        }
        // List-style sheets get a fixed share of the screen height; the rest wrap their content.
        val tallSheetKinds = setOf(
            NewcoreOverlayKind.Audience,
            NewcoreOverlayKind.ContributionRank,
            NewcoreOverlayKind.HotRank,
            NewcoreOverlayKind.PrivateMsg,
            NewcoreOverlayKind.StrangerMsg,
        )
        // Example on a 2000 px tall display: list sheets get 1463 px (2000 × 0.7316 = 1463.2), the
        // others WRAP_CONTENT.
        val heightPx = if (kind in tallSheetKinds) {
            (resources.displayMetrics.heightPixels * 0.7316f).toInt()
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val dimBackground = kind !in tallSheetKinds &&
            kind != NewcoreOverlayKind.More &&
            kind != NewcoreOverlayKind.SendGift &&
            kind != NewcoreOverlayKind.UserAction
        // Only the send-gift sheet is shown without a scrim; the chosen view is then told it is
        // presented.
        overlayShell.presentSheet(
            view,
            0,
            dimBackground,
            heightPx,
            showScrim = kind != NewcoreOverlayKind.SendGift,
        )
        notifyOverlayPresented(kind)
    }

    /**
     * Every condition must hold: tracking enabled for this entry, not yet sent, no leave in
     * progress, a room id, push ready and the IM group joined.
     */
    private fun tryDispatchJoinRoomPush() {
        if (!joinForEnter || joinPushDispatched || closingRoom || roomId.isBlank() || !joinPushPending || !imGroupJoined) {
            return
        }
        // The flag is set before launching, so a second call cannot launch another dispatch.
        joinPushDispatched = true
        uiScope.launch {
            dispatchJoinRoomPush()
        }
    }

    /**
     * Patches the session with the index and publishes whether the user is seated: index 2 gives
     * (true, 2) and -1 gives (false, -1).
     */
    private fun updateMineSeat(seatIndex: Int) {
        roomEventBus.patchRoomSession(UpdateMineSeatSession(seatIndex))
        roomEventBus.publish(DomainEvent.MineSeatStateChanged(seatIndex >= 0, seatIndex))
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        // EventBus registration comes first; the isInitialized check in onPrivateImMessage covers
        // the overlay views not existing yet.
        EventBus.getDefault().register(this)
        setShowTitleBar(false)
        setToolLineVisibility(false)
        setSwipeBackEnable(false)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // The binding wraps the first child of the base activity's content container; a missing
        // child fails fast with an exception.
        val contentRoot = findViewById<ViewGroup>(R.id.hn_base_content)?.getChildAt(0)
            ?: throw IllegalStateException("activity_new_live_room content view missing")
        binding = LiveRoomCleanBinding.bind(contentRoot)
        setupCleanGestureLayout()
        binding.tvCleanClose.setOnClickListener { onBackPressed() }
        // Gift layer visibility follows the same ROOM_ANIM_OPEN preference that the More sheet's
        // roomCloseAnim action reads.
        binding.moduleGift.visibility =
            if (!ConfigPrefs.getBoolean("ROOM_ANIM_OPEN", true)) View.GONE else View.VISIBLE
        WindowInsetsHelper.applyWindowStyle(
            this,
            binding.topBar,
            false,
            WindowInsetsHelper.Mode.MARGIN_ONLY,
            true,
            false,
            WindowInsetsHelper.defaultColor,
        )
        // moduleRuntime carries the room id, bus, scope, initial auth and gift animation objects
        // to every module; it must exist before initOverlayModules and the always-visible modules'
        // onHostCreate.
        moduleRuntime = ModuleRuntime(
            roomId,
            roomEventBus,
            uiScope,
            initialRoomAuth,
            giftAnimDispatcher,
            giftAnimSource,
        )
        installGlobalNotifyEngine()
        // onDismissed is the single reset point for sheet state: it resets the send-gift view when
        // that sheet was open, then clears the tracked kind, the closing flag, the manual-close
        // flag and the input state.
        overlayShell = LiveRoomOverlayShell(binding.overlayContainer).also { shell ->
            shell.onDismissed = {
                if (overlayOpenKind == NewcoreOverlayKind.SendGift) {
                    sendGiftOverlayView.resetAfterSheetDismissed()
                }
                overlayOpenKind = null
                isPublicMsgClosing = false
                manualCloseRequested = false
                activeInputOverlayState = DomainEvent.InputOverlayState.None
            }
        }
        initOverlayModules()
        installEnterSkeleton()
        // hostCoordinator reports join push readiness through markJoinPushReady(true) and reads
        // the mic state through a lambda, so it sees later changes.
        hostCoordinator = RoomHostCoordinator(
            roomId,
            roomEventBus,
            moreOverlayView,
            sendGiftOverlayView,
            { markJoinPushReady(true) },
            { mineMicServerOpen },
        )
        moreOverlayView.onTelegramUpdated = { url -> hostCoordinator.applyTelegramUpdated(url) }
        // The always-visible modules are created after the overlays and share the same
        // moduleRuntime and uiScope.
        for (view in alwaysVisibleModules) {
            view.onHostCreate(moduleRuntime, uiScope)
        }
        // Two collectors: one passes bus events to DomainEventCollector, the other applies each
        // non-null session with collectLatest, so a newer session cancels an unfinished apply.
        uiScope.launch {
            roomEventBus.events.collect(DomainEventCollector(this@NewLiveRoomActivity))
        }
        uiScope.launch {
            roomEventBus.roomSession.filterNotNull().collectLatest { session -> applyRoomSession(session) }
        }
        installImeInsetsBridge()
        installBackPressHandler()
    }

    /**
     * Teardown order: stop the heartbeat, drop tips and pending handler callbacks, unregister from
     * EventBus, close sheets, destroy every module, release gestures and gift animation, clear the
     * session, remove the skeleton, and cancel uiScope just before super.onDestroy.
     */
    override fun onDestroy() {
        roomImHeartbeat.stop()
        tipDialog?.dismiss()
        tipDialog = null
        uiHandler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        overlayShell.dismissImmediate()
        allModules().forEach { it.onHostDestroy() }
        overlayOpenKind = null
        cleanGestureLayout().release()
        giftAnimQueue.clear()
        giftAnimDispatcher.destroyAllEngines()
        roomEventBus.clearRoomSession()
        enterSkeletonShowing = false
        binding.roomSkeletonContainer.findViewById<ShimmerLayout>(R.id.skelShimmer)?.stopShimmerAnimation()
        binding.roomSkeletonContainer.removeAllViews()
        uiScope.cancel()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeadWearChanged(bean: EventBusBean?) {
        // Every EventBusBean subscriber here receives all EventBusBean posts and filters by type;
        // only headwear success republishes the frame.
        if (bean?.type != "Change_HeadWear_Success") return
        publishSelfAvatarFrameFromLocalUserIfHost()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChange(bean: EventBusBean?) {
        // No network publishes connect state 2; any other network type publishes 0 and reconnects
        // room messages.
        if (bean?.type != UserSession.EventNames.networkChangeHint) return
        if (NetworkUtil.getNetworkType() == NetworkUtil.NetworkType.NETWORK_NO) {
            roomEventBus.publish(DomainEvent.ImConnectStateChanged(2))
        } else {
            roomEventBus.publish(DomainEvent.ImConnectStateChanged(0))
            binding.liveCoreView.reconnectRoomMessage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrivateImMessage(info: MessageInfo?) {
        // Only privateMsg MessageInfo carrying an IM message is handed to the private message
        // view.
        if (info == null || info.getType() != "privateMsg") {
            return
        }
        if (info.imMessage == null) {
            return
        }
        if (!::privateMsgOverlayView.isInitialized) {
            return
        }
        val trace = "onPrivateImMessage from=${info.imMessage.fromUser?.user_id} stranger=${info.imMessage.is_stranger}"
        privateMsgOverlayView.ingestPrivateMessage(info)
    }

    override fun onResume() {
        super.onResume()
        // Republished on each resume, so a frame changed in another screen, such as the headwear
        // screen opened from the More sheet, shows here.
        publishSelfAvatarFrameFromLocalUserIfHost()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomImEvent(bean: EventBusBean?) {
        // Global EventBus entry for room IM. Special types are handled first and return; anything
        // else is normalised to HnRoomImMsgEntity, given the bean type when it has none, and
        // routed through handleLiveImEvent.
        if (bean == null) return
        ImLog.debug(ImStep.LIVE, "onRoomImEvent type=${bean.type} payloadClass=${bean.obj?.javaClass?.simpleName}")

        val type = bean.type.orEmpty()
        when (type) {
            "User_Not_InThisRoom" -> {
                handleUserNotInThisRoom(bean.obj)
                return
            }

            "all_platform_broadcast" -> {
                publishPlatformBroadcastFromPayload(bean.obj)
                return
            }

            "end_live" -> {
                handleLiveRoomEndIm(bean.obj)
                return
            }

            "start_live" -> {
                ImLog.debug(ImStep.LIVE, "handleLiveRoomStartIm roomId=$roomId")
                roomEventBus.publish(DomainEvent.RequestStartLive)
                return
            }

            "add_admin", "cancel_admin" -> {
                // 管理员变更由 ROOM session 流处理，这里只记日志。
                ImLog.debug(ImStep.LIVE, "onRoomImEvent skip admin type=$type (handled by ROOM session stream)")
                return
            }

            "send_gift", "send_treasure_user" -> {
                // Gift payloads parse as gift entities first so their full gift data can be passed
                // on as dataBean.
                val giftEntity = parseGiftImPayload(bean.obj, type) ?: run {
                    ImLog.error(ImStep.LIVE, "onRoomImEvent skip gift type=$type payloadClass=${bean.obj?.javaClass?.name}")
                    return
                }
                // Own gifts are skipped because handleSendGiftSuccess already dispatched them
                // locally when the send succeeded.
                val senderId = giftEntity.data?.fuser?.user_id.orEmpty()
                // 跳过自己发送的礼物。
                if (HnUserControl.getInstance().isSelf(senderId)) {
                    ImLog.debug(ImStep.LIVE, "onRoomImEvent skip self gift type=$type senderId=$senderId")
                    return
                }
                // Converted to the generic entity for routing; the type is restored if the round
                // trip left it blank.
                val imMsg = gson.fromJson(gson.toJson(giftEntity), HnRoomImMsgEntity::class.java).also { msg ->
                    if (msg.type.isNullOrBlank()) msg.type = type
                }
                handleLiveImEvent(imMsg, giftEntity.data)
                return
            }
        }

        // Accepts a typed entity, JSON text or any object re-serialised through Gson; anything
        // that fails to parse is logged and dropped.
        val entity = when (val payload = bean.obj) {
            is HnRoomImMsgEntity -> payload
            is String -> runCatching {
                gson.fromJson(payload, HnRoomImMsgEntity::class.java)
            }.getOrNull()

            else -> runCatching {
                gson.fromJson(gson.toJson(payload), HnRoomImMsgEntity::class.java)
            }.getOrNull()
        } ?: run {
            ImLog.error(ImStep.LIVE, "onRoomImEvent skip type=${bean.type} payloadClass=${bean.obj?.javaClass?.name}")
            return
        }

        if (entity.type.isNullOrBlank() && type.isNotBlank()) {
            entity.type = type
        }
        val messageType = entity.type.orEmpty()
        // Own super gift echoes for this room are dropped here before routing.
        if (messageType == "send_super_gift" && shouldSkipSuperGiftSelfEcho(entity)) {
            return
        }
        handleLiveImEvent(entity)
    }

    override fun onStart() {
        // The call comes before super.onStart, which starts the activity's fragments.
        PublicMsgOverlayView.detachEmotionFragmentIfContainerMissing(this)
        super.onStart()
        // The soft input mode is re-applied on every start.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        allModules().forEach { it.onHostStart() }
        // The heartbeat runs in uiScope only between onStart and onStop, and never without a room
        // id.
        if (roomId.isNotBlank()) {
            roomImHeartbeat.start(uiScope)
        }
    }

    override fun onStop() {
        // The heartbeat stops before the modules stop, the reverse of onStart's order.
        roomImHeartbeat.stop()
        allModules().forEach { it.onHostStop() }
        super.onStop()
    }

    /**
     * 向直播间事件总线发布领域事件。
     */
    fun publishRoomEvent(event: DomainEvent) {
        roomEventBus.publish(event)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_new_live_room
    }

    override fun getInitData() = Unit
}
