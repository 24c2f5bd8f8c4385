/*
 * Renders the live room's top bar from TopBarState and turns taps and domain events into store
 * intents or outgoing DomainEvents. createStore builds the TopBarStore and records the room id.
 * onHostCreated opens a main-thread coroutine scope and wires the click listeners; onHostDestroyed
 * cancels that scope, stops the ticker and drops cached audience URLs. Joins, leaves and session
 * arrival call scheduleAudienceRefresh, which debounces an IO fetch of the top three audience
 * avatars and feeds the result back through reduce, so renderState sees it in the next state.
 * renderState also drives a one-second live-duration ticker shown only to the host.
 */
package com.bellenor.live.newcore.ui.module.topbar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.image.FrescoLoader
import app.ui.binding.TopBarBinding
import app.util.AppUtils
import app.util.DensityUtils
import com.hn.library.control.HnUserControl
import com.teamgame.top.R
import com.bellenor.live.live.LiveRoomIncomeActivity
import com.bellenor.live.newcore.base.BaseModuleView
import com.bellenor.live.newcore.base.ModuleRuntime
import com.bellenor.live.newcore.base.Store
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * 顶栏；展示数据来自 [TopBarStore]，并通过 [DomainEvent] 请求 Activity/其它 View 协调。
 */
class TopBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseModuleView<TopBarIntent, TopBarState, TopBarEffect>(context, attrs) {

    /**
     * Inflated with attachToParent true, so the bound views are children of this view as soon as
     * the constructor runs.
     */
    private val binding: TopBarBinding =
        TopBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A SupervisorJob parent means a failing launched child does not cancel its siblings; the
     * scope is null before onHostCreated and after onHostDestroyed, and scheduleAudienceRefresh
     * skips work in those windows.
     */
    private var topBarJob: Job? = null
    private var topBarScope: CoroutineScope? = null
    private var audienceRefreshJob: Job? = null
    /**
     * Compared with equals in renderState so an equal list is not pushed to audienceList again;
     * reset to null on destroy so the next sync rebinds.
     */
    private var lastAudienceUrls: List<String>? = null
    /**
     * Int.MIN_VALUE is a sentinel, so the first measured centre always differs and is published.
     */
    private var lastHostAnchorX = Int.MIN_VALUE
    private var lastHostAnchorY = Int.MIN_VALUE

    /**
     * Assigned in createStore; click handlers and scheduleAudienceRefresh read it, so createStore
     * must have run first.
     */
    private lateinit var moduleRoomId: String

    /**
     * Shown duration is durationBaseSec plus whole seconds since durationAnchorElapsed: base 125
     * and 3.5 s elapsed gives 128, shown as 00:02:08.
     */
    private var durationTickerRunning = false
    private var durationBaseSec = 0L
    private var durationAnchorElapsed = 0L
    /**
     * Cached so onHostCreated can paint the dot with the last state received, even if the event
     * came before the host was created.
     */
    private var imConnectState: Int = 0

    /**
     * Reposts itself every 1000 ms; the flag check makes an already queued run exit once the
     * ticker is stopped.
     */
    private val durationRunnable = object : Runnable {
        override fun run() {
            if (!durationTickerRunning) return
            // elapsedRealtime is monotonic, so changing the wall clock does not shift the shown
            // duration.
            val sec = (SystemClock.elapsedRealtime() - durationAnchorElapsed) / 1000L
            binding.liveTotalTimeText.text = formatLiveHms(durationBaseSec + sec)
            postDelayed(this, 1000L)
        }
    }

    override fun createStore(runtime: ModuleRuntime): Store<TopBarIntent, TopBarState, TopBarEffect> {
        moduleRoomId = runtime.roomId
        return TopBarStore(runtime.roomId)
    }

    override fun onDomainEvent(event: DomainEvent) {
        when (event) {
            is DomainEvent.RefreshAudience ->
                scheduleAudienceRefresh()
            is DomainEvent.UserJoined ->
                onAudiencePresenceChanged(event.userId, event.roomOnlineCount)
            is DomainEvent.UserLeft ->
                onAudiencePresenceChanged(event.userId, event.roomOnlineCount)
            is DomainEvent.RoomNoticeUpdated ->
                requireStore().reduce(TopBarIntent.ApplyNotice(event.title, event.word))
            is DomainEvent.RoomHotUpdated ->
                requireStore().reduce(TopBarIntent.ApplyHotRank(formatHotRank(event.rankIndex, event.hotValue)))
            is DomainEvent.ContributionUpdated ->
                requireStore().reduce(TopBarIntent.ApplyContribution(event.coinText))
            is DomainEvent.ImConnectStateChanged -> {
                imConnectState = event.state
                bindImConnectState(event.state)
            }
            is DomainEvent.SelfAvatarFrameChanged ->
                requireStore().reduce(
                    TopBarIntent.ApplyHostAvatarFrame(event.frameId, event.frameSource, event.frameSvga),
                )
            else -> Unit
        }
    }

    override fun onHostCreated() {
        topBarJob = SupervisorJob()
        // Main.immediate runs a launch inline when already on the main thread, so store reduces
        // from the refresh happen on the UI thread.
        topBarScope = CoroutineScope(topBarJob!! + Dispatchers.Main.immediate)
        binding.hostAvatar.setOnClickListener {
            // Before a session supplies the host id the uid is blank and the tap does nothing.
            val uid = store?.state?.value?.hostUserId.orEmpty()
            if (!uid.isBlank()) {
                publishDomain(DomainEvent.RequestOpenUserProfileSheet(uid))
            }
        }
        binding.audienceList.setOnClickListener {
            publishDomain(DomainEvent.RequestToggleAudienceListSheet)
        }
        binding.audienceCountText.setOnClickListener {
            publishDomain(DomainEvent.RequestToggleAudienceListSheet)
        }
        binding.closeRoomButton.setOnClickListener {
            requireStore().reduce(TopBarIntent.ClickCloseRoom)
        }
        binding.noticeTitleText.setOnClickListener {
            publishDomain(DomainEvent.RequestToggleRoomNotice)
        }
        binding.hivEarningText.setOnClickListener {
            if (moduleRoomId.isBlank()) return@setOnClickListener
            // Income screen opens only when the room id is set and the context is itself an
            // Activity.
            val act = context as? Activity ?: return@setOnClickListener
            LiveRoomIncomeActivity.actionStart(act, moduleRoomId)
        }
        // Repaints the connection dot from the cached state.
        bindImConnectState(imConnectState)
        binding.hotRankText.setOnClickListener {
            publishDomain(DomainEvent.RequestToggleHotRankSheet)
        }
        binding.contributionRankText.setOnClickListener {
            publishDomain(DomainEvent.RequestToggleContributionRankSheet)
        }
        binding.attentionText.setOnClickListener {
            handleFollowClick()
        }
    }

    override fun onHostDestroyed() {
        // The refresh job is cancelled before the scope's job; nulling the scope makes later
        // scheduleAudienceRefresh calls return early.
        audienceRefreshJob?.cancel()
        audienceRefreshJob = null
        topBarJob?.cancel()
        topBarJob = null
        topBarScope = null
        stopDurationTicker()
        lastAudienceUrls = null
        super.onHostDestroyed()
    }

    @SuppressLint("SetTextI18n")
    override fun renderState(state: TopBarState) {
        FrescoLoader.loadImageWithHierarchy(binding.hostAvatar, state.hostAvatar)
        bindHeadWear(state)
        // Measured on a post so the avatar's layout is current.
        publishHostAnchorIfChanged()
        binding.nameText.text = state.hostNickname
        // Falls back to the module's room id while the state's display number is blank.
        binding.roomIdText.text = if (state.roomNumber.isBlank()) {
            moduleRoomId
        } else {
            state.roomNumber
        }
        bindFollow(state)
        binding.audienceCountText.text = state.audienceCountText
        // The pile updates only after the first audience sync and only when the URL list changed;
        // it is copied into an ArrayList for setUrls.
        if (state.audienceSynced && lastAudienceUrls != state.pileAvatarUrls) {
            binding.audienceList.setUrls(ArrayList(state.pileAvatarUrls))
            lastAudienceUrls = state.pileAvatarUrls
        }
        binding.hivEarningText.visibility =
            if (state.meIsHost) View.VISIBLE else View.GONE
        // A blank or whitespace-only title shows the default topic string.
        binding.noticeTitleText.text = state.roomNoticeTitle.trim().ifEmpty {
            AppUtils.getStringById(R.string.live_room_topic_title)
        }
        // Opposite of the earnings entry: the host sees earnings, viewers see the notice title.
        binding.noticeTitleText.visibility =
            if (state.meIsHost) View.GONE else View.VISIBLE
        binding.contributionRankText.text = state.contributionText
        binding.hotRankText.text = state.hotRankText.takeIf { !it.isBlank() }
            ?: AppUtils.getStringById(R.string.rank_not_on_board)
        val showDuration = state.meIsHost
        binding.liveTimeRow.visibility = if (showDuration) View.VISIBLE else View.GONE
        // The ticker captures its base only when starting, so later changes to liveDurationSecBase
        // are ignored until it is stopped and restarted.
        if (state.roomOnLive && showDuration) {
            if (!durationTickerRunning) {
                durationBaseSec = state.liveDurationSecBase
                durationAnchorElapsed = SystemClock.elapsedRealtime()
                durationTickerRunning = true
                // sec is 0 here because the anchor was just taken; this paints the value at once
                // instead of waiting a second.
                val sec = (SystemClock.elapsedRealtime() - durationAnchorElapsed) / 1000L
                binding.liveTotalTimeText.text = formatLiveHms(durationBaseSec + sec)
                post(durationRunnable)
            }
        } else {
            // Not live or not host stops the ticker; the host then sees zeros.
            stopDurationTicker()
            if (showDuration) {
                binding.liveTotalTimeText.text = "00:00:00"
            }
        }
    }

    private fun bindImConnectState(state: Int) {
        binding.connectStateView.visibility = View.VISIBLE
        // States 1 and 2 each get their own colour; every other value, including the initial 0,
        // shares the third.
        val color = when (state) {
            1 -> 0xFFFF3737.toInt()
            2 -> 0xFFFFCE37.toInt()
            else -> 0xFF29EB80.toInt()
        }
        binding.connectStateView.setSolid(color)
    }

    private fun bindFollow(state: TopBarState) {
        // The follow button is hidden for the host and when collectFlg is "Y" in any case, and
        // shown otherwise.
        if (state.meIsHost) {
            binding.attentionText.visibility = View.GONE
            return
        }
        if ("Y".equals(state.collectFlg, ignoreCase = true)) {
            binding.attentionText.visibility = View.GONE
            return
        }
        binding.attentionText.visibility = View.VISIBLE
        binding.attentionText.text = AppUtils.getStringById(R.string.follow)
    }

    private fun bindHeadWear(state: TopBarState) {
        // A blank frame id counts as "0". The view is hidden only when the id is "0" and both
        // sources are empty, so id "12" with empty sources still calls setAvatarFrame("", "").
        // INVISIBLE keeps the view's layout space.
        val frameId = state.hostAvatarFrameId.trim().ifBlank { "0" }
        val src = state.hostFrameSource.trim()
        val svga = state.hostFrameSvga.trim()
        if (frameId == "0" && src.isEmpty() && svga.isEmpty()) {
            binding.headWearView.visibility = View.INVISIBLE
            binding.headWearView.clear()
        } else {
            binding.headWearView.visibility = View.VISIBLE
            binding.headWearView.setAvatarFrame(src, svga)
        }
    }

    /**
     * Rank "3" with no hot value gives "3"; both empty gives the not-on-board string; both present
     * gives the rank, two spaces, then the setTwoPoints hot value.
     */
    private fun formatHotRank(rankIndex: String?, hotValue: String?): String {
        val r = rankIndex?.trim().orEmpty()
        val h = hotValue?.trim().orEmpty()
        return when {
            r.isEmpty() && h.isEmpty() ->
                AppUtils.getStringById(R.string.rank_not_on_board)
            r.isEmpty() -> DensityUtils.setTwoPoints(h)
            h.isEmpty() -> r
            else -> "$r  ${DensityUtils.setTwoPoints(h)}"
        }
    }

    /**
     * Negatives clamp to zero and hours are not capped: 3725 becomes 01:02:05 and 360000 becomes
     * 100:00:00.
     */
    private fun formatLiveHms(totalSec: Long): String {
        val s = totalSec.coerceAtLeast(0L)
        val h = s / 3600L
        val m = (s % 3600L) / 60L
        val sec = s % 60L
        return String.format("%02d:%02d:%02d", h, m, sec)
    }

    private fun handleFollowClick() {
        // These guards repeat bindFollow's rules, so a tap never runs while the button would be
        // hidden.
        if (context !is Activity) return
        val st = store?.state?.value ?: return
        if (st.meIsHost) return
        if ("Y".equals(st.collectFlg, ignoreCase = true)) return
        HnUserControl.getInstance().setRoomCollect(
            st.collectFlg,
            moduleRoomId,
            object : HnUserControl.UserOperationListener {
                override fun onError(code: Int, message: String?) {
                    if (!message.isNullOrBlank()) {
                        // The error toast is shown only when a message is present.
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onSuccess(collectFlg: String?, isAdmin: String?, obj: Any?) {
                    // The new flag comes from the isAdmin argument: "Y" in any case yields "N",
                    // and anything else, null included, yields "Y".
                    val newFlg = if ("Y".equals(isAdmin, ignoreCase = true)) "N" else "Y"
                    requireStore().reduce(TopBarIntent.ApplyCollectFlg(newFlg))
                }
            },
        )
    }

    private fun onAudiencePresenceChanged(userId: String, roomOnlineCount: Int?) {
        // Events about the local user do not apply their online count, but every call still
        // schedules a refresh.
        if (!userId.isBlank() && HnUserControl.getInstance().isSelf(userId)) {
            // 本地加入/离开不单独提升人数
        } else if (roomOnlineCount != null) {
            requireStore().reduce(TopBarIntent.ApplyRoomOnlineCount(roomOnlineCount))
        }
        scheduleAudienceRefresh()
    }

    private fun publishHostAnchorIfChanged() {
        binding.hostAvatar.post {
            val loc = IntArray(2)
            binding.hostAvatar.getLocationInWindow(loc)
            // Centre of the avatar in window coordinates, published only when it differs from the
            // last one sent.
            val cx = loc[0] + binding.hostAvatar.width / 2
            val cy = loc[1] + binding.hostAvatar.height / 2
            if (cx == lastHostAnchorX && cy == lastHostAnchorY) return@post
            lastHostAnchorX = cx
            lastHostAnchorY = cy
            publishDomain(DomainEvent.HostAvatarAnchorChanged(cx, cy))
        }
    }

    private fun scheduleAudienceRefresh() {
        // Debounce: each call cancels the pending fetch and waits 380 ms, so a burst of joins
        // within that window produces one request.
        if (moduleRoomId.isBlank()) return
        audienceRefreshJob?.cancel()
        val scope = topBarScope ?: return
        audienceRefreshJob = scope.launch {
            delay(380L)
            // A new repository per fetch; the fetch runs on IO and the reduce runs back on the
            // main scope.
            val repo = TopBarRepository()
            val result = withContext(Dispatchers.IO) {
                repo.fetchAudienceTop3(moduleRoomId)
            }
            requireStore().reduce(
                TopBarIntent.AudienceSynced(
                    result.top3AvatarUrls,
                    result.serverOnlineCount,
                ),
            )
        }
    }

    private fun stopDurationTicker() {
        // Removing the callbacks and clearing the flag lets the next live render restart with a
        // fresh base and anchor.
        removeCallbacks(durationRunnable)
        durationTickerRunning = false
    }

    override fun onRoomSession(session: RoomSession) {
        // The session is reduced before the refresh, so the audience fetch follows the new session
        // state.
        requireStore().reduce(TopBarIntent.ApplyRoomSession(session))
        scheduleAudienceRefresh()
    }

    override fun handleEffect(effect: TopBarEffect) {
        when (effect) {
            // A close tap goes through the store as ClickCloseRoom and returns here as this effect
            // before being forwarded as a domain event.
            TopBarEffect.RequestCloseRoom.INSTANCE -> publishDomain(DomainEvent.RequestCloseRoom)
        }
    }
}
