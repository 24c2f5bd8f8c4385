/*
 * Turns gift-related domain events into store intents, and turns the store's effects into
 * animation messages for the shared animation source. It also registers its own view-backed
 * engines with a shared dispatcher. createStore must run before anything else, because it sets
 * roomId, the dispatcher and the source. For a gift with at most one receiver, the strip is
 * submitted to stay, and its room animation is held in the pending fields. It plays when the strip
 * engine reports that same gift, or when the next such gift flushes it. Treasure messages and
 * gifts with several receivers play at once, and visibility follows the store's animEnabled flag.
 */
package com.bellenor.live.newcore.ui.module.gift

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleView
import com.bellenor.live.newcore.base.ModuleRuntime
import com.bellenor.live.newcore.base.Store
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.gift.animation.GiftAnimDispatcher
import com.bellenor.live.newcore.gift.animation.GiftAnimKind
import com.bellenor.live.newcore.gift.animation.GiftAnimMessage
import com.bellenor.live.newcore.gift.animation.GiftAnimSource
import com.bellenor.live.newcore.gift.animation.engine.BigMp4AnimationEngine
import com.bellenor.live.newcore.gift.animation.engine.BigSvgaAnimationEngine
import com.bellenor.live.newcore.gift.animation.engine.EnterRoomAnimationEngine
import com.bellenor.live.newcore.gift.animation.engine.MountAnimationEngine
import com.bellenor.live.newcore.gift.animation.engine.SmallFlyAnimationEngine
import com.bellenor.live.newcore.gift.animation.engine.StripAnimationEngine
import com.bellenor.live.ui.gift.anim.GiftModel
import app.ui.binding.GiftAnimBinding
import app.util.ConfigPrefs
import java.util.concurrent.atomic.AtomicLong

/**
 * 礼物动效模块 View：礼物条、飞屏、大礼物 SVGA/MP4、坐骑与进场动画。
 */
class GiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseModuleView<GiftIntent, GiftState, GiftEffect>(context, attrs) {

    /**
     * Shared dispatcher taken from the runtime; engineOf lookups on it decide whether
     * ensureEngines registers a kind again.
     */
    private lateinit var animDispatcher: GiftAnimDispatcher
    /**
     * Every message this view builds goes to this source through submitRaw.
     */
    private lateinit var animSource: GiftAnimSource

    /**
     * Gift event whose room animation waits for its strip; it is null when nothing is held or the
     * gift had playRoomAnimation false.
     */
    private var pendingStripAnimEvent: DomainEvent.GiftReceived? = null

    /**
     * Trace paired with the held event; both must be non-null for the held animation to play.
     */
    private var pendingStripTraceId: String? = null

    /**
     * Model of the latest strip submitted with stay true. Unlike the event and trace, it is not
     * cleared when the strip ends, on host destroy or on StopAll; it is only replaced by the next
     * staying strip.
     */
    private var pendingStripModel: GiftModel? = null

    /**
     * Set in createStore. giftTrace, nextTrace and the MP4 engine's room supplier read it, so it
     * fails if read before createStore.
     */
    private lateinit var roomId: String

    /**
     * Inflated and attached to this view at construction, so the frames exist before any engine or
     * layout code touches them.
     */
    private val binding = GiftAnimBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Registers each of the six view engines only when the dispatcher has none of that kind. This
     * lets every gift and effect path call it freely and restore engines removed by
     * clearViewEngines.
     */
    private fun ensureEngines() {
        if (animDispatcher.engineOf(GiftAnimKind.STRIP) == null) {
            // The strip engine owns both frames; its callback stops early for a null model or one
            // without an animation.
            val s1 = binding.giftAnimStripFrame1
            val s2 = binding.giftAnimStripFrame2
            animDispatcher.register(
                StripAnimationEngine(s1, s2) { giftModel: GiftModel? ->
                    val model = giftModel ?: return@StripAnimationEngine
                    if (!model.isHaveAnim) return@StripAnimationEngine
                    // Only the strip of the gift held in the pending slot plays its animation;
                    // other strips leave the slot untouched. The strip may show an earlier model
                    // of the same gift that the held one was merged into, so gift, sender and
                    // receiver are compared rather than the instance.
                    val held = pendingStripModel ?: return@StripAnimationEngine
                    if (model.giftId != held.giftId || model.sendUserId != held.sendUserId ||
                        model.otherId != held.otherId) return@StripAnimationEngine
                    val animEvent = pendingStripAnimEvent
                    val animTrace = pendingStripTraceId
                    // The count shown by the strip replaces the held event's own count, floored at
                    // 1. For example, a strip showing 5 plays the event copied with count 5, and a
                    // strip showing 0 plays with count 1.
                    val finalCount = model.giftCuont.coerceAtLeast(1)
                    // For a gift with playRoomAnimation false, both values are null, so nothing
                    // plays, yet the slot below is still cleared.
                    if (animEvent != null && animTrace != null) {
                        playGiftAnimation(animEvent.copy(count = finalCount), animTrace, "strip_end")
                    }
                    // The pending slot is cleared once its own strip ends, so one held animation
                    // plays at most once.
                    pendingStripAnimEvent = null
                    pendingStripTraceId = null
                },
            )
        }
        if (animDispatcher.engineOf(GiftAnimKind.SMALL_FLY) == null) {
            animDispatcher.register(
                SmallFlyAnimationEngine(
                    binding.giftAnimSmallFly,
                    true,
                    true,
                ),
            )
        }
        if (animDispatcher.engineOf(GiftAnimKind.BIG_SVGA) == null) {
            animDispatcher.register(
                BigSvgaAnimationEngine(binding.giftAnimBigSvga),
            )
        }
        if (animDispatcher.engineOf(GiftAnimKind.BIG_MP4) == null) {
            // The room id is passed as a lambda, so the engine reads the current value each time.
            // Its error callback marks the gift's MP4 as incompatible only for codes that
            // GiftPlayPolicy.shouldDowngradeByCodecError accepts.
            animDispatcher.register(
                BigMp4AnimationEngine(
                    binding.giftAnimBigMp4,
                    { roomId },
                    { giftId: String, code: Int, reason: String ->
                        if (GiftPlayPolicy.shouldDowngradeByCodecError(code)) {
                            GiftPlayPolicy.markMp4Incompatible(giftId, reason)
                        }
                    },
                ),
            )
        }
        if (animDispatcher.engineOf(GiftAnimKind.MOUNT) == null) {
            animDispatcher.register(
                MountAnimationEngine(binding.giftAnimMount, context),
            )
        }
        if (animDispatcher.engineOf(GiftAnimKind.ENTER_ROOM) == null) {
            animDispatcher.register(
                EnterRoomAnimationEngine(binding.giftAnimEnterRoom, context),
            )
        }
    }

    private fun clearViewEngines() {
        // Removes only the kinds in VIEW_ENGINE_KINDS and leaves any other kind in the shared
        // dispatcher; ensureEngines recreates them on the next gift or effect.
        VIEW_ENGINE_KINDS.forEach(animDispatcher::unregister)
    }

    private fun applyGiftSideStripLayout() {
        // Zeroes the start, left and top margins of the first child in each strip frame; frames
        // with no child, or with params that are not margin params, are skipped.
        listOf(binding.giftAnimStripFrame1, binding.giftAnimStripFrame2).forEach { frame ->
            val child = frame.getChildAt(0) ?: return@forEach
            val lp = child.layoutParams as? ViewGroup.MarginLayoutParams ?: return@forEach
            lp.marginStart = 0
            lp.leftMargin = 0
            lp.topMargin = 0
            child.layoutParams = lp
        }
        // 礼物条位于弹幕条上方:底边 = 条高 + 条下边距 + 间距;左边距 10dp
        val barHeight = resources.getDimensionPixelSize(R.dimen.newcore_barrage_height)
        val barBottomMargin = resources.getDimensionPixelSize(R.dimen.newcore_barrage_margin_bottom)
        val aboveBarrageGapPx = resources.getDimensionPixelSize(
            R.dimen.newcore_gift_strip_above_barrage_gap,
        )
        val leftMargin = resources.getDimensionPixelSize(R.dimen.dp_10)
        // The cast requires FrameLayout params. For example, a bar height of 40px, a bar margin of
        // 8px and a gap of 6px give bottomMargin 54px.
        binding.giftAnimStrip.layoutParams = (binding.giftAnimStrip.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.BOTTOM or Gravity.START
            bottomMargin = barBottomMargin + barHeight + aboveBarrageGapPx
            marginStart = leftMargin
        }
    }

    /**
     * Must run before events, host callbacks or effects, since it sets the lateinit fields they
     * read.
     */
    override fun createStore(runtime: ModuleRuntime): Store<GiftIntent, GiftState, GiftEffect> {
        roomId = runtime.roomId
        animDispatcher = runtime.giftAnimDispatcher
        animSource = runtime.giftAnimSource
        // The initial switch comes from the ROOM_ANIM_OPEN preference, with true passed as the
        // default, and is reduced into the new store before it is returned.
        val enabled = ConfigPrefs.getBoolean("ROOM_ANIM_OPEN", true)
        return GiftModuleStore().also { it.reduce(GiftIntent.SetAnimEnabled(enabled)) }
    }

    override fun onDomainEvent(event: DomainEvent) {
        // Gifts go through handleGiftReceived; mount, banner, switch and host-anchor events become
        // store intents; all other events are ignored.
        when (event) {
            is DomainEvent.GiftReceived -> handleGiftReceived(event)
            is DomainEvent.EnterMountAnim -> requireStore().reduce(GiftIntent.ReceiveEnterMount(event))
            is DomainEvent.EnterRoomBanner -> requireStore().reduce(GiftIntent.ReceiveEnterRoomBanner(event))
            is DomainEvent.RoomAnimSwitchChanged -> requireStore().reduce(GiftIntent.SetAnimEnabled(event.enabled))
            is DomainEvent.HostAvatarAnchorChanged ->
                requireStore().reduce(GiftIntent.ApplyHostAnchor(event.x, event.y))
            else -> Unit
        }
    }

    override fun onHostCreated() {
        // Positions the strip container and then registers engines once the host exists.
        applyGiftSideStripLayout()
        ensureEngines()
    }

    override fun onHostDestroyed() {
        clearViewEngines()
        // With event and trace cleared, a strip that ends after destruction plays nothing, while
        // pendingStripModel is kept.
        pendingStripAnimEvent = null
        pendingStripTraceId = null
    }

    private fun giftTrace(senderId: String, giftId: String): String {
        // For example, room r1, time 1000, sender u2 and gift g3 give "r1_1000_u2_g3"; two such
        // gifts in the same millisecond share a trace.
        return "${roomId}_${System.currentTimeMillis()}_${senderId}_$giftId"
    }

    private fun nextTrace(prefix: String): String {
        // The counter lives in the companion, so the sequence keeps rising across every GiftView;
        // for example, "r1_1000_mount_7".
        val seq = traceCounter.incrementAndGet()
        return "${roomId}_${System.currentTimeMillis()}_${prefix}_$seq"
    }

    /**
     * 收到礼物:提交礼物条,并按接收人数决定动画立即播放或等礼物条播完再播。
     */
    private fun handleGiftReceived(event: DomainEvent.GiftReceived) {
        ensureEngines()
        val trace = giftTrace(event.senderUserId, event.giftId)
        // 调试信息,未输出
        "handleGiftReceived giftId=${event.giftId} senderId=${event.senderUserId} msgType=${event.msgType} playAnim=${event.playRoomAnimation}"
        val data = event.giftImData
        // Uses the user_list size when the list exists, even if it is 0. Without a list, it counts
        // 1 for a non-blank receiverUserId and 0 otherwise, so 0 also takes the single-receiver
        // branch.
        val receiverCount = data?.user_list?.size ?: if (!event.receiverUserId.isBlank()) 1 else 0
        val isGiftUserMsg = event.msgType == "send_treasure_user"
        // A treasure message is always plain; any other message is plain only when treasure_name
        // is non-blank.
        val anonymous = isGiftUserMsg || !data?.treasure_name.isNullOrBlank()
        when {
            isGiftUserMsg -> {
                // A treasure strip does not stay and leaves the pending slot untouched, so an
                // animation held earlier stays held.
                submitStrip(event, trace, stay = false, plain = anonymous)
                if (event.playRoomAnimation) playGiftAnimation(event, trace, reason = "treasure")
            }

            // 单个接收人:动画挂起,等礼物条播完再播
            receiverCount <= 1 -> {
                val pendingEvent = pendingStripAnimEvent
                val pendingTrace = pendingStripTraceId
                if (pendingEvent != null && pendingTrace != null) {
                    // 调试信息,未输出
                    "handleGiftReceived flush pending anim giftId=${pendingEvent.giftId} traceId=$pendingTrace"
                    // The earlier held animation plays now, with its original count, before the
                    // new gift takes the slot, so replacing it never drops it.
                    playGiftAnimation(pendingEvent, pendingTrace, reason = "flush_by_next")
                    pendingStripAnimEvent = null
                    pendingStripTraceId = null
                }
                // The new gift is held only if it plays a room animation; otherwise the slot is
                // emptied while its strip still stays.
                pendingStripAnimEvent = if (event.playRoomAnimation) event else null
                pendingStripTraceId = if (event.playRoomAnimation) trace else null
                submitStrip(event, trace, stay = true, plain = anonymous)
            }

            else -> {
                // With several receivers the animation is not held, and, because stay is false,
                // pendingStripModel is left as it was.
                if (event.playRoomAnimation) playGiftAnimation(event, trace, reason = "multi_parallel")
                submitStrip(event, trace, stay = false, plain = anonymous)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")

    private fun playGiftAnimation(event: DomainEvent.GiftReceived, traceId: String, reason: String = "direct") {
        val store = requireStore()
        // Prefers the measured size and falls back to display metrics before layout; for example,
        // a width of 0 uses displayMetrics.widthPixels.
        val screenWidth = if (width > 0) width else resources.displayMetrics.widthPixels
        val screenHeight = if (height > 0) height else resources.displayMetrics.heightPixels
        store.reduce(GiftIntent.ReceiveGift(event, screenWidth, screenHeight, roomId, traceId))
    }

    private fun submitStrip(event: DomainEvent.GiftReceived, traceId: String, stay: Boolean, plain: Boolean) {
        val model = buildSideStripModel(event, stay, plain)
        // Only staying strips replace the held model, so the strip callback compares against the
        // latest single-receiver gift.
        if (stay) pendingStripModel = model
        animSource.submitRaw(GiftAnimMessage.Strip(traceId, roomId, event.giftId, model))
    }

    private fun buildSideStripModel(
        event: DomainEvent.GiftReceived,
        stayInLocal: Boolean,
        plain: Boolean,
    ): GiftModel {
        val data = event.giftImData
        // Only the first entry of user_list supplies the intimacy relation, which is empty when
        // there is no list or no entry.
        val userBean = data?.user_list?.firstOrNull()
        return GiftModel.create(
            event.giftId,
            event.giftName,
            event.count,
            event.giftLogo,
            event.senderUserId,
            event.senderNickname,
            event.senderAvatar,
            event.receiverNickname,
            event.receiverUserId,
            data,
            stayInLocal,
            plain,
            userBean?.intimacy_relation.orEmpty(),
        )
    }

    /**
     * Each play effect calls ensureEngines first and then submits exactly one message.
     */
    override fun handleEffect(effect: GiftEffect) {
        when (effect) {
            is GiftEffect.PlaySmallGift -> {
                ensureEngines()
                val trace = giftTrace(effect.senderUserId, effect.giftId)
                animSource.submitRaw(
                    GiftAnimMessage.SmallFly(trace, roomId, effect.giftId, effect.senderUserId, effect.traces),
                )
            }
            is GiftEffect.PlayBigSvga -> {
                ensureEngines()
                // apply changes the effect's own bean in place, clearing its MP4 URL before it is
                // queued as SVGA.
                val bean = effect.bean.apply { bigGiftUrlMp4 = "" }
                val trace = giftTrace(bean.sendUserId.orEmpty(), bean.giftid.orEmpty())
                animSource.submitRaw(
                    GiftAnimMessage.BigSvga(trace, roomId, bean.giftid.orEmpty(), bean),
                )
            }
            is GiftEffect.PlayBigMp4 -> {
                ensureEngines()
                val bean = effect.bean
                val trace = giftTrace(bean.sendUserId.orEmpty(), bean.giftid.orEmpty())
                animSource.submitRaw(
                    GiftAnimMessage.BigMp4(trace, roomId, bean.giftid.orEmpty(), bean),
                )
            }
            is GiftEffect.PlayEnterMount -> {
                ensureEngines()
                // Mount and enter-room traces use the shared counter instead of a sender and gift
                // pair.
                val trace = nextTrace("mount")
                animSource.submitRaw(
                    GiftAnimMessage.Mount(trace, roomId, effect.bean.giftid.orEmpty(), effect.bean),
                )
            }
            is GiftEffect.PlayEnterRoomBanner -> {
                ensureEngines()
                val trace = nextTrace("enter")
                // 调试信息,未输出
                "EnterRoom enqueue trace=$trace userId=${effect.user.user_id} nick=${effect.user.user_nickname}"
                animSource.submitRaw(
                    GiftAnimMessage.EnterRoom(trace, roomId, effect.user),
                )
            }
            GiftEffect.StopAll -> {
                // Removes the view engines and drops the held event and trace; the next gift or
                // play effect registers the engines again.
                clearViewEngines()
                pendingStripAnimEvent = null
                pendingStripTraceId = null
            }
            else -> Unit
        }
    }

    override fun renderState(state: GiftState) {
        // Only visibility changes here; engines stay registered.
        visibility = if (state.animEnabled) View.VISIBLE else View.GONE
    }


    companion object {
        /** 由本 View 注册的动画引擎类型。 */
        private val VIEW_ENGINE_KINDS = listOf(
            GiftAnimKind.STRIP,
            GiftAnimKind.SMALL_FLY,
            GiftAnimKind.BIG_SVGA,
            GiftAnimKind.BIG_MP4,
            GiftAnimKind.MOUNT,
            GiftAnimKind.ENTER_ROOM,
        )

        /**
         * Starts at 0, so the first trace suffix is 1; shared by all instances.
         */
        private val traceCounter = AtomicLong(0)
    }
}
