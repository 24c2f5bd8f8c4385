/*
 * Drives the gift-sending sheet of a live room: it loads the gift catalogue into category tabs
 * over a ViewPager, can switch to a backpack list, sends the selected gift through
 * SendGiftRepository and shows a coin or score balance line. User actions become SendGifIntent
 * values reduced by the store, and renderState copies the resulting state into local fields that
 * the send and balance code read. Gift selection and balance changes arrive as EventBus events,
 * which are subscribed only between onHostStarted and onHostStopped. After a combo-capable single
 * send succeeds, the combo button moves onto this overlay and a two-second countdown runs. When
 * the countdown expires, the sheet is closed and a layout reset is left pending for the next
 * presentation.
 */
package com.bellenor.live.newcore.ui.overlay.sendgift

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.image.FrescoLoader
import app.ui.binding.SendGiftOverlayBinding
import app.ui.tab.OnTabSelectListener
import app.util.AppUtils
import app.util.DensityUtils
import app.util.ToastUtils
import com.hn.library.control.HnUserControl
import com.hn.library.recycler.HnLinearLayoutManager
import com.seldarel.event.EventBusBean
import com.seldarel.event.HnGiftEvent
import com.seldarel.model.HnGiftBackpackModel
import com.seldarel.model.HnGiftListModel
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleView
import com.bellenor.live.newcore.base.ModuleRuntime
import com.bellenor.live.newcore.base.ModuleSkeletonHost
import com.bellenor.live.newcore.base.Store
import com.bellenor.live.ui.account.recharge.RechargeMviActivity
import com.bellenor.live.ui.gift.HnGiftWallEvent
import com.bellenor.live.ui.gift.HnSendGiftModel
import com.bellenor.live.ui.gift.adapter.HnGiftBackpackAdapter
import com.bellenor.live.ui.gift.adapter.HnRecyclerIndicatorAdapter
import com.bellenor.live.ui.gift.dialog.HnGiftSendNumPopWindow
import com.bellenor.live.ui.gift.fragment.HnGiftPagerFragment
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.util.ColorUtils
import user.coin.CoinEvents
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.os.CountDownTimer

/**
 * 送礼 overlay：礼物索引、背包、发送与连击、底部余额栏。
 */
class SendGiftOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseModuleView<SendGifIntent, SendGifState, SendGifEffect>(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so every child view exists from construction and
     * initUi can wire listeners before any layout pass.
     */
    internal val binding: SendGiftOverlayBinding =
        SendGiftOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created once per view; its calls are consumed through onSuccess and onFailure, so the view
     * never sees a thrown failure from a normal request path.
     */
    internal val repository: SendGiftRepository = SendGiftRepository()

    /**
     * Runs on the main dispatcher, so coroutine bodies update views directly. SupervisorJob keeps
     * one failed request from cancelling the others. The scope is cancelled in onHostDestroyed.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Parallel to tabCategoryIds and fragments: all three are cleared and refilled together in
     * bindGiftTabs, so index i is the same category in each.
     */
    private val tabTitles = ArrayList<String>()
    /**
     * Read by isCoinGiftForCurrentTab at the ViewPager's current index to decide between the coin
     * and score balance.
     */
    private val tabCategoryIds = ArrayList<String>()
    /**
     * Backing list of FragmentPagerListAdapter; the adapter reads it live, so its count follows
     * whatever bindGiftTabs last stored here.
     */
    private val fragments = ArrayList<HnGiftPagerFragment>()
    /**
     * Replaced on every bindBackpack call; used to clear the highlighted backpack item when the
     * selection moves elsewhere.
     */
    private var backpackAdapter: HnGiftBackpackAdapter? = null
    private var backpackIndicatorAdapter: HnRecyclerIndicatorAdapter? = null

    /**
     * Set once in createStore and passed to every repository request.
     */
    private var roomId: String = ""
    private var targetUserId: String = ""
    /**
     * Mirrors store state; overwritten on each renderState call.
     */
    private var sendCount: Long = 1L
    private var doubleHitCount: Int = 1
    /**
     * Written only by applySendButtonUi; sendGift guards on the store's isSending instead of this
     * field.
     */
    private var isSending = false
    private var backpackMode = false
    /**
     * Also assigned directly in onGiftEventHandle, so balance code sees the new gift before the
     * next render.
     */
    private var selectedGift: HnGiftEvent? = null

    /**
     * Last non-blank coin string seen, kept so a later blank value from HnUserControl does not
     * blank the label.
     */
    private var cachedUserCoin: String = ""
    private var cachedUserScore: String = ""

    private var targetUserName: String = ""
    private var targetUserAvatar: String = ""

    /** 连击倒计时 */
    private var doubleHitTimer: CountDownTimer? = null
    /**
     * Loaded lazily by ensureDoubleHitAnimation and reused for every combo pulse.
     */
    private var doubleHitAnim: ScaleAnimation? = null
    /**
     * Becomes true after the first bindGiftTabs that finds a non-empty category; nothing in this
     * class sets it back to false.
     */
    private var giftTabsBound = false
    /**
     * Set before the index request is launched and cleared in its finally block, so overlapping
     * calls to loadGiftIndex return early.
     */
    internal var giftIndexLoading = false
    /** 仅连击条可见（送数栏隐藏） */
    internal var isDoubleHitOnlyMode = false
    /** 进入连击模式时搬到 overlay 底部，退出时移回 contentArea */
    private var doubleHitOriginalParent: ViewGroup? = null
    /**
     * Saved with doubleHitOriginalParent so detachDoubleHitFromOverlayBottom can put the combo bar
     * back exactly where the layout had it.
     */
    private var doubleHitOriginalLayoutParams: ViewGroup.LayoutParams? = null
    /** 连击结束后，下次 sheetPanel 显示前须恢复礼物格高度与 tab 布局 */
    private var pendingGiftPanelLayoutReset = false

    /** 送礼数量选择弹窗 */
    private var numPopWindow: HnGiftSendNumPopWindow? = null
    /**
     * Zero until ensureGiftContentAreaHeightCached fills it with 300dp in pixels.
     */
    private var giftContentAreaHeightPx = 0

    /** 收起礼物面板 */
    var onCloseSheet: () -> Unit = {}
    /** 连击会话结束时立即收起礼物面板 */
    var onCloseSheetImmediate: () -> Unit = {}
    /** 送礼成功回调 */
    var onGiftSendSuccess: (HnSendGiftModel) -> Unit = {}

    /**
     * Captures the room id and seeds the store with a blank target user; the real target arrives
     * later through bindTargetUser.
     */
    override fun createStore(runtime: ModuleRuntime): Store<SendGifIntent, SendGifState, SendGifEffect> {
        roomId = runtime.roomId
        val store = SendGifStore()
        store.reduce(
            SendGifIntent.Init(
                roomId = roomId,
                targetUserId = "",
                targetUserName = "",
                targetUserAvatar = "",
            ),
        )
        return store
    }

    /**
     * Wires listeners and skeleton slots once per host creation.
     */
    override fun onHostCreated() {
        super.onHostCreated()
        initUi()
    }

    /**
     * EventBus rejects a second registration of the same subscriber, hence the isRegistered guard.
     * The silent preload then lets the catalogue be ready before the sheet opens.
     */
    override fun onHostStarted() {
        super.onHostStarted()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        preloadGiftIndexIfNeeded()
    }

    /**
     * Unregisters before the base class stops, so no event handler runs against a stopped host.
     */
    override fun onHostStopped() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onHostStopped()
    }

    /**
     * The timer is cancelled first so its onFinish cannot post a session end after teardown;
     * cancelling the scope then stops any request still in flight.
     */
    override fun onHostDestroyed() {
        cancelDoubleHitTimer()
        ioScope.cancel()
        super.onHostDestroyed()
    }

    /**
     * The panel is reset first. If tabs are unbound and a preload is running, only the skeletons
     * are shown, because a new load would return early; with no load running, a skeleton-backed
     * load starts. Bound tabs are returned to the first page.
     */
    override fun onSheetPresented() {
        onGiftPanelPresented()
        if (!giftTabsBound) {
            if (giftIndexLoading) {
                skeletonHost.show(SKEL_GIFT_TABS, SKEL_GIFT_GRID)
            } else {
                loadGiftIndex(true)
            }
        } else {
            ensureFirstGiftTabSelected()
        }
        if (backpackMode) {
            loadBackpack()
        }
    }

    /**
     * Copies store state into the local fields, then refreshes the send button, count text,
     * backpack toggle and target header from them.
     */
    override fun renderState(state: SendGifState) {
        sendCount = state.sendCount
        backpackMode = state.backpackMode
        doubleHitCount = state.doubleHitCount
        selectedGift = state.selectedGift
        targetUserId = state.targetUserId
        targetUserName = state.targetUserName
        targetUserAvatar = state.targetUserAvatar
        applySendButtonUi(state.isSending)

        binding.mTvSendNum.setText(sendCount.toString())
        binding.mTvBackpack.isSelected = backpackMode
        binding.mLoadingLayout.visibility = if (backpackMode) VISIBLE else GONE
        // The pager stays hidden in backpack mode and also before tabs are bound, leaving room for
        // the backpack list or the skeleton.
        binding.mViewPager.visibility = if (backpackMode || !giftTabsBound) GONE else VISIBLE
        if (backpackMode) {
            skeletonHost.hide(SKEL_GIFT_TABS, SKEL_GIFT_GRID)
        }

        // A blank target name falls back to a string resource.
        binding.mTvUserName.text = targetUserName.ifBlank { context.getString(R.string.newcore_send_gift_current_host) }
        if (targetUserAvatar.isNotBlank()) {
            FrescoLoader.loadImageWithHierarchy(binding.mIvUserHead, targetUserAvatar)
        } else {
            FrescoLoader.loadImageWithHierarchy(binding.mIvUserHead, "")
        }
    }

    override fun stateCollectLatest(): Boolean = false

    /**
     * forceUpdate is passed to the store unchanged; how it is applied is decided by the store's
     * reducer.
     */
    fun bindTargetUser(userId: String, userName: String, userAvatar: String, forceUpdate: Boolean = false) {
        requireStore().reduce(SendGifIntent.UpdateTargetUser(userId, userName, userAvatar, forceUpdate))
    }

    /**
     * Returns before any reset when the context is not an AppCompatActivity. Otherwise it clears
     * the sending flag, stops the combo timer and restores the layout if combo mode is still on or
     * finishDoubleHitSession left a reset pending. It then forces the gift-tab mode back onto the
     * first tab.
     */
    fun onGiftPanelPresented() {
        val activity = context as? AppCompatActivity ?: return
        requireStore().reduce(SendGifIntent.Sending(false))
        cancelDoubleHitTimer()

        if (isDoubleHitOnlyMode || pendingGiftPanelLayoutReset) {
            pendingGiftPanelLayoutReset = false
            resetGiftPanelLayoutFully()
        }

        requireStore().reduce(SendGifIntent.ChangeBackpackMode(false))
        binding.mTvBackpack.isSelected = false
        binding.mLoadingLayout.visibility = GONE
        binding.mViewPager.visibility = if (giftTabsBound) VISIBLE else GONE
        val adapter = binding.mViewPager.adapter
        // Only moves to page 0 when the pager actually has pages, e.g. not before the first
        // catalogue bind.
        if ((adapter?.count ?: 0) > 0) {
            binding.mSlidTab.setCurrentTab(0, false)
            binding.mViewPager.setCurrentItem(0, false)
        }
        // Undoes the dimmed tab colours that the backpack button applies.
        applyGiftTabStripAccentColors(activity)
        syncSendButtonUi()
    }

    /**
     * Does the full layout reset now, so any pending reset flag is dropped rather than repeated at
     * the next presentation.
     */
    fun resetAfterSheetDismissed() {
        requireStore().reduce(SendGifIntent.Sending(false))
        pendingGiftPanelLayoutReset = false
        resetGiftPanelLayoutFully()
        syncSendButtonUi()
    }

    /** 礼物墙提示栏显隐 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftWallEvent(event: HnGiftWallEvent) {
        // The hint banner follows event.isShow. Text and logo are only updated while it is shown.
        binding.rlHintRoot.visibility = if (event.isShow) VISIBLE else GONE
        if (event.isShow) {
            binding.tvHintText.text = event.hint
            val logo = event.title_gift_logo
            // An empty logo keeps whatever image the view already had.
            if (!logo.isNullOrEmpty()) {
                FrescoLoader.loadImageWithHierarchy(binding.fivGiftLogo, logo)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftEventHandle(event: HnGiftEvent) {
        // Picking a gift during a combo ends that combo: the timer stops and the normal layout,
        // including the send button, comes back.
        if (isDoubleHitOnlyMode || binding.mLlDoubleHit.visibility == VISIBLE) {
            cancelDoubleHitTimer()
            resetGiftPanelLayoutFully()
        }
        if (binding.mTvSend.visibility != VISIBLE) {
            binding.mTvSend.visibility = VISIBLE
        }
        requireStore().reduce(SendGifIntent.SelectGift(event))
        // The combo counter restarts at 1 for the newly selected gift.
        requireStore().reduce(SendGifIntent.ChangeDoubleHitCount(1))
        // Assigned directly so refreshBalanceLine below already reads the new gift.
        selectedGift = event
        refreshBalanceLine()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCoinUpdated(event: EventBusBean) {
        // Only these two event types refresh the balance; every other EventBusBean is ignored
        // here.
        if (event.type != "user_coin_updated" && event.type != "recharge") return
        refreshBalanceLine()
    }

    private fun initUi() {
        // Each slot pairs a placeholder container and layout with the content views it stands in
        // for; the two keys are later shown and hidden together.
        skeletonHost.register(
            ModuleSkeletonHost.Slot(
                key = SKEL_GIFT_TABS,
                container = binding.mGiftTabSkeleton,
                layoutRes = R.layout.skeleton_send_gift_tabs,
                contentViews = listOf(binding.mSlidTab),
            ),
            ModuleSkeletonHost.Slot(
                key = SKEL_GIFT_GRID,
                container = binding.mGiftSkeletonContainer,
                layoutRes = R.layout.skeleton_send_gift_grid,
                contentViews = listOf(binding.mViewPager),
            ),
        )

        // Hides the scrawl entry and shows the target-user row for this overlay.
        binding.root.requireViewById<TextView>(R.id.mTvToScrawl).visibility = GONE
        binding.rlMicRoot.visibility = VISIBLE

        // If the font asset cannot be loaded, the counter keeps its default typeface.
        runCatching {
            binding.mTvDoubleHit.typeface = Typeface.createFromAsset(context.assets, "fonts/DIN_Alternate_Bold.ttf")
        }

        binding.mRlTop.setOnClickListener { onCloseSheet() }

        // Ignored when already in backpack mode. The current selection is cleared where it lives:
        // in the backpack adapter for backpack gifts, or by posting "clearSelect" for pager gifts.
        // The tab strip is then dimmed so no category looks active, and any combo is ended.
        binding.mTvBackpack.setOnClickListener {
            if (backpackMode) return@setOnClickListener
            val activity = context as? AppCompatActivity ?: return@setOnClickListener
            selectedGift?.let { gift ->
                if (gift.isBackpack) {
                    backpackAdapter?.clearSelected(selectedGift?.giftId.orEmpty())
                } else {
                    EventBus.getDefault().post(EventBusBean(0, "clearSelect", ""))
                }
            }
            requireStore().reduce(SendGifIntent.SelectGift(null))
            requireStore().reduce(SendGifIntent.ChangeBackpackMode(true))
            binding.mTvBackpack.isSelected = true
            skeletonHost.hide(SKEL_GIFT_TABS, SKEL_GIFT_GRID)
            binding.mSlidTab.setTextSelectColor(ColorUtils.getColor(activity, R.color.comm_text_color_white_t60))
            binding.mSlidTab.setIndicatorColor(ColorUtils.getColor(activity, R.color.transparent))
            setDoubleViewGone()
            loadBackpack()
        }

        binding.mTvSend.setOnClickListener { sendGift(false) }
        binding.mLlDoubleHit.setOnClickListener { sendGift(true) }

        // Integral gifts open the sign-in and task screen; every other case, including no
        // selection, opens recharge.
        binding.mTvToRecharge.setOnClickListener {
            if (selectedGift?.isIntegral() == true) {
                HnMineSignAndTaskActivity.launch(context as AppCompatActivity)
            } else {
                RechargeMviActivity.launch(context as AppCompatActivity)
            }
        }
        binding.mTvToExchange.visibility = GONE

        // The arrow rotates open and the popup is reset to the current count. Showing is posted,
        // so it runs after the click has been handled.
        binding.mIvSelectNum.setOnClickListener { anchor ->
            rotateSelectNumArrow(true)
            ensureNumPopup().resetType(sendCount)
            anchor.post { showSendNumPopupAnchoredToArrow(anchor) }
        }

        // Committed when the field loses focus. Empty or non-numeric text becomes 1, while zero or
        // negative values are clamped later in sendGift.
        binding.mTvSendNum.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val n = binding.mTvSendNum.text?.toString()?.toLongOrNull() ?: 1L
                requireStore().reduce(SendGifIntent.ChangeSendCount(n))
            }
        }

        binding.mRecyclerBackpack.layoutManager = HnLinearLayoutManager(context, 1, false)
        binding.mRecyclerBackpackIndicator.layoutManager = HnLinearLayoutManager(context, 1, false)
    }

    /**
     * Creates the popup once. A picked number is clamped to at least 1 for the store, but the text
     * field shows the number as picked; dismissing rotates the arrow back.
     */
    private fun ensureNumPopup(): HnGiftSendNumPopWindow {
        val activity = context as AppCompatActivity
        if (numPopWindow == null) {
            numPopWindow = HnGiftSendNumPopWindow(activity, sendCount).apply {
                setOnItemClickListener { number ->
                    val n = number.toLong().coerceAtLeast(1L)
                    requireStore().reduce(SendGifIntent.ChangeSendCount(n))
                    binding.mTvSendNum.setText(number.toString())
                }
                setOnDismissListener { rotateSelectNumArrow(false) }
            }
        }
        return numPopWindow!!
    }

    /**
     * Measures the popup with unspecified specs to get its natural size and gives up if either
     * side is zero, then centres it horizontally above the anchor with a gap.
     */
    private fun showSendNumPopupAnchoredToArrow(view: View) {
        val popup = numPopWindow ?: return
        val activity = context as? AppCompatActivity ?: return
        if (popup.isShowing) popup.dismiss()
        popup.contentView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        val popupWidth = popup.contentView.measuredWidth
        val popupHeight = popup.contentView.measuredHeight
        if (popupWidth <= 0 || popupHeight <= 0) return

        // 8dp in pixels with a floor of 4: density 3 gives 24px, density 0.4 gives 3 and is raised
        // to 4.
        val gapPx = (resources.displayMetrics.density * 8).toInt().coerceAtLeast(4)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Centres on the anchor: anchor x 300 and width 40 with a popup width 200 gives 300 + (40
        // - 200) / 2 = 220.
        val x = location[0] + (view.width - popupWidth) / 2
        val y = location[1] - popupHeight - gapPx
        // Both coordinates are clamped at 0, so a popup taller than the space above the anchor is
        // pinned to the top of the window.
        popup.showAtLocation(
            activity.window.decorView,
            Gravity.NO_GRAVITY,
            x.coerceAtLeast(0),
            y.coerceAtLeast(0),
        )
    }

    /**
     * Opening turns the arrow from 0° to 180° and closing from 180° to 360°, both about its
     * centre. fillAfter holds the open pose; after closing, the animation is cleared, which leaves
     * the same upright look as 360°.
     */
    private fun rotateSelectNumArrow(opening: Boolean) {
        val ra = RotateAnimation(
            if (opening) 0f else 180f,
            if (opening) 180f else 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
        )
        ra.repeatCount = 0
        ra.duration = 200
        ra.fillAfter = true
        ra.interpolator = LinearInterpolator()
        ra.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (!opening) binding.mIvSelectNum.clearAnimation()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.mIvSelectNum.startAnimation(ra)
    }

    /**
     * Fetches the backpack on the main-thread scope and rebinds on success; a failure shows the
     * error message or a fallback string.
     */
    private fun loadBackpack() {
        ioScope.launch {
            repository.getGiftBackpack(true, roomId)
                .onSuccess { model -> bindBackpack(model) }
                .onFailure { e ->
                    ToastUtils.displayToast(e.message ?: context.getString(R.string.newcore_send_gift_request_failed))
                }
        }
    }

    /**
     * A new adapter is built on every load. A page indicator appears only beyond 8 items, with one
     * entry per 8 items rounded up.
     */
    private fun bindBackpack(model: HnGiftBackpackModel) {
        val list = model.d?.list.orEmpty()
        val adapter = HnGiftBackpackAdapter(list)
        backpackAdapter = adapter
        binding.mRecyclerBackpack.adapter = adapter

        if (list.size > 8) {
            // Ceiling division by 8: 9 items give (9 + 7) / 8 = 2 entries, and 17 items give 3.
            val indicatorCount = (list.size + 7) / 8
            val indicators = ArrayList<String>(indicatorCount)
            for (i in 1..indicatorCount) indicators.add(i.toString())
            backpackIndicatorAdapter = HnRecyclerIndicatorAdapter(indicators)
            binding.mRecyclerBackpackIndicator.adapter = backpackIndicatorAdapter
            binding.mRecyclerBackpackIndicator.visibility = VISIBLE
        } else {
            binding.mRecyclerBackpackIndicator.visibility = GONE
        }
    }

    /**
     * Runs from onHostStarted without a skeleton, so a failed preload shows no toast and the next
     * onSheetPresented retries.
     */
    private fun preloadGiftIndexIfNeeded() {
        if (giftTabsBound || giftIndexLoading) return
        loadGiftIndex(showSkeleton = false)
    }

    /**
     * The flag is set before launching, so a second call in the same frame returns at the guard. A
     * failure leaves giftTabsBound false, which lets the next presentation try again.
     */
    private fun loadGiftIndex(showSkeleton: Boolean = true) {
        if (giftTabsBound || giftIndexLoading) return
        giftIndexLoading = true
        ioScope.launch {
            try {
                val result = if (showSkeleton) {
                    // With showSkeleton, the request runs inside withSkeleton on both skeleton
                    // keys.
                    skeletonHost.withSkeleton(SKEL_GIFT_TABS, SKEL_GIFT_GRID) {
                        repository.getGiftIndex(true)
                    }
                } else {
                    repository.getGiftIndex(true)
                }
                result.onSuccess { model -> bindGiftTabs(model) }
                    .onFailure { e ->
                        if (showSkeleton) {
                            ToastUtils.displayToast(
                                e.message ?: context.getString(R.string.newcore_send_gift_request_failed),
                            )
                        }
                    }
            } finally {
                // Reached on success, failure and cancellation alike, so the loading guard cannot
                // stay stuck.
                giftIndexLoading = false
            }
        }
    }

    /**
     * Categories without items are dropped. If none remain, it returns without touching the
     * existing tabs, so a first empty catalogue leaves giftTabsBound false. Otherwise the three
     * parallel lists are rebuilt together.
     */
    internal fun bindGiftTabs(model: HnGiftListModel) {
        val gifts = model.d?.gift.orEmpty()
            .filter { !it.items.isNullOrEmpty() }
        if (gifts.isEmpty()) return

        tabTitles.clear()
        tabCategoryIds.clear()
        fragments.clear()
        gifts.forEach { item ->
            tabTitles.add(item.category_name.orEmpty())
            tabCategoryIds.add(item.category_id.orEmpty())
            fragments.add(
                HnGiftPagerFragment.newInstance(
                    item.items,
                    false,
                    item.category_id.orEmpty(),
                ),
            )
        }

        // Balances from the catalogue response are written to HnUserControl without posting a coin
        // event.
        syncBalanceFromGiftIndex(model.d?.user_coin, model.d?.user_score)

        // A hard cast: binding tabs requires the context to be an AppCompatActivity.
        val activity = context as AppCompatActivity
        val fm = activity.supportFragmentManager
        // Clears old page fragments from the activity's manager before the new adapter adds its
        // own.
        detachStaleGiftPagerFragments(fm)
        // Dropping the old adapter first makes the pager rebuild from scratch. The page limit
        // equals the number of categories, so every category fragment stays alive while swiping.
        binding.mViewPager.adapter = null
        binding.mViewPager.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        binding.mViewPager.adapter = FragmentPagerListAdapter(fm)
        binding.mSlidTab.setViewPager(binding.mViewPager)

        // Both select and reselect route through exitBackpackViaCategoryTab, so tapping the
        // already current tab still leaves backpack mode.
        binding.mSlidTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                exitBackpackViaCategoryTab(position)
            }

            override fun onTabReselect(position: Int) {
                exitBackpackViaCategoryTab(position)
            }
        })

        // A page change can switch between coin and score categories, so the balance line is
        // recomputed.
        binding.mViewPager.addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    refreshBalanceLine()
                }
            },
        )

        // Marked bound before the first-tab selection and colour steps below, which read the
        // now-populated adapter.
        giftTabsBound = true
        skeletonHost.hide(SKEL_GIFT_TABS, SKEL_GIFT_GRID)
        if (!backpackMode) {
            binding.mViewPager.visibility = VISIBLE
            binding.mLoadingLayout.visibility = GONE
        }
        ensureFirstGiftTabSelected()
        applyGiftTabStripAccentColors(activity)
        refreshBalanceLine()
    }

    /**
     * Leaves backpack mode when a category tab is tapped. Only a backpack selection is cleared; a
     * gift picked from a pager page survives. The pager is shown again and the tab and accent
     * colours are reapplied only when coming back from backpack mode or a hidden pager.
     */
    private fun exitBackpackViaCategoryTab(position: Int) {
        val activity = context as? AppCompatActivity ?: return
        binding.mTvBackpack.isSelected = false
        val wasBackpackMode = backpackMode
        if (wasBackpackMode) {
            requireStore().reduce(SendGifIntent.ChangeBackpackMode(false))
        }
        if (selectedGift?.isBackpack == true) {
            backpackAdapter?.clearSelected(selectedGift?.giftId.orEmpty())
            requireStore().reduce(SendGifIntent.SelectGift(null))
        }
        if (wasBackpackMode || binding.mViewPager.visibility != VISIBLE) {
            if (binding.mViewPager.visibility != VISIBLE) {
                binding.mViewPager.visibility = VISIBLE
                binding.mLoadingLayout.visibility = GONE
            }
            binding.mSlidTab.setCurrentTab(position)
            applyGiftTabStripAccentColors(activity)
        }
        refreshBalanceLine()
    }

    private fun applyGiftTabStripAccentColors(activity: AppCompatActivity) {
        val accent = ColorUtils.getColor(activity, R.color.colorAccent)
        binding.mSlidTab.setTextSelectColor(accent)
        binding.mSlidTab.setIndicatorColor(accent)
    }

    /**
     * Blank values keep the stored balance. The line is refreshed either way.
     */
    private fun syncBalanceFromGiftIndex(coin: String?, score: String?) {
        if (!coin.isNullOrBlank()) {
            HnUserControl.getInstance().setUserCoin(coin)
        }
        if (!score.isNullOrBlank()) {
            HnUserControl.getInstance().score = score
        }
        refreshBalanceLine()
    }

    /**
     * Unlike syncBalanceFromGiftIndex, this posts a coin-updated event, but only when at least one
     * of the two values was non-blank.
     */
    internal fun syncBalanceFromSendResult(coin: String?, score: String?) {
        var balanceChanged = false
        if (!coin.isNullOrBlank()) {
            HnUserControl.getInstance().setUserCoin(coin)
            balanceChanged = true
        }
        if (!score.isNullOrBlank()) {
            HnUserControl.getInstance().score = score
            balanceChanged = true
        }
        refreshBalanceLine()
        if (balanceChanged) {
            CoinEvents.postCoinUpdated()
        }
    }

    /**
     * Moves both pager and tab strip to page 0 without animation; does nothing before any pages
     * exist.
     */
    private fun ensureFirstGiftTabSelected() {
        val count = binding.mViewPager.adapter?.count ?: 0
        if (count <= 0) return
        binding.mViewPager.setCurrentItem(0, false)
        binding.mSlidTab.setCurrentTab(0, false)
    }

    /**
     * Removes every HnGiftPagerFragment held by the activity's fragment manager, not only those
     * created here. commitNow applies the removal before the new adapter adds fragments, and the
     * transaction is committed only when something was found.
     */
    private fun detachStaleGiftPagerFragments(fragmentManager: FragmentManager) {
        val tx = fragmentManager.beginTransaction()
        var removed = false
        fragmentManager.fragments.forEach { f ->
            if (f is HnGiftPagerFragment) {
                tx.remove(f)
                removed = true
            }
        }
        if (removed) tx.commitNow()
    }

    @Suppress("DEPRECATION")
    inner class FragmentPagerListAdapter(fm: FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): HnGiftPagerFragment = fragments[position]
        override fun getCount(): Int = fragments.size
        override fun getPageTitle(position: Int): CharSequence {
            // Guards the index against tabTitles, which can differ in size from fragments only
            // mid-rebuild.
            return if (position in tabTitles.indices) tabTitles[position] else ""
        }
    }

    /**
     * Ignored while the store reports a send in flight. It needs a selected gift and a target id,
     * and the count comes from the text field or else sendCount, with a floor of 1. A combo tap
     * bumps the counter and restarts the countdown before the request, e.g. counter 3 shows 4 at
     * once.
     */
    private fun sendGift(isDoubleHit: Boolean) {
        if (requireStore().state.value.isSending) return
        val gift = selectedGift ?: run {
            ToastUtils.displayToast(AppUtils.getStringById(R.string.please_select_gift))
            return
        }
        if (TextUtils.isEmpty(targetUserId)) {
            ToastUtils.displayToast(context.getString(R.string.newcore_send_gift_no_target))
            return
        }
        // Text "0" gives 0 and is raised to 1; text "abc" falls back to sendCount.
        val inputNum = binding.mTvSendNum.text?.toString()?.toLongOrNull() ?: sendCount
        val num = inputNum.coerceAtLeast(1L)
        requireStore().reduce(SendGifIntent.ChangeSendCount(num))
        // Combo is offered only for a combo-capable gift sent one at a time; sending 10 of it
        // closes the sheet on success instead.
        val canDouble = gift.isCanDouble() && num == 1L

        if (isDoubleHit) {
            val nextCount = doubleHitCount + 1
            requireStore().reduce(SendGifIntent.ChangeDoubleHitCount(nextCount))
            prepareContinueDoubleHit(nextCount)
        } else {
            requireStore().reduce(SendGifIntent.ChangeDoubleHitCount(1))
        }

        // Marked as sending before launch, so a second tap during the request hits the guard at
        // the top.
        requireStore().reduce(SendGifIntent.Sending(true))
        applySendButtonUi(true)
        ioScope.launch {
            try {
                // Backpack gifts go through the backpack endpoint with their backpack item id; all
                // others send by gift id.
                val result = if (gift.isBackpack) {
                    repository.sendBackpackGift(
                        roomId = roomId,
                        knapsackItemId = gift.giftBackpackId.orEmpty(),
                        userId = targetUserId,
                        num = num,
                        type = gift.getGiftType(),
                        category = gift.giftId.orEmpty(),
                        knapsackCategory = gift.knapsack_category,
                    )
                } else {
                    repository.sendGift(
                        roomId = roomId,
                        giftId = gift.giftId.orEmpty(),
                        userId = targetUserId,
                        num = num,
                        type = gift.getGiftType(),
                    )
                }

                // Cleared before the result is handled, so syncSendButtonUi in both branches sees
                // the request as finished.
                requireStore().reduce(SendGifIntent.Sending(false))
                result
                    .onSuccess { model ->
                        syncBalanceFromSendResult(model.d?.user_coin, model.d?.user_score)
                        onGiftSendSuccess(model)
                        ToastUtils.displayToast(AppUtils.getStringById(R.string.send_gift_success))
                        syncSendButtonUi()
                        // The first successful combo-capable send opens combo mode. Later combo
                        // taps already restarted the countdown, so nothing more is needed; a
                        // non-combo gift closes the sheet.
                        if (canDouble) {
                            if (!isDoubleHit) prepareFirstDoubleHit()
                        } else {
                            onCloseSheet()
                        }
                    }
                    .onFailure { e ->
                        syncSendButtonUi()
                        ToastUtils.displayToast(
                            e.message ?: context.getString(R.string.newcore_send_gift_request_failed),
                        )
                        // A failed send inside or starting a combo tears the combo down and
                        // restores the full layout.
                        if (canDouble || isDoubleHitOnlyMode) {
                            cancelDoubleHitTimer()
                            setDoubleViewGone()
                        }
                    }
            } catch (_: Exception) {
                // An exception escaping the repository call only restores the button state; no
                // toast is shown.
                requireStore().reduce(SendGifIntent.Sending(false))
                syncSendButtonUi()
            }
        }
    }

    internal fun syncSendButtonUi() {
        // Uses the store's flag rather than the local field, so the button follows the store even
        // between renders.
        applySendButtonUi(requireStore().state.value.isSending)
    }

    /**
     * In combo-only mode the send button stays invisible and is just re-enabled once idle.
     * Otherwise it is marked selected when a gift is chosen, disabled while sending, and hidden
     * during a send unless the combo bar is showing.
     */
    private fun applySendButtonUi(sending: Boolean) {
        isSending = sending
        binding.mProgressLoading.visibility = if (sending) VISIBLE else GONE
        if (isDoubleHitOnlyMode) {
            binding.mTvSend.visibility = INVISIBLE
            if (!sending) binding.mTvSend.isEnabled = true
            return
        }
        binding.mTvSend.isSelected = selectedGift != null
        binding.mTvSend.isEnabled = !sending
        if (binding.mLlDoubleHit.visibility != VISIBLE) {
            binding.mTvSend.visibility = if (sending) INVISIBLE else VISIBLE
        }
    }

    /** 送礼成功后：显示首击连击条（overlay 底部右侧，不占礼物格高度） */
    internal fun prepareFirstDoubleHit() {
        // Combo mode is entered before the bar is shown, so the bar is already on the overlay. The
        // first-hit background hides the number, though the label is preset to "1".
        cancelDoubleHitTimer()
        enterDoubleHitOnlyMode()
        binding.mTvSend.visibility = INVISIBLE
        binding.mLlDoubleHit.visibility = VISIBLE
        binding.mTvDoubleHit.visibility = GONE
        binding.mLlDoubleHit.setBackgroundResource(R.drawable.icon_gift_double_click_first)
        ensureDoubleHitAnimation()?.let { binding.mLlDoubleHit.startAnimation(it) }
        binding.mTvDoubleHit.text = "1"
        binding.mProgressCircle.setPercent(0f)
        startDoubleHitCountdown()
    }

    /** 连击条点击后：累计数字并刷新 2s 倒计时 */
    private fun prepareContinueDoubleHit(count: Int) {
        // The old countdown is cancelled before the pulse and the new count, so a tap always
        // restarts the full two seconds.
        cancelDoubleHitTimer()
        ensureDoubleHitAnimation()?.let { binding.mLlDoubleHit.startAnimation(it) }
        binding.mLlDoubleHit.setBackgroundResource(R.drawable.icon_gift_double_click)
        binding.mTvDoubleHit.visibility = VISIBLE
        binding.mTvDoubleHit.text = count.toString()
        binding.mProgressCircle.setPercent(0f)
        startDoubleHitCountdown()
    }

    /**
     * Loaded once. Returns null when the resource is not a ScaleAnimation, and callers then skip
     * the pulse.
     */
    private fun ensureDoubleHitAnimation(): ScaleAnimation? {
        if (doubleHitAnim == null) {
            doubleHitAnim = AnimationUtils.loadAnimation(context, R.anim.gift_anim_once) as? ScaleAnimation
        }
        return doubleHitAnim
    }

    private fun startDoubleHitCountdown() {
        // Cancelling first keeps at most one countdown alive.
        cancelDoubleHitTimer()
        doubleHitTimer = DoubleHitTimeCount().also { it.start() }
    }

    internal fun cancelDoubleHitTimer() {
        // Safe to call repeatedly; it also nulls the field, which other code treats as no running
        // combo.
        doubleHitTimer?.cancel()
        doubleHitTimer = null
    }

    /** 取消连击计时并恢复礼物面板布局 */
    internal fun setDoubleViewGone() {
        // Posted, so the teardown runs on a later main-loop pass rather than inside the current
        // click or coroutine callback.
        binding.root.post {
            cancelDoubleHitTimer()
            resetGiftPanelLayoutFully()
        }
    }

    /** 连击倒计时结束：清理连击条并立即收起面板 */
    private fun finishDoubleHitSession() {
        // Posted like setDoubleViewGone. The layout is not restored here; the sheet closes
        // immediately and the reset waits for the next presentation.
        binding.root.post {
            cancelDoubleHitTimer()
            binding.mLlDoubleHit.clearAnimation()
            binding.mLlDoubleHit.visibility = GONE
            binding.mTvDoubleHit.visibility = GONE
            binding.mProgressCircle.setPercent(0f)
            isDoubleHitOnlyMode = false
            // 布局复位在下次 onGiftPanelPresented 开头执行
            pendingGiftPanelLayoutReset = true
            onCloseSheetImmediate()
        }
    }

    /**
     * 进入仅显示连击条的模式：隐藏送数栏，连击条移到 overlay 底部。
     */
    private fun enterDoubleHitOnlyMode() {
        // The flag makes this idempotent, so repeated calls do not re-detach the bar.
        if (isDoubleHitOnlyMode) return
        isDoubleHitOnlyMode = true
        binding.root.requireViewById<LinearLayout>(R.id.mLlSendNum).visibility = GONE
        attachDoubleHitToOverlayBottom()
        applyComboSheetLayout()
    }

    /**
     * 连击模式下面板高度包裹内容并贴底。
     */
    private fun applyComboSheetLayout() {
        // Applied only when this view sits in a FrameLayout; otherwise just a relayout is
        // requested.
        val lp = layoutParams as? FrameLayout.LayoutParams
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            layoutParams = lp
        }
        requestLayout()
    }

    /** 把连击条挂到 overlay（FrameLayout）右下角 */
    private fun attachDoubleHitToOverlayBottom() {
        // Moves the bar from its layout parent onto this overlay at 70dp square, bottom-end with
        // design margins. It keeps the old parent and params for detach, and does nothing if the
        // bar has no ViewGroup parent.
        val view = binding.mLlDoubleHit
        if (view.parent === this) return // 已经 attach 过
        val originalParent = view.parent as? ViewGroup ?: return
        doubleHitOriginalParent = originalParent
        doubleHitOriginalLayoutParams = view.layoutParams
        originalParent.removeView(view)
        val sizePx = resources.getDimensionPixelSize(R.dimen.dp_70)
        val lp = FrameLayout.LayoutParams(sizePx, sizePx).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            marginEnd = resources.getDimensionPixelSize(R.dimen.design_margin_s)
            bottomMargin = resources.getDimensionPixelSize(R.dimen.design_margin)
        }
        addView(view, lp)
        view.visibility = VISIBLE
    }

    /** 连击结束：把连击条移回原父布局（默认礼物内容区） */
    private fun detachDoubleHitFromOverlayBottom() {
        // Acts only while the bar is on this overlay. It returns the bar to its saved parent and
        // params, or else to the content area aligned bottom-end. The bar ends up GONE and the
        // saved references are cleared.
        val view = binding.mLlDoubleHit
        if (view.parent !== this) return
        removeView(view)
        val parent = doubleHitOriginalParent ?: binding.mRlGiftContentArea
        val lp = doubleHitOriginalLayoutParams ?: RelativeLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.dp_70),
            resources.getDimensionPixelSize(R.dimen.dp_70),
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            marginEnd = resources.getDimensionPixelSize(R.dimen.design_margin_s)
        }
        parent.addView(view, lp)
        view.visibility = GONE
        doubleHitOriginalParent = null
        doubleHitOriginalLayoutParams = null
    }

    /**
     * The bar is detached and the flag cleared first, so syncSendButtonUi at the end takes the
     * normal branch. It then restores sheet visibility, background and content height, and picks
     * backpack list, gift grid or neither.
     */
    private fun resetGiftPanelLayoutFully() {
        detachDoubleHitFromOverlayBottom()
        isDoubleHitOnlyMode = false

        ensureGiftContentAreaHeightCached()
        translationY = 0f
        alpha = 1f
        binding.mLlGiftSheetPanel.setBackgroundResource(R.drawable.shape_bg_live_dialog)
        binding.rlMicRoot.visibility = VISIBLE
        binding.mViewGiftSheetDividerTop.visibility = VISIBLE
        binding.mLlGiftTabRow.visibility = VISIBLE
        binding.mViewGiftSheetDividerBottom.visibility = VISIBLE
        binding.mLlGiftBottomBar.visibility = VISIBLE

        // Pins the content area to the cached height, so the grid keeps one size across combo
        // sessions.
        binding.mRlGiftContentArea.layoutParams = binding.mRlGiftContentArea.layoutParams.apply {
            height = giftContentAreaHeightPx
        }

        binding.mLlDoubleHit.clearAnimation()
        binding.mLlDoubleHit.visibility = GONE
        binding.mTvDoubleHit.visibility = GONE
        binding.mTvSend.visibility = VISIBLE
        binding.mProgressCircle.setPercent(0f)

        if (backpackMode) {
            skeletonHost.hide(SKEL_GIFT_TABS, SKEL_GIFT_GRID)
            binding.mViewPager.visibility = GONE
            binding.mLoadingLayout.visibility = VISIBLE
        } else if (giftTabsBound) {
            binding.mViewPager.visibility = VISIBLE
            binding.mLoadingLayout.visibility = GONE
        } else {
            binding.mViewPager.visibility = GONE
            binding.mLoadingLayout.visibility = GONE
        }

        restoreSheetLayout()

        binding.mRlGiftContentArea.requestLayout()
        binding.mLlGiftSheetPanel.requestLayout()
        syncSendButtonUi()
    }

    /**
     * Computed once: density 3 gives 900px, density 2.75 gives 825px.
     */
    private fun ensureGiftContentAreaHeightCached() {
        if (giftContentAreaHeightPx > 0) return
        val density = resources.displayMetrics.density
        giftContentAreaHeightPx = (300f * density).toInt()
    }

    /**
     * Undoes enterDoubleHitOnlyMode: the send-count row regains MATCH_PARENT height and
     * visibility, and the overlay again wraps content at the bottom.
     */
    private fun restoreSheetLayout() {
        // 连击模式下送数栏被隐藏，这里恢复其高度与可见性
        binding.root.requireViewById<LinearLayout>(R.id.mLlSendNum).layoutParams = binding.root.requireViewById<LinearLayout>(R.id.mLlSendNum).layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.root.requireViewById<LinearLayout>(R.id.mLlSendNum).visibility = VISIBLE

        val lp = layoutParams as? FrameLayout.LayoutParams
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            layoutParams = lp
        }
        requestLayout()
    }

    /**
     * Non-blank inputs refresh the cache. The score is shown when the selected gift is integral or
     * the current tab is not a coin tab; otherwise the coin balance is shown. A blank cache and
     * blank input display "0".
     */
    private fun updateCoinText(coinStr: String, scoreStr: String) {
        if (!coinStr.isBlank()) cachedUserCoin = coinStr
        if (!scoreStr.isBlank()) cachedUserScore = scoreStr

        // 积分礼物或积分页签时显示积分余额，否则显示金币余额
        val selectedGift = selectedGift
        val isIntegral = selectedGift?.isIntegral() == true
        val showAsScore = isIntegral || !isCoinGiftForCurrentTab()
        if (showAsScore) {
            val displayScore = if (cachedUserScore.isBlank()) {
                if (scoreStr.isBlank()) "0" else scoreStr
            } else cachedUserScore
            binding.mTvCoin.text = displayScore
            binding.mTvCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tt_integral_gray, 0, 0, 0)
            binding.mTvToRecharge.text = AppUtils.getStringById(R.string.gift_to_get_score)
            return
        }

        val displayCoin = if (cachedUserCoin.isBlank()) {
            if (coinStr.isBlank()) "0" else coinStr
        } else cachedUserCoin

        // Only the coin figure goes through DensityUtils.formatNumber; the score is shown as
        // stored.
        binding.mTvCoin.text = DensityUtils.formatNumber(displayCoin)
        binding.mTvCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_48, 0, 0, 0)
        binding.mTvToRecharge.text = AppUtils.getStringById(R.string.gift_to_recharge)
    }

    private fun refreshBalanceLine() {
        // Always reads balances from HnUserControl, which the sync methods write before calling
        // here.
        val coin = HnUserControl.getInstance().coin
        val score = HnUserControl.getInstance().score
        updateCoinText(coin, score)
    }

    /** 分类 id 为 "99" 的页签按积分显示，其余按金币显示 */
    private fun isCoinGiftForCurrentTab(): Boolean {
        // Before any tabs are bound the list is empty, so the current tab counts as a coin tab.
        val currentIndex = binding.mViewPager.currentItem
        return if (tabCategoryIds.size > currentIndex) {
            tabCategoryIds[currentIndex] != "99"
        } else {
            true
        }
    }

    /**
     * 连击计时器：10ms tick，2s 后结束。
     */
    inner class DoubleHitTimeCount : CountDownTimer(DOUBLE_HIT_TIMER_MS, DOUBLE_HIT_TIMER_INTERVAL_MS) {
        override fun onTick(millisUntilFinished: Long) {
            // Fraction of the 2000ms elapsed: with 1500ms left, (2000 - 1500) / 2000 = 0.25.
            val percent = (DOUBLE_HIT_TIMER_MS - millisUntilFinished).toFloat() / DOUBLE_HIT_TIMER_MS
            binding.mProgressCircle.setPercent(percent)
        }

        /**
         * The ring is filled and the field cleared before the session ends, so
         * cancelDoubleHitTimer inside finishDoubleHitSession finds no timer to stop.
         */
        override fun onFinish() {
            binding.mProgressCircle.setPercent(1f)
            doubleHitTimer = null
            finishDoubleHitSession()
        }
    }

    companion object {
        /**
         * Two seconds per combo window, ticking every 10ms, i.e. about 200 progress updates per
         * window.
         */
        private const val DOUBLE_HIT_TIMER_MS = 2000L
        private const val DOUBLE_HIT_TIMER_INTERVAL_MS = 10L

        /**
         * Keys shared by register, show, hide and withSkeleton; both are always used as a pair.
         */
        private const val SKEL_GIFT_TABS = "gift_tabs"
        private const val SKEL_GIFT_GRID = "gift_grid"
    }
}
