package com.bellenor.live.newcore.ui

import android.os.Handler
import android.os.Looper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.Gson
import com.hn.library.base.BaseActivity
import com.hn.library.dialog.HnTipDialog
import com.bellenor.live.newcore.base.BaseModuleView
import com.bellenor.live.newcore.base.ModuleRuntime
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.gift.animation.GiftAnimQueue
import com.bellenor.live.newcore.gift.animation.GiftAnimSource
import com.bellenor.live.newcore.live.RoomImHeartbeat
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.util.DensityUtils
import app.ui.binding.LiveRoomCleanBinding

class NewLiveRoomActivity : BaseActivity() {
    private var joinPushPending = false
    private var joinPushDispatched = false

    companion object {
        const val EXTRA_INVITE_USER_ID = "extra_invite_user_id"
        const val EXTRA_ROOM_AUTH = "extra_room_auth"
        const val EXTRA_JOIN_FOR_TRACKING = "extra_join_for_tracking"
        const val EXTRA_TRACK_CONST = "extra_track_const"

        private const val KICK_FINISH_DELAY_MS = 1000L

        private const val IM_CONNECT_GIVE_UP_LEAVE_DELAY_MS = 1000L
        private const val LIST_OVERLAY_HEIGHT_RATIO = 0.7316f
    }

    private lateinit var binding: LiveRoomCleanBinding
    private val roomEventBus = RoomEventBus()
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others. Main.immediate
     * runs the work at once when the caller is already on the main thread.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var manualCloseRequested = false
    private var imGroupJoined = false
    private var isShutUp = false
    private var closingRoom = false
    private var endLiveSettlementShowing = false
    private var audienceEndLiveRecommendShowing = false
    private var enterSkeletonShowing = false
    private var tipDialog: HnTipDialog? = null

    /**
     * Each intent extra is read lazily once. A missing string extra becomes an empty string, and a
     * missing tracking flag defaults to true.
     */
    private val roomIdDelegate = lazy { intent?.getStringExtra("room_id").orEmpty() }
    private val initialRoomAuthDelegate = lazy { intent?.getStringExtra(EXTRA_ROOM_AUTH).orEmpty() }
    private val inviteUserIdDelegate = lazy { intent?.getStringExtra(EXTRA_INVITE_USER_ID).orEmpty() }
    private val joinForEnterDelegate = lazy { intent?.getBooleanExtra(EXTRA_JOIN_FOR_TRACKING, true) ?: true }
    private val gsonDelegate = lazy { Gson() }

    private val uiHandler = Handler(Looper.getMainLooper())

    private lateinit var hostCoordinator: RoomHostCoordinator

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

    private lateinit var moduleRuntime: ModuleRuntime
    private var activeInputOverlayState: DomainEvent.InputOverlayState =
        DomainEvent.InputOverlayState.None

    /**
     * The gift animation dispatcher, queue and source are lazy and chained: touching the source
     * creates the queue, which creates the dispatcher.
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
            giftAnimSourceListener(this),
        )
    }

    private var mineMicServerOpen = true

    private val roomImHeartbeatDelegate = lazy {
        RoomImHeartbeat(
            roomId,
            "NewLiveRoomHeartbeat",
            roomImHeartbeatCallback(this),
        )
    }

    /**
     * The list is built on each call from lateinit overlay views, so it throws if called before
     * every overlay view has been assigned.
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
        // The status-bar top inset falls back in order: a positive passed value, then the positive
        // status-bar inset from the root window insets, then DensityUtils.getStatusBarHeight. A
        // zero or negative value at either of the first two steps falls through to the next, and
        // insets are null until the decor view is attached.
        val topInset = statusTopPx?.takeIf { it > 0 }
            ?: ViewCompat.getRootWindowInsets(window.decorView)
                ?.getInsets(WindowInsetsCompat.Type.statusBars())
                ?.top
                ?.takeIf { it > 0 }
            ?: DensityUtils.getStatusBarHeight(this)
        val container = binding.roomSkeletonContainer
        // Padding is reset only when the top changes, so repeated inset callbacks don't trigger a
        // relayout each time.
        if (container.paddingTop != topInset) {
            container.setPadding(container.paddingLeft, topInset, container.paddingRight, container.paddingBottom)
        }
    }

    private fun applyLiveRoomEndedState() {
        // The ended flag is patched into the shared session first, so modules reading the session
        // see the room as ended when the live core view is notified.
        roomEventBus.patchRoomSession { session -> session.copy(isLiveEnded = true) }
        binding.liveCoreView.notifyLiveRoomEnded()
    }

    private fun bindAndShowSendGiftOverlay(userId: String, userName: String, avatar: String) {
        // A blank target user has nothing to gift to, so no overlay state changes.
        if (userId.isBlank()) {
            return
        }
        // Clean mode is left and the chat sheet dismissed before binding, so the gift sheet never
        // opens over a hidden room UI or another sheet.
        exitCleanModeBeforeOverlay()
        dismissChatSheetIfShowing()
        sendGiftOverlayView.bindTargetUser(userId, userName, avatar, true)
        // 送礼弹层已展示时只刷新目标用户
        if (overlayOpenKind == NewcoreOverlayKind.SendGift && overlayShell.isShowing()) {
            sendGiftOverlayView.onSheetPresented()
            return
        }
        // overlayOpenKind is set before presentSheet so that any callback fired while presenting
        // already sees SendGift as the open kind.
        overlayOpenKind = NewcoreOverlayKind.SendGift
        // The -2 height argument is passed as is, and the dim background is off so the room stays
        // visible behind the sheet.
        overlayShell.presentSheet(sendGiftOverlayView, 0, false, -2, showDim = false)
        sendGiftOverlayView.onSheetPresented()
    }

    private fun cleanGestureLayout(): LiveRoomCleanGestureLayout = binding.root

    private fun closePublicMsg(reason: String) {
        // Nothing happens unless the public message sheet is the one actually showing, so closing
        // it never dismisses a different overlay.
        if (overlayOpenKind == NewcoreOverlayKind.PublicMsg && overlayShell.isShowing()) {
            // isPublicMsgClosing guards against a second dismiss while the first is in progress.
            // Nothing shown here clears it, so whatever reopens the public message sheet has to
            // reset it.
            if (isPublicMsgClosing) {
                return
            }
            isPublicMsgClosing = true
            StringBuilder().append("closePublicMsg reason=").append(reason)
            overlayShell.dismissImmediate()
        }
    }
}
