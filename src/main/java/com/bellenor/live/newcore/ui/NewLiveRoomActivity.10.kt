package com.bellenor.live.newcore.ui

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.hn.library.base.BaseActivity
import com.hn.library.dialog.HnTipDialog
import com.seldarel.event.EventBusBean
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleView
import com.bellenor.live.newcore.base.ModuleRuntime
import com.bellenor.live.newcore.domain.DomainEvent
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
import com.bellenor.live.newcore.ui.overlay.useraction.UserActionOverlayView
import app.ui.binding.LiveRoomCleanBinding
import app.common.WindowInsetsHelper
import io.supercharge.shimmerlayout.ShimmerLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ConfigPrefs

class NewLiveRoomActivity : BaseActivity() {

    internal lateinit var binding: LiveRoomCleanBinding

    internal lateinit var hostCoordinator: RoomHostCoordinator

    private lateinit var moduleRuntime: ModuleRuntime

    private lateinit var overlayShell: LiveRoomOverlayShell

    private lateinit var audienceOverlayView: AudienceOverlayView
    private lateinit var contributionRankOverlayView: ContributionRankOverlayView
    private lateinit var hotRankOverlayView: HotRankOverlayView
    private lateinit var moreOverlayView: MoreOverlayView
    private lateinit var privateMsgOverlayView: PrivateMsgOverlayView
    private lateinit var publicMsgOverlayView: PublicMsgOverlayView
    private lateinit var sendGiftOverlayView: SendGiftOverlayView
    private lateinit var strangerMsgOverlayView: StrangerMsgOverlayView
    private lateinit var userActionOverlayView: UserActionOverlayView

    private var overlayOpenKind: NewcoreOverlayKind? = null

    private var enterSkeletonShowing: Boolean = false

    private var joinPushPending: Boolean = false
    private var joinPushDispatched: Boolean = false
    private var closingRoom: Boolean = false
    private var manualCloseRequested: Boolean = false

    private var isPublicMsgClosing: Boolean = false
    private var mineMicServerOpen: Boolean = false
    private var imGroupJoined: Boolean = false

    private var activeInputOverlayState: DomainEvent.InputOverlayState = DomainEvent.InputOverlayState.None

    private val roomEventBus = RoomEventBus()
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val uiHandler = Handler()

    private var tipDialog: HnTipDialog? = null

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

    private fun toggleOverlay(kind: NewcoreOverlayKind) {
        // Clean mode is left first so that the sheet does not open over a hidden room UI.
        exitCleanModeBeforeOverlay()
        // The public chat has its own open and close handling and never goes through the shared
        // sheet shell.
        if (kind == NewcoreOverlayKind.PublicMsg) {
            handleChatButtonClick()
            return
        }
        // Only one sheet shows at a time; a chat sheet left open would stack under the new one.
        dismissChatSheetIfShowing()
        // Tapping the button of the sheet already shown closes it.
        if (overlayOpenKind == kind && overlayShell.isShowing()) {
            overlayShell.dismissAnimated()
            return
        }
        // Recorded before presenting so that onDismissed and the next toggle know which sheet is
        // up.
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
        // For example, on a 2400 px tall screen a list sheet is 1755 px high (2400 × 0.7316,
        // truncated).
        val heightPx = if (kind in tallSheetKinds) {
            (resources.displayMetrics.heightPixels * 0.7316f).toInt()
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Only compact action sheets that are not More, SendGift or UserAction dim the background;
        // list sheets and those three leave the room visible behind them.
        val dimBackground = kind !in tallSheetKinds &&
            kind != NewcoreOverlayKind.More &&
            kind != NewcoreOverlayKind.SendGift &&
            kind != NewcoreOverlayKind.UserAction
        overlayShell.presentSheet(
            view,
            0,
            dimBackground,
            heightPx,
            cancelable = kind != NewcoreOverlayKind.SendGift,
        )
        notifyOverlayPresented(kind)
    }

    private fun tryDispatchJoinRoomPush() {
        // Every precondition must hold at the same moment: entering to join, a non-blank room, a
        // pending push, the IM group joined, and no close in progress. Whichever of these arrives
        // last calls this again to fire it.
        if (!joinForEnter || joinPushDispatched || closingRoom || roomId.isBlank() || !joinPushPending || !imGroupJoined) {
            return
        }
        // Set before launching so that a second call arriving before the coroutine runs cannot
        // dispatch the push twice.
        joinPushDispatched = true
        uiScope.launch {
            dispatchJoinRoomPush()
        }
    }

    private fun updateMineSeat(seatIndex: Int) {
        roomEventBus.patchRoomSession { it.copy(mineSeatIndex = seatIndex) }
        // A negative index means the local user holds no seat, so the event reports "not seated"
        // together with the raw index.
        roomEventBus.publish(DomainEvent.MineSeatStateChanged(seatIndex >= 0, seatIndex))
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        // Registered first so that onDestroy's isRegistered check always has a matching
        // registration to undo.
        EventBus.getDefault().register(this)
        setShowTitleBar(false)
        setToolLineVisibility(false)
        setSwipeBackEnable(false)
        // The window must not resize for the keyboard; IME insets are forwarded by
        // installImeInsetsBridge instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // The binding is created from the first child of the base layout's content container, so
        // the room layout must be that container's only root.
        val contentRoot = findViewById<ViewGroup>(R.id.layout_content).getChildAt(0)
            ?: throw IllegalStateException("activity_new_live_room content view missing")
        binding = LiveRoomCleanBinding.bind(contentRoot)
        setupCleanGestureLayout()
        binding.btnClose.setOnClickListener { onBackPressed() }
        binding.btnMore.setOnClickListener { toggleOverlay(NewcoreOverlayKind.More) }
        binding.roomAnimLayer.visibility =
            if (!ConfigPrefs.getBoolean("ROOM_ANIM_OPEN", true)) View.GONE else View.VISIBLE
        WindowInsetsHelper.applySystemBarInsets(
            this,
            binding.topBar,
            false,
            WindowInsetsHelper.Mode.MARGIN_ONLY,
            true,
            false,
        )
        moduleRuntime = ModuleRuntime(
            roomId,
            roomEventBus,
            uiScope,
            initialRoomAuth,
            giftAnimDispatcher,
            giftAnimSource,
        )
        installGlobalNotifyEngine()
        // onDismissed resets every per-sheet flag, whether the sheet closed by a tap, by back, or
        // programmatically.
        overlayShell = LiveRoomOverlayShell(binding.overlayContainer).also { shell ->
            shell.onDismissed = {
                if (overlayOpenKind == NewcoreOverlayKind.SendGift) {
                    // Gift sheet state is reset only when the gift sheet itself was the one
                    // dismissed.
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
        // Created after initOverlayModules because it takes the More and SendGift views, which are
        // lateinit until then.
        hostCoordinator = RoomHostCoordinator(
            roomId,
            roomEventBus,
            moreOverlayView,
            sendGiftOverlayView,
            { markJoinPushReady(true) },
            { mineMicServerOpen },
        )
        // Wired after hostCoordinator exists, since the callback dereferences it.
        moreOverlayView.onTelegramUpdated = { url -> hostCoordinator.applyTelegramUpdated(url) }
        for (view in alwaysVisibleModules) {
            view.onHostCreate(moduleRuntime, uiScope)
        }
        // Both collectors run on uiScope, so they stop when onDestroy cancels the scope.
        uiScope.launch {
            roomEventBus.events.collect { event -> handleDomainEvent(event) }
        }
        uiScope.launch {
            // collectLatest drops an unfinished handler when a newer session arrives, and null
            // sessions, such as after clearRoomSession, are skipped.
            roomEventBus.roomSession.filterNotNull().collectLatest { session -> onRoomSessionChanged(session) }
        }
        installImeInsetsBridge()
        installBackPressHandler()
    }

    override fun onDestroy() {
        // Teardown order matters: callbacks and listeners are stopped before modules are
        // destroyed, and uiScope is cancelled last so that module teardown can still use it.
        roomImHeartbeat.stop()
        tipDialog?.dismiss()
        tipDialog = null
        uiHandler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The sheet is removed without animation, because an animation would run after the views
        // are gone.
        overlayShell.dismissImmediate()
        allModules().forEach { it.onHostDestroy() }
        overlayOpenKind = null
        cleanGestureLayout().release()
        giftAnimQueue.clear()
        giftAnimDispatcher.destroyAllEngines()
        roomEventBus.clearRoomSession()
        enterSkeletonShowing = false
        binding.roomSkeletonContainer.findViewById<ShimmerLayout>(R.id.skelShimmer)?.o()
        binding.roomSkeletonContainer.removeAllViews()
        uiScope.cancel()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeadWearChanged(bean: EventBusBean?) {
        // Other events posted with the same bean type are ignored; only a successful head-wear
        // change triggers a republish.
        if (bean?.type != "Change_HeadWear_Success") return
        publishSelfAvatarFrameFromLocalUserIfHost()
    }
}
