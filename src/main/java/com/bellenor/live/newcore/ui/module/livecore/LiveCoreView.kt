/*
 * Hosts the live room's core area: it inflates the layout, renders LiveCoreState from its store,
 * and turns store effects and RTC callbacks back into store intents. Room IM runs beside it in a
 * RoomMessageStore, which is fed by the session subscription and by connection-state changes. Its
 * effects are re-published as domain events, and all this work runs on one main-thread scope that
 * onHostDestroyed cancels. renderState is the driver: once room detail is ready, it publishes the
 * room session, issues the room IM join once and starts RTC once. Each of these steps is guarded
 * by a boolean flag that resets when detail stops being ready or the host is destroyed. A watchdog
 * ends the live for an audience that sees no first frame within the timeout.
 */
package com.bellenor.live.newcore.ui.module.livecore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.image.FrescoLoader
import app.im.AppImConnection
import app.messaging.MessagingSdk
import app.ui.binding.LiveCoreModuleBinding
import app.util.AppUtils
import com.teamgame.top.R
import com.bellenor.live.im.ConnectionState
import com.bellenor.live.newcore.LiveCoreUiPhase
import com.bellenor.live.newcore.LiveRoomStrategy
import com.bellenor.live.newcore.RtcHostOfflineAction
import com.bellenor.live.newcore.base.BaseModuleView
import com.bellenor.live.newcore.base.ModuleRuntime
import com.bellenor.live.newcore.base.Store
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomSession
import com.bellenor.live.room.dialog.HnEditChatPwdDialog
import im.RouteTarget
import im.SessionKind
import torvania.ImLog
import torvania.ImStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * L1 live core view.
 * It inflates the L1 layout, listens to [LiveCoreStore], and translates state into UI.
 */
class LiveCoreView
/**
 * JvmOverloads generates both the one-argument and the (Context, AttributeSet) constructors, so
 * Java callers and layout inflation can create the view.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
    BaseModuleView<LiveCoreIntent, LiveCoreState, LiveCoreEffect>(context, attrs) {

    companion object {
        /** Fade-out duration of the enter skeleton once the first frame is shown. */
        private const val ENTER_SKELETON_FADE_MS = 240L
        /** Audience first-frame timeout; on expiry the room falls back to ended. */
        private const val FIRST_FRAME_TIMEOUT_MS = 5000L
    }

    // Inflated with attachToParent set to true, so the layout is added to this view at
    // construction and every binding field used below exists from then on.
    private val binding = LiveCoreModuleBinding.inflate(LayoutInflater.from(context), this, true)
    // All RTC calls of this view go through this one instance, and onHostDestroyed releases it.
    private val rtcService = LiveCoreRtcService()
    /** Room message module state machine. */
    internal val roomMessageStore = RoomMessageStore()
    // SupervisorJob keeps one failing child (the effect collector, the IM observers or the
    // watchdog) from cancelling the others. Main.immediate keeps them on the main thread, so the
    // flags here are read and written from one thread. onHostDestroyed cancels this scope, and
    // after that nothing launched on it runs.
    private val roomMessageScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // Kept so that startRoomImSubscription can cancel an earlier subscription before it starts
    // another.
    private var imRoomMessageJob: Job? = null

    // Set from runtime.roomId in createStore and reset to blank on destroy. While it is blank,
    // reconnectRoomMessage, the IM subscription and the reconnect rejoin all do nothing.
    internal var hostRoomId: String = ""
    private var roomDetailPublished = false

    // The last session handed to the room event bus, compared by equality so that an unchanged
    // session is not sent again. Null means nothing has been published yet or the bus was cleared.
    private var lastPublishedSession: RoomSession? = null
    // Gate that allows one room IM join per ready room detail. renderState sets it when it issues
    // EnsureConnected. ImGroupLeft, room detail that is not ready, and destroy all clear it. The
    // connection observer also reads it, so disconnect handling only applies once a join was
    // issued.
    internal var roomMessageJoinIssued = false
    /** Whether the IM link has disconnected. */
    internal var imDisconnected = false

    // Kept from createStore for access to the room event bus; room session publishes and clears
    // are skipped while it is null.
    private var hostRuntime: ModuleRuntime? = null
    // The last value published for PrivateMsgCanLookUserHomeChanged; null forces the next check to
    // publish.
    private var lastPrivateMsgCanLookUserHome: Boolean? = null

    /** Whether the enter skeleton has already faded out. */
    private var placeholderHidden = false
    /** Whether LiveFirstFrameRendered has already been published. */
    private var firstFrameEventPublished = false

    /** Publishes LiveFirstFrameRendered at most once until the skeleton is shown again. */
    private fun publishLiveFirstFrameRenderedIfNeeded() {
        if (firstFrameEventPublished) return
        // renderEnterSkeleton and the PersonalUnlive and Ended phases clear this flag, so each
        // later return to Living publishes the event once more.
        firstFrameEventPublished = true
        publishDomain(DomainEvent.LiveFirstFrameRendered)
    }

    /** Audience first-frame watchdog; reduces RoomLiveEnded if no first frame arrives within the timeout. */
    private var firstFrameWatchdogJob: Job? = null
    // True from the moment a JoinRtc effect or ensureRtcJoined starts a join. It becomes false
    // again when RTC reports an error, room detail stops being ready, or the host is destroyed.
    // While it is true, no second join starts before the store marks rtcJoined.
    private var rtcJoinRequested = false

    override fun onHostCreated() {
        // The room IM subscription reads hostRoomId, so it only subscribes if createStore has
        // already set it and the messaging SDK is initialized; otherwise nothing is subscribed
        // here.
        observeImConnectionState()
        startRoomImSubscription()
        requireStore().reduce(LiveCoreIntent.Init)
        // The host start-live panel starts hidden; only the PersonalUnlive phase makes it visible.
        binding.rlUnLiveHostView.visibility = GONE
        binding.startLive.setOnClickListener {
            requireStore().reduce(LiveCoreIntent.ClickStartLive)
        }
        // Forward room message side effects as domain events.
        roomMessageScope.launch {
            // Runs for the life of roomMessageScope. ConnectFailed is only logged, while give-up,
            // group joined or left, and incoming room IM become domain events for other modules.
            // Any other effect is ignored here.
            roomMessageStore.effect.collect { effect ->
                when (effect) {
                    is RoomMessageEffect.ConnectFailed ->
                        ImLog.warn(ImStep.LIVE, "connect failed: ${effect.message}")
                    is RoomMessageEffect.ConnectGiveUp -> {
                        ImLog.error(ImStep.LIVE, "connect give up: ${effect.message}")
                        publishDomain(DomainEvent.ImConnectGiveUp(effect.message))
                    }
                    is RoomMessageEffect.ImGroupJoined -> {
                        ImLog.debug(ImStep.LIVE, "im group joined roomId=${effect.roomId}")
                        publishDomain(DomainEvent.ImGroupJoined(effect.roomId))
                    }
                    is RoomMessageEffect.ImGroupLeft -> {
                        ImLog.debug(ImStep.LIVE, "im group left roomId=${effect.roomId}")
                        // Reset the gate so the next ready room detail joins again.
                        roomMessageJoinIssued = false
                        publishDomain(DomainEvent.ImGroupLeft(effect.roomId))
                    }
                    is RoomMessageEffect.DispatchRoomIm ->
                        publishDomain(DomainEvent.RoomImReceived(effect.entity))
                    else -> Unit
                }
            }
        }
    }

    override fun onHostStarted() {
        super.onHostStarted()
        // Both calls repeat safely. The private-message flag only publishes on change, and
        // ensureRtcJoined does nothing once a join is requested or RTC has joined, so a join that
        // onError cleared is tried again here.
        emitPrivateMsgCanLookIfChanged(requireStore().state.value)
        ensureRtcJoined(requireStore().state.value)
    }

    override fun onHostDestroyed() {
        // Cancels the watchdog and the subscription, stops room IM, cancels the shared scope
        // (which also ends the effect collector and the connection observer) and releases RTC. The
        // flags then return to their initial values.
        firstFrameWatchdogJob?.cancel()
        firstFrameWatchdogJob = null
        imRoomMessageJob?.cancel()
        imRoomMessageJob = null
        roomMessageStore.reduce(RoomMessageIntent.Stop)
        roomMessageScope.cancel()
        rtcService.release()
        hostRoomId = ""
        roomDetailPublished = false
        roomMessageJoinIssued = false
        lastPrivateMsgCanLookUserHome = null
        placeholderHidden = false
        firstFrameEventPublished = false
        imDisconnected = false
        rtcJoinRequested = false
    }

    /** Stop the IM room message link. */
    fun stopRoomMessage() {
        roomMessageStore.reduce(RoomMessageIntent.Stop)
    }

    /** Reconnect the IM room message link. */
    fun reconnectRoomMessage() {
        // Without a room id there is no room to rejoin; true requests a reconnect, as the
        // connection observer also does.
        if (hostRoomId.isBlank()) return
        roomMessageStore.reduce(RoomMessageIntent.EnsureConnected(hostRoomId, true))
    }

    /** Stop RTC/local camera as the host and mark live-stream stopped. */
    fun stopLiveRtcAsHost() {
        // RTC is stopped here directly, not through a StopLiveRtc effect; then the store is told
        // that the live ended.
        rtcService.stopLiveAsHost()
        requireStore().reduce(LiveCoreIntent.RoomLiveEnded)
    }

    /** Marks the room live as ended. */
    fun notifyLiveRoomEnded() {
        requireStore().reduce(LiveCoreIntent.RoomLiveEnded)
    }

    /** Start the leaving-room flow. */
    fun beginLeavingRoom() {
        requireStore().reduce(LiveCoreIntent.BeginLeavingRoom)
    }

    /** Cancel the leaving-room flow. */
    fun cancelLeavingRoom() {
        requireStore().reduce(LiveCoreIntent.CancelLeavingRoom)
    }

    /** After role changes, inject them into State and resync the room session. */
    fun applyMineRoomRole(userRole: String, isAdmin: Boolean) {
        // The null check lets this be called before the store exists without reaching
        // requireStore.
        if (store == null) return
        requireStore().reduce(
            LiveCoreIntent.UpdateMineRoomRole(userRole, isAdmin)
        )
        // Reads the state after the reduce and republishes only when room detail is ready;
        // syncRoomSession itself skips a session that has not changed.
        val st = store?.state?.value
        if (st != null && st.roomDetailReady) {
            syncRoomSession(st)
        }
    }

    /** Return the user's current room role, or an empty string when unknown. */
    fun currentUserRole(): String = store?.state?.value?.userRole.orEmpty()

    override fun createStore(runtime: ModuleRuntime): Store<LiveCoreIntent, LiveCoreState, LiveCoreEffect> {
        // Saving the room id and runtime here is what later enables the IM subscription, the joins
        // and the event-bus publishes.
        hostRoomId = runtime.roomId
        hostRuntime = runtime
        return LiveCoreStore(runtime.roomId, runtime.initialRoomAuth)
    }

    override fun onDomainEvent(event: DomainEvent) {
        when (event) {
            is DomainEvent.RequestStartLive -> {
                requireStore().reduce(LiveCoreIntent.RoomLiveStarted)
            }
            DomainEvent.RequestSwitchCamera -> {
                if (rtcService.switchCamera() !== Unit) {
                        Toast.makeText(
                            context,
                            AppUtils.getStringById(R.string.newcore_live_core_switch_camera_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
            }
            is DomainEvent.MineRoomRoleChanged -> {
                applyMineRoomRole(event.userRole, event.isAdmin)
            }
            else -> Unit
        }
    }

    /** Observe IM connection state; disconnect -> reconnect -> rejoin. */
    private fun observeImConnectionState() {
        roomMessageScope.launch {
            // collectLatest would cancel the handling of an earlier state when a new one arrives,
            // but each branch here only calls non-suspending functions, so each state is handled
            // to the end.
            AppImConnection.instance.connectionState.collectLatest { state ->
                when (state) {
                    ConnectionState.Connecting -> publishDomain(DomainEvent.ImConnectStateChanged(2))
                    ConnectionState.Connected -> {
                        publishDomain(DomainEvent.ImConnectStateChanged(0))
                        // Rejoins only after a disconnect that arrived while a room join had been
                        // issued. The flag is cleared first, so a repeated Connected does not
                        // rejoin twice. A Connected before any disconnect only publishes the state
                        // change.
                        if (imDisconnected && hostRoomId.isNotBlank() && roomMessageJoinIssued) {
                            imDisconnected = false
                            ImLog.debug(ImStep.LIVE, "im reconnected, rejoin roomId=$hostRoomId")
                            roomMessageStore.reduce(RoomMessageIntent.EnsureConnected(hostRoomId, reconnect = true))
                        }
                    }
                    ConnectionState.Disconnected, ConnectionState.Kicked -> {
                        // Until a room join is issued, disconnects and kicks are dropped without
                        // any state event. Kicked is handled like Disconnected apart from the log
                        // text, so a later Connected rejoins after a kick too.
                        if (hostRoomId.isNotBlank() && roomMessageJoinIssued) {
                            imDisconnected = true
                            publishDomain(DomainEvent.ImConnectStateChanged(1))
                            if (state == ConnectionState.Disconnected) {
                                ImLog.warn(ImStep.LIVE, "im disconnected roomId=$hostRoomId")
                            } else {
                                ImLog.warn(ImStep.LIVE, "im kicked roomId=$hostRoomId")
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /** Subscribe to this room's session messages and feed them to the room message store. */
    private fun startRoomImSubscription() {
        // Cancelling first means a second call never leaves two collectors feeding the store.
        imRoomMessageJob?.cancel()
        if (MessagingSdk.isInitialized() && hostRoomId.isNotBlank()) {
            imRoomMessageJob = roomMessageScope.launch {
                // Each event for this room's session is passed to the store as its raw JSON.
                MessagingSdk.subscribe.observe(RouteTarget.BySession(SessionKind.ROOM, hostRoomId)).collect { event ->
                    roomMessageStore.reduce(RoomMessageIntent.IncomingRawMessage(event.rawJson))
                }
            }
        }
    }

    /** Publishes whether private messages may open the user home, only when it changes. */
    private fun emitPrivateMsgCanLookIfChanged(st: LiveCoreState) {
        // Only a host whose room is live is barred. For example, a live host gives false, a host
        // who is not live gives true, and an audience in a live room gives true.
        val canLook = !st.roomOnLive || st.role != LiveRole.Host
        if (lastPrivateMsgCanLookUserHome == canLook) return
        lastPrivateMsgCanLookUserHome = canLook
        publishDomain(DomainEvent.PrivateMsgCanLookUserHomeChanged(canLook))
    }

    /** Publishes the room session to the room event bus when it changed. */
    private fun syncRoomSession(st: LiveCoreState) {
        // The session is built from the whole state, and equality with the last one decides
        // whether the bus is updated, so a role or detail change that alters the session is
        // published once.
        val session = RoomSessionMappingKt.toRoomSession(st)
        if (session == lastPublishedSession) return
        hostRuntime?.roomEventBus?.setRoomSession(session)
        lastPublishedSession = session
    }

    override fun handleEffect(effect: LiveCoreEffect) {
        when (effect) {
            is LiveCoreEffect.JoinRtc -> {
                // The request is marked before the join starts, so an ensureRtcJoined call from a
                // render does not start a second join.
                rtcJoinRequested = true
                joinRtc(effect.session, effect.asBroadcaster, effect.subscribeRemote)
            }
            LiveCoreEffect.StartRtcPublish -> rtcService.startPublish()
            LiveCoreEffect.StartLocalPreview -> rtcService.startLocalPreviewOnly()
            LiveCoreEffect.RefreshHostRemoteVideo -> rtcService.refreshHostRemoteVideo()
            is LiveCoreEffect.StopLiveRtc -> {
                // A host tears down its own RTC, while an audience only clears the remote video
                // view.
                if (effect.asHost) {
                    rtcService.stopLiveAsHost()
                } else {
                    rtcService.clearRemoteVideoView()
                }
            }
            is LiveCoreEffect.Toast -> {
                Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
            }
            is LiveCoreEffect.RequestRoomPassword -> {
                // Without a FragmentActivity the dialog cannot be shown, and the request is
                // dropped. Cancelling the dialog finishes the whole activity, while confirming
                // retries room detail with the entered password.
                val activity = context as? FragmentActivity ?: return
                HnEditChatPwdDialog.newInstance()
                    .setOnSureListener(object : HnEditChatPwdDialog.OnSureListener {
                        override fun onCancle() {
                            activity.finish()
                        }

                        override fun onSure(pass: String) {
                            requireStore().reduce(LiveCoreIntent.RetryRoomDetailWithAuth(pass))
                        }
                    })
                    .show(activity.supportFragmentManager, "newcoreLiveRoomPwd")
            }
            else -> Unit
        }
    }

    /** Start RTC in the live container and feed its callbacks to the store. */
    private fun joinRtc(
        session: LiveCoreRtcSession,
        asBroadcaster: Boolean,
        subscribeRemote: Boolean,
    ) {
        // Every callback becomes a store intent, so the store decides the resulting state and
        // renderState then follows it.
        rtcService.startRtc(
            context,
            binding.liveContainer,
            session,
            asBroadcaster,
            subscribeRemote,
            object : LiveCoreRtcService.Listener {
                override fun onJoined(channelId: String, uid: Int) {
                    requireStore().reduce(LiveCoreIntent.RtcJoined)
                }

                override fun onFirstFrameRendered() {
                    requireStore().reduce(LiveCoreIntent.RtcFirstFrameRendered)
                }

                override fun onRemoteUserJoined(uid: Int) {
                    requireStore().reduce(LiveCoreIntent.RemoteUserJoined(uid))
                }

                override fun onRemoteUserOffline(uid: Int) {
                    // Only the strategy's PersonalAudienceEnded verdict ends the live for a live audience.
                    val st = requireStore().state.value
                    val action = LiveRoomStrategy
                        .fromCategory(st.roomCategory)
                        .onRtcHostOffline()
                    // Any other verdict from the strategy leaves the live running, and even a
                    // PersonalAudienceEnded verdict only ends it for an audience in a live room.
                    if (action != RtcHostOfflineAction.PersonalAudienceEnded.INSTANCE) return
                    if (st.role == LiveRole.Audience && st.roomOnLive) {
                        requireStore().reduce(LiveCoreIntent.RoomLiveEnded)
                    }
                }

                override fun onError(code: Int, message: String) {
                    // Clearing the request flag lets ensureRtcJoined try again on the next render
                    // or host start, as long as detail is ready and rtcJoined is still false.
                    rtcJoinRequested = false
                    requireStore().reduce(LiveCoreIntent.RtcFailed(code, message))
                }
            },
        )
    }

    /** Render the state and drive room session, room IM join and RTC join. */
    override fun renderState(state: LiveCoreState) {
        // When detail is not ready, every per-detail gate resets, so the next ready detail
        // publishes the session again, rejoins room IM and rejoins RTC.
        if (!state.roomDetailReady) {
            roomDetailPublished = false
            roomMessageJoinIssued = false
            rtcJoinRequested = false
            // Room detail not ready: clear the published room session.
            hostRuntime?.roomEventBus?.clearRoomSession()
            lastPublishedSession = null
        }

        emitPrivateMsgCanLookIfChanged(state)

        // The video container stays visible in every phase; the placeholder views decide what the
        // user sees.
        binding.liveContainer.visibility = VISIBLE

        // The room category's strategy maps these six flags to one UI phase, and the argument
        // order must match the parameters of resolveUiPhase.
        renderPlaceholder(state, LiveRoomStrategy.fromCategory(state.roomCategory).resolveUiPhase(
            state.roomDetailReady,
            state.roomOnLive,
            state.firstFrameRendered,
            state.phase == LivePhase.LoadingRoomInfo,
            state.inAgencyLiveProbeWindow,
            state.isLeavingRoom
        ))

        // Called on every render, so the watchdog starts or stops as soon as the audience waiting
        // condition changes.
        updateFirstFrameWatchdog(state)

        if (state.roomDetailReady) {
            syncRoomSession(state)
            roomDetailPublished = true
        }

        // Room IM join starts once room detail is ready, without waiting for the first frame.
        if (state.roomDetailReady && !roomMessageJoinIssued) {
            roomMessageJoinIssued = true
            // false asks for a first connect rather than a reconnect to hostRoomId.
            roomMessageStore.reduce(RoomMessageIntent.EnsureConnected(hostRoomId, false))
        }

        ensureRtcJoined(state)
    }

    private fun ensureRtcJoined(state: LiveCoreState) {
        // Returns when detail is missing, RTC has already joined or a join is in flight; if the
        // state has no rtcSession, nothing can join yet.
        if (!state.roomDetailReady || state.rtcJoined || rtcJoinRequested) return
        val session = state.rtcSession ?: return
        val isHostUser = state.role == LiveRole.Host
        // Subscribe remote streams as host, while the room is live, or when the strategy has no manual start.
        val strategy = LiveRoomStrategy.fromCategory(state.roomCategory)
        // For example, an audience in a room that is not live, under a strategy that allows manual
        // start, joins without remote subscription; the same audience in a live room subscribes.
        val subscribeRemote = isHostUser || state.roomOnLive || !strategy.allowsManualStartLive()
        rtcJoinRequested = true
        joinRtc(session, isHostUser, subscribeRemote)
    }

    /** Render the placeholder for the given UI phase. */
    private fun renderPlaceholder(state: LiveCoreState, phase: LiveCoreUiPhase) {
        when (phase) {
            // Loading and WaitingFirstFrame share the enter skeleton, which also re-arms the fade
            // and the first-frame event.
            LiveCoreUiPhase.Loading, LiveCoreUiPhase.WaitingFirstFrame -> {
                renderEnterSkeleton()
            }
            LiveCoreUiPhase.PersonalUnlive -> {
                // Resetting the fade and event flags means the next Living phase fades the
                // skeleton out again and publishes LiveFirstFrameRendered again.
                placeholderHidden = false
                firstFrameEventPublished = false
                binding.unliveView.animate().cancel()
                binding.unliveView.alpha = 1f
                binding.unliveView.visibility = VISIBLE
                binding.placeholderCover.visibility = GONE
                binding.placeholderScrim.visibility = GONE
                binding.placeholderProgress.visibility = GONE
                binding.placeholderHint.visibility = GONE
                binding.rlUnLiveHostView.visibility = VISIBLE
                binding.mIvImgCover.visibility = VISIBLE
                // A blank cover leaves the image view as it already is.
                if (state.roomCover.isNotBlank()) {
                    FrescoLoader.loadImageWithHierarchySized(binding.mIvImgCover, state.roomCover, 120f)
                }
                binding.liveName.text = resolveUnliveRoomTitle(state)
                binding.startLive.isEnabled = state.startButtonEnabled
                // The store's button text wins; when it is blank, the default start-live string is
                // used.
                binding.startLive.text = state.startButtonText.takeIf { it.isNotBlank() }
                    ?: context.getString(R.string.newcore_start_live)
                // Only a host whose strategy allows a manual start sees the button; an audience
                // never sees it, and neither does a category without manual start.
                binding.startLive.visibility = if (state.role != LiveRole.Host ||
                    !LiveRoomStrategy.fromCategory(state.roomCategory).allowsManualStartLive()
                ) {
                    GONE
                } else {
                    VISIBLE
                }
            }
            LiveCoreUiPhase.Ended -> {
                placeholderHidden = false
                firstFrameEventPublished = false
                binding.unliveView.animate().cancel()
                binding.unliveView.alpha = 1f
                binding.unliveView.visibility = VISIBLE
                binding.rlUnLiveHostView.visibility = GONE
                binding.placeholderCover.visibility = GONE
                binding.placeholderScrim.visibility = GONE
                binding.placeholderProgress.visibility = GONE
                binding.placeholderHint.visibility = VISIBLE
                // In the Ended phase the hint reuses startButtonText and falls back to the
                // waiting-for-host string when that text is blank.
                binding.placeholderHint.text = state.startButtonText.takeIf { it.isNotBlank() }
                    ?: context.getString(R.string.newcore_live_core_waiting_host)
            }
            LiveCoreUiPhase.Living -> {
                binding.rlUnLiveHostView.visibility = GONE
                binding.placeholderCover.visibility = GONE
                binding.placeholderProgress.visibility = GONE
                binding.placeholderHint.visibility = GONE
                binding.placeholderScrim.visibility = GONE
                // The first Living render fades the skeleton out over ENTER_SKELETON_FADE_MS and
                // publishes the first-frame event when the fade ends. Later Living renders call
                // the publisher directly, and its flag makes repeat calls do nothing. A phase that
                // cancels the running fade also stops the end action from running.
                if (!placeholderHidden) {
                    placeholderHidden = true
                    binding.unliveView.animate()
                        .alpha(0f)
                        .setDuration(ENTER_SKELETON_FADE_MS)
                        .withEndAction {
                            binding.unliveView.visibility = GONE
                            publishLiveFirstFrameRenderedIfNeeded()
                        }
                        .start()
                } else {
                    publishLiveFirstFrameRenderedIfNeeded()
                }
            }
            else -> Unit
        }
    }

    /** Show the enter skeleton and hide the other placeholders. */
    private fun renderEnterSkeleton() {
        // Cancelling a running fade and restoring alpha to 1 matters when the phase drops back
        // from Living in the middle of the fade.
        placeholderHidden = false
        firstFrameEventPublished = false
        binding.unliveView.animate().cancel()
        binding.unliveView.alpha = 1f
        binding.unliveView.visibility = VISIBLE
        binding.rlUnLiveHostView.visibility = GONE
        binding.placeholderCover.visibility = GONE
        binding.placeholderScrim.visibility = GONE
        binding.placeholderProgress.visibility = GONE
        binding.placeholderHint.visibility = GONE
    }

    // Priority is the error tip, then the room name, then a title built from the trimmed host
    // nickname, then the default name. For example, with a blank tip, a blank name and the
    // nickname " x ", the result is the by-host string formatted with "x".
    private fun resolveUnliveRoomTitle(state: LiveCoreState): String = when {
        state.errorTip.isNotBlank() -> state.errorTip
        state.roomName.isNotBlank() -> state.roomName
        else -> {
            val nickname = state.roomHostNickname.trim()
            if (nickname.isNotBlank()) {
                context.getString(R.string.newcore_live_core_room_title_by_host, nickname)
            } else {
                context.getString(R.string.newcore_live_core_default_room_name)
            }
        }
    }

    /** Start or cancel the audience first-frame watchdog. */
    private fun updateFirstFrameWatchdog(state: LiveCoreState) {
        // The watchdog applies only to an audience in a live room whose detail is ready, who is
        // not leaving and who has no first frame yet.
        val waitingAudienceFirstFrame = state.roomDetailReady &&
                !state.isLeavingRoom &&
                state.role == LiveRole.Audience &&
                state.roomOnLive &&
                !state.firstFrameRendered
        if (!waitingAudienceFirstFrame) {
            firstFrameWatchdogJob?.cancel()
            firstFrameWatchdogJob = null
            return
        }
        // A running job is kept, so repeated renders while waiting do not restart the timer.
        if (firstFrameWatchdogJob != null) return
        firstFrameWatchdogJob = roomMessageScope.launch {
            delay(FIRST_FRAME_TIMEOUT_MS)
            // After the delay the condition is checked again on the latest state; if the store is
            // gone, the job just ends.
            val latest = store?.state?.value ?: return@launch
            val stillWaiting = latest.roomDetailReady &&
                    !latest.isLeavingRoom &&
                    latest.role == LiveRole.Audience &&
                    latest.roomOnLive &&
                    !latest.firstFrameRendered
            if (stillWaiting) {
                ImLog.warn(ImStep.LIVE, "first frame timeout ${FIRST_FRAME_TIMEOUT_MS}ms, fallback unlive")
                requireStore().reduce(LiveCoreIntent.RoomLiveEnded)
            }
            // The job clears its own handle, so a later waiting state can start a fresh watchdog.
            firstFrameWatchdogJob = null
        }
    }

}
