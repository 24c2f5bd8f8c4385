/*
 * Runs the live room's core lifecycle as a reducer. UI taps, RTC callbacks, room push events and
 * the store's own background work all enter through reduce, which replaces LiveCoreState with an
 * updated copy and emits one-shot LiveCoreEffect values for the view to carry out. Init and
 * password retry start an IO fetch of the room detail, and its result comes back into reduce as
 * RoomDetailLoaded or RoomDetailFailed. That result fixes host or audience, the phase, the button
 * text and the RTC join request. Later events move the phase among NotStarted, JoiningRtc,
 * Viewing, Starting and Living, and a counter-tagged timer closes the agency probe window.
 */
package com.bellenor.live.newcore.ui.module.livecore

import com.hn.library.control.HnUserControl
import com.teamgame.top.R
import com.bellenor.live.newcore.LiveRoomStrategy
import com.bellenor.live.newcore.base.BaseModuleStore
import com.bellenor.live.newcore.LiveRoomNoticeDefaultsKt.normalizedLiveRoomNoticeWord
import com.bellenor.live.room.agora.AgoraVideoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.util.AppUtils

/**
 * 直播间核心模块 Store：
 * 1) 维护边界化状态
 * 2) 驱动 detail 拉取 -> RTC 准备
 * 3) 发出一次性副作用
 */
class LiveCoreStore(
    private val roomId: String,
    initialRoomAuth: String = "",
    private val repository: LiveCoreRepository = LiveCoreRepository(),
) : BaseModuleStore<LiveCoreIntent, LiveCoreState, LiveCoreEffect>(
    LiveCoreState(),
) {
    /**
     * Runs both the room-detail fetch and start-live on IO threads. With a SupervisorJob, a
     * failing child coroutine does not cancel its siblings. Results from these coroutines re-enter
     * reduce on the IO thread.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 与进房一致的 roomAuthPass；输密后请求 detail 带上 */
    private var roomAuth: String = initialRoomAuth.trim()

    /**
     * Handles every intent, whether it comes from the view or from this store's own coroutines in
     * loadRoomDetail, startLive and scheduleAgencyProbeTimeout. Each branch builds the next state
     * from currentState and then emits any effect.
     */
    override fun reduce(intent: LiveCoreIntent) {
        when (intent) {
            LiveCoreIntent.Init -> {
                // Resets to the loading phase, clears the first-frame, error, probe and leaving
                // flags, and disables the button before any detail arrives.
                setState(
                    currentState.copy(
                        phase = LivePhase.LoadingRoomInfo,
                        firstFrameRendered = false,
                        startButtonText = AppUtils.getStringById(R.string.newcore_live_core_loading),
                        startButtonEnabled = false,
                        errorTip = "",
                        inAgencyLiveProbeWindow = false,
                        isLeavingRoom = false,
                    ),
                )
                // The fetch result comes back asynchronously as RoomDetailLoaded or
                // RoomDetailFailed, or as a password request.
                loadRoomDetail()
            }
            LiveCoreIntent.ClickStartLive -> startLive()
            is LiveCoreIntent.RoomDetailLoaded -> {
                val detail = intent.detail
                // A missing user id becomes "", so the blank check on the next line keeps an empty
                // host id from matching an empty uid and making everyone host.
                val myUid = HnUserControl.getInstance().userId ?: ""
                val isHost = !detail.hostUserId.isBlank() && detail.hostUserId == myUid
                val role = if (isHost) LiveRole.Host else LiveRole.Audience
                // Built from the freshly loaded category, because strategy() still reads the
                // previous roomCategory until the setState below runs.
                val strategy = LiveRoomStrategy.fromCategory(detail.roomCategory)
                val isLive = strategy.isSessionActive(detail)

                // --- 公会直播探测（仅未开播的代理房观众）---
                val priorProbeId = currentState.agencyProbeId
                // A probe runs only for an audience member in a room that is not live and cannot
                // be started manually.
                val isProbe = !isLive && role == LiveRole.Audience && !strategy.allowsManualStartLive()
                // Each new probe gets an id one higher than the previous one, for example 2
                // becomes 3, so a timer still carrying 2 is ignored by AgencyProbeTimeout. Without
                // a probe the id resets to 0.
                val probeId = if (isProbe) priorProbeId + 1 else 0

                // Falls back to the constructor's roomId when the detail carries a blank one.
                // liveId below uses the same fallback.
                val channelName = detail.roomId.ifBlank { roomId }
                val rtcToken = detail.rtcToken
                // Both ids go through the same mapping, so RemoteUserJoined can compare a remote
                // uid against hostRtcUid.
                val rtcUid = AgoraVideoManager.mapToRtcUid(myUid)
                val hostRtcUid = AgoraVideoManager.mapToRtcUid(detail.hostUserId)
                val rtcSession = LiveCoreRtcSession(
                    channelId = channelName,
                    rtcToken = rtcToken,
                    rtcUid = rtcUid,
                    liveId = detail.roomId.ifBlank { roomId },
                    hostRtcUid = hostRtcUid,
                )
                setState(
                    currentState.copy(
                        phase = if (isLive) LivePhase.JoiningRtc else {
                            if (isHost && strategy.allowsManualStartLive()) {
                                LivePhase.NotStarted
                            } else {
                                LivePhase.JoiningRtc
                            }
                        },
                        role = role,
                        roomOnLive = isLive,
                        rtcJoined = false,
                        firstFrameRendered = false,
                        roomDetailReady = true,
                        roomName = detail.roomName,
                        roomNumber = detail.roomNumber,
                        roomCover = detail.roomCover,
                        rtcSession = rtcSession,
                        startButtonText = when {
                            // The button stays disabled whatever text is chosen here. Only
                            // RtcJoined, RoomLiveEnded and the failure branches can enable it.
                            role == LiveRole.Host && isLive -> {
                                AppUtils.getStringById(R.string.newcore_live_core_connecting)
                            }
                            role == LiveRole.Host && strategy.allowsManualStartLive() -> {
                                AppUtils.getStringById(R.string.newcore_live_core_prepare)
                            }
                            isLive -> AppUtils.getStringById(R.string.newcore_live_core_watching)
                            else -> AppUtils.getStringById(R.string.newcore_live_core_waiting_host)
                        },
                        startButtonEnabled = false,
                        errorTip = "",
                        roomDetailSystemNotice = detail.systemNotice,
                        roomDetailMsgShow = detail.msgShow,
                        roomDetailWelcomeWord = detail.roomWelcomeWord,
                        roomDetailLiveModel = detail.roomLiveModel,
                        roomCategory = detail.roomCategory,
                        roomNoticeTitle = detail.roomNoticeTitle,
                        roomNoticeWord = normalizedLiveRoomNoticeWord(detail.roomNoticeWord),
                        roomTelegramUrl = detail.roomTelegramUrl,
                        roomBackgroundUrl = detail.roomBackgroundUrl,
                        roomBackgroundSource = detail.roomBackgroundSource,
                        roomBackgroundId = detail.roomBackgroundId,
                        userRole = detail.userRole,
                        isAdmin = detail.isAdmin,
                        meIsHost = detail.meIsHost,
                        meIsOnSeat = detail.meIsOnSeat,
                        micPos = detail.micPos,
                        roomHostUserId = detail.hostUserId,
                        roomHostNickname = detail.hostNickname,
                        roomHostAvatar = detail.hostAvatar,
                        roomHostAvatarFrameId = detail.hostAvatarFrameId,
                        roomHostFrameSource = detail.hostFrameSource,
                        roomOnlineCount = detail.roomOnlineCount,
                        collectFlg = detail.collectFlg,
                        roomTotalCoin = detail.roomTotalCoin,
                        hotRankDisplay = detail.hotRankDisplay,
                        liveDurationSec = detail.liveDurationSec,
                        roomDetailFastChatBeans = detail.fastChatBeans,
                        enterRoomScrollRichLevel = detail.enterRoomScrollRichLevel,
                        roomShare = detail.share,
                        inAgencyLiveProbeWindow = isProbe,
                        agencyProbeId = probeId,
                        isLeavingRoom = false,
                    ),
                )
                // Remote streams are subscribed for a host, for a live room, or for any room
                // without manual start. So only an audience member in a manual-start room that is
                // not yet live joins without subscribing.
                val joinViewerChannel = isHost || isLive || !strategy.allowsManualStartLive()
                // A join is requested on every successful load, and it broadcasts only when this
                // user is the host.
                emitEffect(LiveCoreEffect.JoinRtc(rtcSession, asBroadcaster = isHost, subscribeRemote = joinViewerChannel))
                // The timer starts after setState, so agencyProbeId already holds probeId when the
                // timeout comes back.
                if (isProbe) {
                    scheduleAgencyProbeTimeout(probeId)
                }
            }
            is LiveCoreIntent.RoomDetailFailed -> {
                // The error is both kept in state and shown once as a toast. The button stays
                // disabled, because a reload needs a new Init or a password retry.
                setState(
                    currentState.copy(
                        phase = LivePhase.NotStarted,
                        errorTip = intent.reason,
                        startButtonText = AppUtils.getStringById(R.string.newcore_start_live),
                        startButtonEnabled = false,
                        inAgencyLiveProbeWindow = false,
                        isLeavingRoom = false,
                    ),
                )
                emitEffect(LiveCoreEffect.Toast(intent.reason))
            }
            LiveCoreIntent.RoomLiveStarted -> {
                // Only an audience member reacts, since a host's live state comes from startLive.
                if (currentState.role != LiveRole.Audience) return
                if (!currentState.rtcJoined) {
                    // Without a session, meaning the detail never loaded, the event is dropped.
                    val session = currentState.rtcSession ?: return
                    setState(
                        currentState.copy(
                            roomOnLive = true,
                            phase = LivePhase.JoiningRtc,
                            startButtonText = AppUtils.getStringById(R.string.newcore_live_core_connecting),
                            startButtonEnabled = false,
                            errorTip = "",
                            inAgencyLiveProbeWindow = false,
                        ),
                    )
                    emitEffect(
                        LiveCoreEffect.JoinRtc(
                            session = session,
                            asBroadcaster = false,
                            subscribeRemote = true,
                        ),
                    )
                } else if (!currentState.roomOnLive) {
                    // The user is already in the channel but the room is not yet marked live:
                    // switch straight to Viewing and ask the view to rebind the host's video. If
                    // the user is joined and the room is already live, nothing changes.
                    setState(
                        currentState.copy(
                            roomOnLive = true,
                            phase = LivePhase.Viewing,
                            startButtonText = AppUtils.getStringById(R.string.newcore_live_core_watching),
                            startButtonEnabled = false,
                            errorTip = "",
                            inAgencyLiveProbeWindow = false,
                        ),
                    )
                    emitEffect(LiveCoreEffect.RefreshHostRemoteVideo)
                }
            }
            LiveCoreIntent.RoomLiveEnded -> {
                // Strategy and role are read before setState, from the state that existed before
                // the live session ended.
                val isBroadcaster = currentState.role == LiveRole.Host
                val allowManualStart = strategy().allowsManualStartLive()
                // RTC and first-frame flags are cleared so a later start rejoins from scratch. The
                // button is re-enabled only for a host of a manual-start room.
                setState(
                    currentState.copy(
                        roomOnLive = false,
                        rtcJoined = false,
                        firstFrameRendered = false,
                        phase = LivePhase.NotStarted,
                        startButtonEnabled = isBroadcaster && allowManualStart,
                        startButtonText = when {
                            isBroadcaster && allowManualStart ->
                                AppUtils.getStringById(R.string.newcore_start_live)
                            isBroadcaster ->
                                AppUtils.getStringById(R.string.newcore_live_core_living)
                            else ->
                                AppUtils.getStringById(R.string.newcore_live_core_waiting_host)
                        },
                        inAgencyLiveProbeWindow = false,
                    ),
                )
                // The view leaves or stops RTC according to whether this user was broadcasting.
                emitEffect(LiveCoreEffect.StopLiveRtc(asHost = isBroadcaster))
            }
            LiveCoreIntent.RtcJoined -> {
                val isPublisher = currentState.role == LiveRole.Host
                val allowManualStart = strategy().allowsManualStartLive()
                // showBtn means a host in a manual-start room that is not yet live. In that case
                // the channel serves only as a local preview until the user taps start.
                val showBtn = isPublisher && !currentState.roomOnLive && allowManualStart
                setState(
                    currentState.copy(
                        rtcJoined = true,
                        phase = when {
                            showBtn -> LivePhase.NotStarted
                            isPublisher && currentState.roomOnLive -> LivePhase.Living
                            isPublisher -> LivePhase.JoiningRtc
                            currentState.roomOnLive -> LivePhase.Viewing
                            else -> LivePhase.NotStarted
                        },
                        startButtonEnabled = showBtn,
                        startButtonText = when {
                            showBtn -> AppUtils.getStringById(R.string.newcore_start_live)
                            isPublisher && currentState.roomOnLive ->
                                AppUtils.getStringById(R.string.newcore_live_core_living)
                            isPublisher -> AppUtils.getStringById(R.string.newcore_live_core_connecting)
                            currentState.roomOnLive ->
                                AppUtils.getStringById(R.string.newcore_live_core_watching)
                            else -> AppUtils.getStringById(R.string.newcore_live_core_waiting_host)
                        },
                        // 仅在等待手动开播（本地预览）时保留首帧状态
                        firstFrameRendered = if (showBtn) currentState.firstFrameRendered else false,
                        errorTip = "",
                    ),
                )
                // Only the host gets follow-up effects. A host whose room is not live and cannot
                // be started manually gets no effect.
                if (isPublisher) {
                    when {
                        showBtn -> emitEffect(LiveCoreEffect.StartLocalPreview)
                        currentState.roomOnLive -> emitEffect(LiveCoreEffect.StartRtcPublish)
                    }
                }
            }
            LiveCoreIntent.RtcFirstFrameRendered -> {
                // Only the first frame counts; repeated callbacks leave the state untouched.
                if (currentState.firstFrameRendered) return
                // For an audience member, a rendered frame while the room is not marked live is
                // taken as proof that the room has started, and it also closes the probe window.
                val next = if (currentState.role == LiveRole.Audience && !currentState.roomOnLive) {
                    currentState.copy(
                        roomOnLive = true,
                        firstFrameRendered = true,
                        phase = LivePhase.Viewing,
                        startButtonText = AppUtils.getStringById(R.string.newcore_live_core_watching),
                        inAgencyLiveProbeWindow = false,
                    )
                } else {
                    currentState.copy(firstFrameRendered = true)
                }
                setState(next)
            }
            is LiveCoreIntent.RemoteUserJoined -> {
                if (currentState.role != LiveRole.Audience) return
                // The uid is accepted as the host when it matches hostRtcUid or when no positive
                // host uid is known. For example, with hostRtcUid 0 or no session, any remote uid
                // passes.
                val isHostUid = (currentState.rtcSession?.hostRtcUid == intent.uid)
                    || ((currentState.rtcSession?.hostRtcUid ?: 0) <= 0)
                if (!isHostUid) return
                // In manual-start rooms, a remote join alone does not mark the room live;
                // RoomLiveStarted or a first frame does that. In other rooms, it marks the room
                // live at once and the button keeps the connecting text.
                if (!currentState.roomOnLive) {
                    if (strategy().allowsManualStartLive()) return
                    setState(
                        currentState.copy(
                            roomOnLive = true,
                            rtcJoined = true,
                            phase = LivePhase.Viewing,
                            firstFrameRendered = false,
                            startButtonText = AppUtils.getStringById(R.string.newcore_live_core_connecting),
                            startButtonEnabled = false,
                            errorTip = "",
                            inAgencyLiveProbeWindow = false,
                        ),
                    )
                    emitEffect(LiveCoreEffect.RefreshHostRemoteVideo)
                    return
                }
                // The room is already live, so the host's arrival just moves the phase to Viewing.
                setState(
                    currentState.copy(
                        phase = LivePhase.Viewing,
                        rtcJoined = true,
                        startButtonText = AppUtils.getStringById(R.string.newcore_live_core_watching),
                        startButtonEnabled = false,
                        errorTip = "",
                    ),
                )
            }
            is LiveCoreIntent.StartLiveFailed -> {
                // Goes back to NotStarted and re-enables the button only for a host who may start
                // manually, so a retry tap passes the guards in startLive.
                val allowManualStart = strategy().allowsManualStartLive()
                setState(
                    currentState.copy(
                        phase = LivePhase.NotStarted,
                        errorTip = intent.reason,
                        startButtonText = AppUtils.getStringById(R.string.newcore_start_live),
                        startButtonEnabled = currentState.role == LiveRole.Host && allowManualStart,
                        isLeavingRoom = false,
                    ),
                )
                emitEffect(LiveCoreEffect.Toast(intent.reason))
            }
            is LiveCoreIntent.RtcFailed -> {
                val allowManualStart = strategy().allowsManualStartLive()
                // A blank message is replaced by the format string filled with the RTC code. For
                // example, code 17 with an empty message shows that template with 17 in it.
                val errorMsg = if (intent.message.isBlank()) {
                    String.format(AppUtils.getStringById(R.string.newcore_live_core_rtc_failed_fmt), intent.code)
                } else {
                    intent.message
                }
                setState(
                    currentState.copy(
                        phase = LivePhase.NotStarted,
                        rtcJoined = false,
                        errorTip = errorMsg,
                        startButtonText = AppUtils.getStringById(R.string.newcore_start_live),
                        startButtonEnabled = currentState.role == LiveRole.Host && allowManualStart,
                        isLeavingRoom = false,
                    ),
                )
                emitEffect(LiveCoreEffect.Toast(errorMsg))
            }
            is LiveCoreIntent.RetryRoomDetailWithAuth -> {
                // Stored before the reload, so loadRoomDetail sends the new password. Later Init
                // reloads keep using it.
                roomAuth = intent.roomAuthPass.trim()
                // roomDetailReady becomes false, so startLive ignores taps until the new detail
                // arrives.
                setState(
                    currentState.copy(
                        phase = LivePhase.LoadingRoomInfo,
                        firstFrameRendered = false,
                        roomDetailReady = false,
                        startButtonText = AppUtils.getStringById(R.string.newcore_live_core_loading),
                        startButtonEnabled = false,
                        errorTip = "",
                        inAgencyLiveProbeWindow = false,
                        isLeavingRoom = false,
                    ),
                )
                loadRoomDetail()
            }
            is LiveCoreIntent.AgencyProbeTimeout -> {
                // Drops timers from earlier probes, and timers whose window was already closed by
                // a live start, a first frame or leaving.
                if (intent.probeId != currentState.agencyProbeId) return
                if (!currentState.inAgencyLiveProbeWindow) return
                // A host, or a room that went live during the window, only closes the window and
                // keeps its phase.
                if (currentState.role != LiveRole.Audience || currentState.roomOnLive) {
                    setState(currentState.copy(inAgencyLiveProbeWindow = false))
                    return
                }
                // Still no live session after the window, so the audience member sees the
                // waiting-for-host state.
                setState(
                    currentState.copy(
                        phase = LivePhase.NotStarted,
                        inAgencyLiveProbeWindow = false,
                        startButtonText = AppUtils.getStringById(R.string.newcore_live_core_waiting_host),
                        startButtonEnabled = false,
                        errorTip = "",
                    ),
                )
            }
            LiveCoreIntent.BeginLeavingRoom -> {
                // Leaving is marked once. It also closes the probe window, so a pending timeout
                // does nothing.
                if (currentState.isLeavingRoom) return
                setState(currentState.copy(inAgencyLiveProbeWindow = false, isLeavingRoom = true))
            }
            LiveCoreIntent.CancelLeavingRoom -> {
                if (!currentState.isLeavingRoom) return
                setState(currentState.copy(isLeavingRoom = false))
            }
            is LiveCoreIntent.UpdateMineRoomRole -> {
                // The host's own role is never overwritten. Equal values skip setState, so
                // observers see no redundant update.
                if (currentState.meIsHost) return
                if (
                    currentState.userRole == intent.userRole &&
                    currentState.isAdmin == intent.isAdmin
                ) return
                setState(
                    currentState.copy(
                        userRole = intent.userRole,
                        isAdmin = intent.isAdmin,
                    ),
                )
            }
        }
    }

    /** 当前房间对应的策略 —— 根据 roomCategory 查表得到 */
    private fun strategy(): LiveRoomStrategy =
        LiveRoomStrategy.fromCategory(currentState.roomCategory)

    /**
     * 启动公会直播探测超时 —— 由 reduce 中的业务判断触发，属副作用协调。
     *
     * @param probeId 与 State.agencyProbeId 对应的标记，用于忽略过期的超时
     */
    private fun scheduleAgencyProbeTimeout(probeId: Int) {
        // Earlier timers are not cancelled; stale ones are filtered by the probeId check in
        // reduce.
        ioScope.launch {
            kotlinx.coroutines.delay(AGENCY_PROBE_WINDOW_MS)
            reduce(LiveCoreIntent.AgencyProbeTimeout(probeId))
        }
    }

    private fun startLive() {
        // The tap is ignored before the detail has loaded, for non-hosts, for rooms without manual
        // start, and while a start is in progress or the room is already live.
        if (!currentState.roomDetailReady) return
        if (currentState.role != LiveRole.Host) return
        if (!strategy().allowsManualStartLive()) return
        if (
            currentState.phase == LivePhase.Starting ||
            currentState.phase == LivePhase.Living
        ) {
            return
        }
        // Starting is set before the coroutine launches, so a second tap during the request hits
        // the phase guard above.
        setState(
            currentState.copy(
                phase = LivePhase.Starting,
                startButtonEnabled = false,
                startButtonText = AppUtils.getStringById(R.string.newcore_live_core_starting),
                errorTip = "",
            ),
        )
        ioScope.launch {
            // The parameters are read from currentState inside the coroutine. rtcUid falls back to
            // mapping the current user id when there is no session.
            val mine = HnUserControl.getInstance().userId ?: ""
            val params = StartLiveInput(
                roomId = roomId,
                anchorUserId = mine,
                title = currentState.roomName,
                coverUrl = currentState.roomCover,
                roomBackgroundId = currentState.roomBackgroundId,
                roomNoticeWord = currentState.roomNoticeWord,
                rtcToken = currentState.rtcSession?.rtcToken.orEmpty(),
                rtcUid = currentState.rtcSession?.rtcUid ?: AgoraVideoManager.mapToRtcUid(mine),
            )
            // A failure goes back through reduce, where StartLiveFailed restores the button for a
            // host who may start manually.
            when (val result = repository.startLive(params)) {
                is StartLiveResult.Success -> {
                    // Read after the request returns, so it reflects an RTC join that finished
                    // while the request was in flight.
                    val wasJoined = currentState.rtcJoined
                    setState(
                        currentState.copy(
                            roomOnLive = true,
                            rtcJoined = wasJoined,
                            firstFrameRendered = currentState.firstFrameRendered,
                            phase = LivePhase.Living,
                            startButtonEnabled = false,
                            startButtonText = AppUtils.getStringById(R.string.newcore_live_core_living),
                            errorTip = "",
                        ),
                    )
                    // A host already in the channel, for example in local preview, only switches
                    // to publishing.
                    if (wasJoined) {
                        emitEffect(LiveCoreEffect.StartRtcPublish)
                    } else {
                        // Not in the channel (e.g. after a session ended): join as broadcaster;
                        // RtcJoined then starts publishing because the room is live.
                        currentState.rtcSession?.let { session ->
                            emitEffect(
                                LiveCoreEffect.JoinRtc(
                                    session = session,
                                    asBroadcaster = true,
                                    subscribeRemote = true,
                                ),
                            )
                        }
                    }
                }
                is StartLiveResult.Fail -> reduce(LiveCoreIntent.StartLiveFailed(result.reason))
            }
        }
    }

    private fun loadRoomDetail() {
        ioScope.launch {
            // Sends the current roomAuth. Success hands the detail to the RoomDetailLoaded branch
            // of reduce.
            repository.fetchRoomDetail(roomId, roomAuth)
                .onSuccess { detail -> reduce(LiveCoreIntent.RoomDetailLoaded(detail)) }
                .onFailure { error ->
                    val code = (error as? RoomDetailFetchException)?.code ?: -1
                    // 10011：房间需要密码
                    if (code == 10011) {
                        // The code comes from RoomDetailFetchException, or is -1 for any other
                        // error. The password prompt is emitted without a toast, and the state
                        // waits in NotStarted for RetryRoomDetailWithAuth.
                        val msg = error.message
                            ?: AppUtils.getStringById(R.string.please_room_pwd)
                        emitEffect(LiveCoreEffect.RequestRoomPassword(msg))
                        setState(
                            currentState.copy(
                                phase = LivePhase.NotStarted,
                                startButtonText = AppUtils
                                    .getStringById(R.string.newcore_live_core_waiting_password),
                                startButtonEnabled = false,
                                errorTip = error.message ?: "",
                            ),
                        )
                    } else {
                        // Every other failure, including one without a code, goes through
                        // RoomDetailFailed, using the generic fetch-failed text when the error has
                        // no message.
                        val defaultErr = AppUtils
                            .getStringById(R.string.newcore_live_core_fetch_room_failed)
                        reduce(LiveCoreIntent.RoomDetailFailed(error.message ?: defaultErr))
                    }
                }
        }
    }

    /**
     * The window length is used only by scheduleAgencyProbeTimeout.
     */
    companion object {
        /** 探测窗口：1.5s 内未开播则视为“公会未开播” */
        private const val AGENCY_PROBE_WINDOW_MS = 1500L
    }
}
