/*
 * Plays big MP4 gift animations one at a time on a single AnimView. onConsume queues each message,
 * putting the viewer's own gifts first, and pollNext starts the head entry. Each entry is fetched
 * through the video cache, waits for the view to have a size, plays, and is guarded by a 90-second
 * watchdog. postTerminal posts at most one END or ERROR event per entry on EventBus, and
 * resumeAfterTerminal then releases the running flag and starts the next entry. A generation
 * counter, captured by every callback, makes late callbacks from a cleared or replaced play return
 * without acting.
 */
package com.bellenor.live.newcore.gift.animation.engine

import android.os.Handler
import android.os.Looper
import app.color.StringPairCallback
import app.color.VideoCacheKt
import com.hn.library.control.HnUserControl
import com.orhanobut.hawk.Hawk
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.bellenor.live.newcore.gift.animation.GiftAnimEngine
import com.bellenor.live.newcore.gift.animation.GiftAnimKind
import com.bellenor.live.newcore.gift.animation.GiftAnimMessage
import com.bellenor.live.ui.gift.biganim.HnBigGiftBean
import com.bellenor.live.ui.gift.biganim.HnBigGiftVideoBeanWrapper
import org.greenrobot.eventbus.EventBus
import app.util.Logger
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 大礼物 MP4 播放引擎：顺序播放，双终态（success=END / failure=ERROR）经 EventBus 发出。
 * 此处负责缓存 → 播放，setAnimListener 透传到 EventBus。
 *
 * 外部注入 [playerView] 与 [roomIdProvider]。
 *
 * [onMp4Failure] fires on play failure only (onFailed / cache_failed / watchdog timeout).
 * Success is observed via onVideoComplete + END terminal, not here.
 */
class BigMp4AnimationEngine(
    private val playerView: AnimView,
    private val roomIdProvider: () -> String,
    private val onMp4Failure: (giftId: String, code: Int, msg: String) -> Unit = { _, _, _ -> },
) : GiftAnimEngine(GiftAnimKind.BIG_MP4) {

    // Queue of waiting entries; index 0 is played next.
    private val pending = CopyOnWriteArrayList<Pending>()

    // True from the moment pollNext starts an entry until resumeAfterTerminal or clear, so
    // pollNext never starts a second play over a running one.
    @Volatile
    private var running = false

    // Bumped on every play start and on clear. For example, a play started with 3 is cleared to 4,
    // so its late onVideoComplete sees 3 != 4 and returns.
    private var generation: Int = 0
    private var inflight: GiftAnimMessage.BigMp4? = null
    // Kept only so clear can drop the cache path lent to the bean being played.
    private var currentBean: HnBigGiftBean? = null
    // First postTerminal for a play sets this, which blocks repeats and makes a pending watchdog
    // run do nothing.
    private var terminalPosted: Boolean = false
    private val mainHandler = Handler(Looper.getMainLooper())
    private var watchdog: Runnable? = null

    companion object {
        private const val TAG = "Live[GiftAnim]"
        /**
         * Failure codes this class passes to onMp4Failure, alongside the player's own errorType
         * values.
         */
        private const val WATCHDOG_TIMEOUT = -10002
        private const val CACHE_FAILED = -10001
        private const val WATCHDOG_TIMEOUT_MS = 90_000L
        /** Surface 未布局时最多轮询 [50ms × 20] 等待宽高。 */
        private const val SURFACE_RETRY_LIMIT = 20
    }

    // Messages that are not BigMp4, or that arrive while the background flag is set, are dropped,
    // not held. A gift sent by the current user jumps ahead: [A, B] plus own S gives [S, A, B].
    override fun onConsume(message: GiftAnimMessage) {
        val mp = message as? GiftAnimMessage.BigMp4 ?: return
        val isAppInBackground = Hawk.get<Boolean>("app_in_background", false)
        if (isAppInBackground) return
        if (HnUserControl.getInstance().isSelf(mp.bean.sendUserId)) {
            pending.add(0, Pending(mp, mp.bean))
        } else {
            pending.add(Pending(mp, mp.bean))
        }
        pollNext()
    }

    override fun clear() {
        // 只清 pending/inflight 引用与 watchdog，并置空借出的 [svgaGiftCachePath] 引用；不删除缓存文件。
        pending.clear()
        cancelWatchdog()
        // Invalidates every callback already in flight. Setting terminalPosted keeps any of them
        // from posting, so an interrupted play gets no terminal event.
        generation++
        terminalPosted = true
        currentBean?.svgaGiftCachePath = null
        currentBean = null
        inflight = null
        running = false
        // Wrapped so that a throwing stopPlay cannot abort the reset above.
        runCatching { playerView.stopPlay() }
    }

    override fun onDestroy() {
        clear()
        // Also drops pollNext, resume and failure runnables already queued on the main handler.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun pollNext() {
        if (isDestroyed() || running || pending.isEmpty()) return
        val entry = pending.removeAt(0)
        val bigUrl = entry.bean.bigGiftUrlMp4.orEmpty()
        // A blank URL gets an ERROR event but no onMp4Failure call. The next poll is posted rather
        // than called directly, so a run of blank entries does not recurse.
        if (bigUrl.isBlank()) {
            Logger.warn(TAG, "skip empty mp4 url giftId=${entry.bean.giftid}")
            // Reset because the previous play or clear left it true, which would otherwise swallow
            // this ERROR.
            terminalPosted = false
            postTerminal(entry.bean, HnBigGiftVideoBeanWrapper.STATUS.ERROR)
            mainHandler.post { pollNext() }
            return
        }
        running = true
        inflight = entry.message
        currentBean = entry.bean
        terminalPosted = false
        // This local copy is what the listener, cache and play callbacks compare against the
        // field.
        val generation = ++this.generation
        cancelWatchdog()

        // The listener is attached before loading starts, so every callback for this entry already
        // carries its generation.
        configurePlayer(entry.bean)
        attachListener(entry.message, entry.bean, generation)
        playerView.bringToFront()

        startFromCache(entry.message, entry.bean, generation)
    }

    private fun configurePlayer(bean: HnBigGiftBean) {
        playerView.setScaleType(ScaleType.CENTER_CROP)
        playerView.enableVersion1(true)

        // Modes 1 and 4 pass through, 2 and 3 swap, and any other value leaves the mode the view
        // already had.
        when (bean.singleDuration) {
            1 -> playerView.setVideoMode(1)
            2 -> playerView.setVideoMode(3)
            3 -> playerView.setVideoMode(2)
            4 -> playerView.setVideoMode(4)
        }
    }

    private fun attachListener(mp: GiftAnimMessage.BigMp4, bean: HnBigGiftBean, generation: Int) {
        playerView.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {}

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

            override fun onVideoDestroy() {}

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                // config ready 直接放行
                return true
            }

            override fun onVideoComplete() {
                // Stale completions from an earlier or cleared play are ignored.
                if (generation != this@BigMp4AnimationEngine.generation) return
                // 置空借出的 [svgaGiftCachePath] 引用，不删除缓存文件。
                bean.svgaGiftCachePath = null
                postTerminal(bean, HnBigGiftVideoBeanWrapper.STATUS.END)
                // The terminal event is posted on the calling thread, while advancing the queue is
                // moved onto the main handler.
                mainHandler.post { resumeAfterTerminal() }
            }

            override fun onFailed(errorType: Int, msg: String?) {
                if (generation != this@BigMp4AnimationEngine.generation) return
                mainHandler.post {
                    // Checked again after the hop, because clear may have run between the callback
                    // and this runnable.
                    if (generation != this@BigMp4AnimationEngine.generation) return@post
                    val detail = "vap_error type=$errorType msg=${msg.orEmpty()}"
                    Logger.warn(TAG, "mp4 play failed giftId=${mp.giftId} $detail")
                    onMp4Failure(mp.giftId, errorType, detail)
                    postTerminal(bean, HnBigGiftVideoBeanWrapper.STATUS.ERROR)
                    resumeAfterTerminal()
                }
            }
        })
    }

    private fun startFromCache(mp: GiftAnimMessage.BigMp4, bean: HnBigGiftBean, generation: Int) {
        val progress = StringPairCallback { phase, detail ->
            Logger.debug(TAG, "mp4 cache giftId=${mp.giftId} phase=$phase $detail")
        }
        VideoCacheKt.loadGift(
            bean.bigGiftUrlMp4,
            { cached ->
                if (generation != this@BigMp4AnimationEngine.generation) return@loadGift
                // Surface retries start from zero for each entry.
                startPlay(mp, bean, cached.file, generation, retries = 0)
            },
            {
                if (generation != this@BigMp4AnimationEngine.generation) return@loadGift
                Logger.warn(TAG, "mp4 cache failed giftId=${mp.giftId}")
                // Cache failure reports CACHE_FAILED and ends the entry with ERROR so the queue
                // keeps moving.
                onMp4Failure(mp.giftId, CACHE_FAILED, "cache_failed")
                postTerminal(bean, HnBigGiftVideoBeanWrapper.STATUS.ERROR)
                resumeAfterTerminal()
            },
            progress,
            false,
        )
    }

    private fun startPlay(
        mp: GiftAnimMessage.BigMp4,
        bean: HnBigGiftBean,
        file: File,
        generation: Int,
        retries: Int,
    ) {
        // A missing or zero-length cached file ends the entry with ERROR without calling
        // onMp4Failure.
        if (!file.exists() || file.length() <= 0L) {
            Logger.warn(TAG, "mp4 empty file path=${file.absolutePath}")
            postTerminal(bean, HnBigGiftVideoBeanWrapper.STATUS.ERROR)
            resumeAfterTerminal()
            return
        }
        if (!file.absolutePath.endsWith(".mp4", ignoreCase = true)) {
            Logger.warn(TAG, "mp4 non_mp4_suffix path=${file.absolutePath}")
            postTerminal(bean, HnBigGiftVideoBeanWrapper.STATUS.ERROR)
            resumeAfterTerminal()
            return
        }
        // Posting to the view lets pending layout run first. With no size yet, it retries every 50
        // ms up to 20 times (about one second), then plays anyway.
        playerView.post {
            if (generation != this@BigMp4AnimationEngine.generation) return@post
            val hasSurface = playerView.width > 0 && playerView.height > 0
            if (hasSurface || retries >= SURFACE_RETRY_LIMIT) {
                playerView.startPlay(file)
                // 借出缓存路径，终态时置空
                bean.svgaGiftCachePath = file.absolutePath
                // The 90-second window is counted from playback start, not from when the cache
                // load began.
                scheduleWatchdog(mp, bean)
            } else {
                playerView.postDelayed(
                    { startPlay(mp, bean, file, generation, retries + 1) },
                    50L,
                )
            }
        }
    }

    // Any earlier watchdog is cancelled first, so only one is ever pending.
    private fun scheduleWatchdog(mp: GiftAnimMessage.BigMp4, bean: HnBigGiftBean) {
        cancelWatchdog()
        val runnable = Runnable {
            // Covers a terminal that was posted after this runnable was already running or queued.
            if (terminalPosted) return@Runnable
            Logger.warn(TAG, "mp4 timeout giftId=${mp.giftId}")
            // Stops the player first, so a late completion cannot play on while the next entry
            // starts.
            playerView.stopPlay()
            onMp4Failure(mp.giftId, WATCHDOG_TIMEOUT, "timeout")
            postTerminal(bean, HnBigGiftVideoBeanWrapper.STATUS.ERROR)
            resumeAfterTerminal()
        }
        watchdog = runnable
        mainHandler.postDelayed(runnable, WATCHDOG_TIMEOUT_MS)
    }

    private fun cancelWatchdog() {
        watchdog?.let { mainHandler.removeCallbacks(it) }
        watchdog = null
    }

    // Idempotent: the first call for a play wins, cancels the watchdog and posts the wrapper with
    // the current room id. Later calls return at once.
    internal fun postTerminal(bean: HnBigGiftBean, status: HnBigGiftVideoBeanWrapper.STATUS) {
        if (terminalPosted) return
        terminalPosted = true
        cancelWatchdog()
        // Drop the borrowed cache path reference.
        bean.svgaGiftCachePath = null
        EventBus.getDefault().post(
            HnBigGiftVideoBeanWrapper(
                bean,
                status,
                roomIdProvider(),
            ),
        )
    }

    // Clears the per-entry state and then tries the next queued entry straight away.
    internal fun resumeAfterTerminal() {
        running = false
        inflight = null
        currentBean = null
        pollNext()
    }

    // Pairs a queued message with its bean, which is the message's own bean at enqueue time.
    data class Pending(val message: GiftAnimMessage.BigMp4, val bean: HnBigGiftBean)
}
