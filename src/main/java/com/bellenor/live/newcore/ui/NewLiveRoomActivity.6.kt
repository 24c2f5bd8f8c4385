package com.bellenor.live.newcore.ui

import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.binding.LiveRoomCleanBinding
import com.hn.library.base.BaseActivity
import com.teamgame.top.R
import com.bellenor.live.newcore.base.ModuleRuntime
import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.gift.animation.engine.GlobalNotifyAnimationEngine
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
import com.bellenor.live.room.TtRoomConstans
import torvania.ImLog
import torvania.ImStep
import io.supercharge.shimmerlayout.ShimmerLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ToastUtils

class NewLiveRoomActivity : BaseActivity() {

    private var audienceEndLiveRecommendShowing = false
    private lateinit var audienceOverlayView: AudienceOverlayView
    lateinit var binding: LiveRoomCleanBinding
    private var closingRoom = false
    private lateinit var contributionRankOverlayView: ContributionRankOverlayView
    private var enterSkeletonShowing = false
    private lateinit var hotRankOverlayView: HotRankOverlayView
    private var manualCloseRequested = false
    private lateinit var moduleRuntime: ModuleRuntime
    private lateinit var moreOverlayView: MoreOverlayView
    private lateinit var overlayShell: LiveRoomOverlayShell
    private lateinit var privateMsgOverlayView: PrivateMsgOverlayView
    private lateinit var publicMsgOverlayView: PublicMsgOverlayView
    private lateinit var sendGiftOverlayView: SendGiftOverlayView
    private lateinit var strangerMsgOverlayView: StrangerMsgOverlayView
    private lateinit var userActionOverlayView: UserActionOverlayView
    private val roomEventBus = RoomEventBus()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the other overlay work;
     * Main.immediate runs inline when already on the main thread.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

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
            it.setOnCloseSheet {
                // Marked before closing so closePublicMsg can tell a user close from other closes.
                manualCloseRequested = true
                closePublicMsg("viewManualClose")
            }
            it.setOnRoomImFromSend { entity ->
                matchImMessageFromSend(entity)
            }
        }
        sendGiftOverlayView = SendGiftOverlayView(this).also {
            it.onHostCreate(moduleRuntime, uiScope)
            it.setOnCloseSheet { overlayShell.dismissAnimated() }
            // Used when the gift sheet must vanish without the dismiss animation.
            it.setOnCloseSheetImmediate { overlayShell.dismissImmediate() }
            it.setOnGiftSendSuccess { model -> handleSendGiftSuccess(model) }
        }
        moreOverlayView = MoreOverlayView(this).also {
            it.onHostCreate(moduleRuntime, uiScope)
            it.setOnRequestDismiss { overlayShell.dismissAnimated() }
            it.setOnAction { actionType ->
                if (handleMoreAction(actionType)) overlayShell.dismissAnimated()
            }
        }
        userActionOverlayView = UserActionOverlayView(this).also {
            it.onHostCreate(moduleRuntime, uiScope)
            it.setOnCloseSheet { overlayShell.dismissAnimated() }
        }
    }

    private fun installBackPressHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dispatchLiveRoomBack()
            }
        })
    }

    private fun installEnterSkeleton() {
        val container = binding.roomSkeletonContainer
        // Inflate the skeleton only once; reinstalling keeps the existing child instead of
        // stacking a second copy.
        if (container.childCount == 0) {
            layoutInflater.inflate(R.layout.skeleton_live_room, container, true)
        }
        // Applies a default inset first so the skeleton is laid out before real insets arrive.
        applyEnterSkeletonStatusInset()
        ViewCompat.setOnApplyWindowInsetsListener(container) { _, insets ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // A zero status-bar top is ignored so a transient empty inset pass does not overwrite
            // a real value.
            if (statusBarTop > 0) {
                applyEnterSkeletonStatusInset(statusBarTop)
            }
            insets
        }
        container.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the bars' layout space, so nothing shifts when the
        // skeleton is removed.
        binding.topBar.visibility = View.INVISIBLE
        binding.bottomControlBar.visibility = View.INVISIBLE
        binding.barrageView.visibility = View.INVISIBLE
        enterSkeletonShowing = true

        val shimmer = container.findViewById<ShimmerLayout>(R.id.skelShimmer)
        shimmer?.startShimmerAnimation()

        // Forces an inset pass so the listener above runs even if insets were already dispatched.
        ViewCompat.requestApplyInsets(container)
    }

    private fun installGlobalNotifyEngine() {
        getGiftAnimDispatcher().register(
            GlobalNotifyAnimationEngine(
                roomIdProvider = { getRoomId() },
                container = binding.mFrameNotify,
                onDomainEvent = { roomEventBus.publish(it) },
                onGiftPushIm = { entity -> publishSuperGiftInGiftRoom(entity) }
            )
        )
    }

    private fun installImeInsetsBridge() {
        val decor = window.decorView
        // The listener forces SOFT_INPUT_ADJUST_NOTHING on every inset pass so the window never
        // resizes or pans for the keyboard; IME height reaches the UI only through
        // publishImeInsets.
        ViewCompat.setOnApplyWindowInsetsListener(decor) { _, insets ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            publishImeInsets(insets)
            insets
        }
        // DISPATCH_MODE_CONTINUE_ON_SUBTREE lets child views still receive the same inset
        // animation, so this bridge does not swallow keyboard animations below the decor view.
        ViewCompat.setWindowInsetsAnimationCallback(decor, object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
            // Each animation frame republishes the interpolated insets, so listeners follow the
            // keyboard smoothly instead of jumping to the final height.
            override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                publishImeInsets(insets)
                return insets
            }
        })
        ViewCompat.requestApplyInsets(decor)
    }

    private fun kickAudienceBecauseRoomClosed(reason: String) {
        // closingRoom makes the kick run at most once; later close signals are dropped while the
        // first exit is in progress.
        if (closingRoom || isFinishing || isDestroyed) return
        val role = roomSession()?.userRole.orEmpty()
        // Owners and super admins stay in the room when it is reported closed; only other roles
        // are removed.
        if (TtRoomConstans.userIsSuperAdmin(role) || TtRoomConstans.userIsOwner(role)) {
            ImLog.d(ImStep.LIVE, "$reason ignore for owner/superAdmin")
            return
        }
        ImLog.d(ImStep.LIVE, "$reason kick audience roomId=${getRoomId()}")
        // Set before stopping the heartbeat and dismissing overlays so a re-entrant close signal
        // returns at the guard above.
        closingRoom = true
        roomImHeartbeat.stop()
        overlayShell.dismissAnimated()
        // finish() may run later from the dialog callback, so the activity state is checked again
        // when it actually runs.
        val exitRoom = {
            if (!isFinishing && !isDestroyed) {
                binding.liveCoreView.stopRoomMessage()
                finish()
            }
        }
        // When not resumed a dialog cannot be shown usefully, so a toast is shown and the room is
        // left at once.
        if (!mActivityOnResume) {
            ToastUtils.displayToast(getString(R.string.room_is_close))
            exitRoom()
            return
        }
        setTipDialog(getString(R.string.room_is_close), 2) { exitRoom() }
    }

    private fun leaveRoomAfterEndLiveRecommendDismiss() {
        // Shares closingRoom with the kick path, so whichever exit starts first wins and the other
        // returns.
        if (closingRoom || isFinishing) return
        closingRoom = true
        audienceEndLiveRecommendShowing = false
        roomImHeartbeat.stop()
        overlayShell.dismissAnimated()
        // Stopping room messages stays on the main scope; only the cleanup runs on IO, and
        // finish() follows it so cleanup completes before the activity ends.
        uiScope.launch {
            binding.liveCoreView.stopRoomMessage()
            withContext(Dispatchers.IO) {
                TtRoomUtils.cleanUpAfterEndLiveRecommend(this@NewLiveRoomActivity)
            }
            // The cleanup suspends, so the activity may already be finishing by the time it
            // returns.
            if (!isFinishing) finish()
        }
    }

}
