/*
 * Plays big-gift SVGA animations one at a time inside a container supplied by the caller.
 * onConsume queues each message, putting the current user's own gifts at the front, then pollNext
 * starts the head entry unless one is already running. Playback ends in one of four ways: the SVGA
 * finish callback, a load failure, a view detached before loading, or a stale check that runs
 * every 3 seconds and force-ends any play older than 90 seconds. Each of these paths resets shared
 * state through finishCurrent and then calls pollNext to start the next entry.
 */
package com.bellenor.live.newcore.gift.animation.engine

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.color.SvgaHelper
import com.hn.library.control.HnUserControl
import com.opensource.svgaplayer.SVGAImageView
import com.orhanobut.hawk.Hawk
import com.bellenor.live.newcore.gift.animation.GiftAnimEngine
import com.bellenor.live.newcore.gift.animation.GiftAnimKind
import com.bellenor.live.newcore.gift.animation.GiftAnimMessage
import com.bellenor.live.ui.gift.biganim.HnBigGiftBean
import app.util.Logger
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 大礼物 SVGA 动画引擎：队列、自己送的优先、watchdog、SVGA 资源生命周期。
 *
 * 消息源：[GiftAnimMessage.BigSvga]。
 *
 * 容器由外部传入，引擎只负责往容器里塞 SVGAImageView。
 */
class BigSvgaAnimationEngine(
        private val container: ViewGroup
) : GiftAnimEngine(GiftAnimKind.BIG_SVGA) {

    companion object {
        private const val TAG = "Live[GiftAnim]"
        /**
         * Measured from playStartMs but checked only on stale-check ticks, so a stuck play ends
         * between 90 and about 93 seconds after it starts.
         */
        private const val BIG_SVGA_WATCHDOG_MS = 90_000L // 90 秒 watchdog，SVGA 超长时兜底
        private const val STALE_CHECK_INTERVAL_MS = 3_000L
    }

    /**
     * As built in onConsume, bean is always the message's own bean.
     */
    data class Pending(val message: GiftAnimMessage.BigSvga, val bean: HnBigGiftBean)

    /**
     * Index 0 holds the next entry to play.
     */
    private val pending = CopyOnWriteArrayList<Pending>()

    @Volatile
    private var running = false

    /**
     * These four fields describe the single in-flight play and are reset together in
     * finishCurrent; playStartMs of 0 means nothing is playing.
     */
    private var currentSvgaView: SVGAImageView? = null
    private var inflight: Pending? = null
    private var playStartMs: Long = 0L
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Re-posts itself every 3 seconds while a play is running, giving the watchdog one pending
     * tick at a time.
     */
    private val staleCheck = object : Runnable {
        override fun run() {
            if (!running || isDestroyed()) return
            val now = System.currentTimeMillis()
            if (playStartMs > 0 && (now - playStartMs) > BIG_SVGA_WATCHDOG_MS) {
                Logger.log(TAG, "big svga timeout giftId=${inflight?.bean?.giftid}")
                forceFinish("stale_timeout")
                // forceFinish has cleared running, so this starts the next queued gift.
                pollNext()
                return
            }
            scheduleStaleCheck()
        }
    }

    override fun onConsume(message: GiftAnimMessage) {
        val bigSvga = message as? GiftAnimMessage.BigSvga ?: return
        // While the background flag stored in Hawk is set, messages are dropped rather than
        // queued.
        val appInBackground: Boolean = Hawk.get("app_in_background", false)
        if (appInBackground) return

        if (HnUserControl.getInstance().isSelf(bigSvga.bean.sendUserId)) {
            // Each new own gift goes ahead of earlier own gifts, so the latest self-sent gift
            // plays first.
            pending.add(0, Pending(bigSvga, bigSvga.bean))
        } else {
            pending.add(Pending(bigSvga, bigSvga.bean))
        }
        // Returns at once if a gift is playing; the queued entry then waits for a completion path
        // to call pollNext.
        pollNext()
    }

    override fun clear() {
        pending.clear()
        forceFinish("clear")
    }

    override fun onDestroy() {
        clear()
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun pollNext() {
        if (isDestroyed()) return
        if (running) return
        if (pending.isEmpty()) return
        val next = pending.removeAt(0)
        if (next.bean.bigGiftUrl.orEmpty().isBlank()) {
            Logger.log(TAG, "skip empty svga url giftId=${next.bean.giftid}")
            // The skip is posted instead of recursing, so a long run of blank-URL entries does not
            // nest calls.
            mainHandler.post { pollNext() }
            return
        }
        // Set before the view is built, so messages that arrive during playback only join the
        // queue.
        running = true
        inflight = next
        playStartMs = System.currentTimeMillis()
        startSvgaPlay(next.bean)
        scheduleStaleCheck()
    }

    private fun scheduleStaleCheck() {
        // Removing first guarantees at most one pending staleCheck.
        mainHandler.removeCallbacks(staleCheck)
        if (running && !isDestroyed()) {
            mainHandler.postDelayed(staleCheck, STALE_CHECK_INTERVAL_MS)
        }
    }

    private fun startSvgaPlay(bean: HnBigGiftBean) {
        val ctx = container.context
        val svgaView = SVGAImageView(ctx)
        svgaView.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        svgaView.isClickable = false
        svgaView.clearsAfterStop = true
        svgaView.clearsAfterDetached = true
        // A single loop means onFinished marks the end of this gift.
        svgaView.loops = 1
        currentSvgaView = svgaView

        // The container holds only the current gift's view.
        container.removeAllViews()
        container.addView(svgaView)
        container.visibility = View.VISIBLE

        svgaView.callback = object : SVGACallback {
            override fun onFinished() {
                runCatching {
                    svgaView.stopAnimation(true)
                    svgaView.clearAnimation()
                    svgaView.clear()
                }
                // Deletes the cache file whose path playCachedSvga returned, once playback has
                // finished.
                bean.svgaGiftCachePath?.takeIf { !it.isBlank() }?.let { path ->
                    runCatching { File(path).takeIf { it.exists() }?.delete() }
                }
                finishCurrent("ok")
                pollNext()
            }

            override fun onPause() {}
            override fun onRepeat() {}
            override fun onStep(i: Int, d: Double) {}
        }

        // The returned path is stored on the bean so that both onFinished and forceFinish can
        // delete the cached file.
        bean.svgaGiftCachePath = SvgaHelper.playCachedSvga(
                bean.bigGiftUrl,
                { item -> onSvgaReady(svgaView, item) },
                {
                    Logger.log(TAG, "svga load failed giftId=${bean.giftid}")
                    // The identity check ignores failures for a view already replaced or finished,
                    // so the newer play is not ended.
                    if (currentSvgaView === svgaView) {
                        finishCurrent("load_failed")
                        pollNext()
                    }
                },
                bean.giftid.orEmpty()
        )
    }

    private fun onSvgaReady(svgaView: SVGAImageView, item: SVGAVideoEntity) {
        if (isDestroyed()) return
        // No parent means the container removed the view before loading completed, for example
        // through clear or the watchdog.
        if (svgaView.parent == null) {
            if (currentSvgaView === svgaView) {
                finishCurrent("view_detached")
                pollNext()
            }
            return
        }
        svgaView.videoItem = item
        svgaView.startAnimation()
    }

    /**
     * Resets state and empties the container, but does not stop the view or delete cached files;
     * forceFinish adds those steps.
     */
    private fun finishCurrent(reason: String) {
        mainHandler.removeCallbacks(staleCheck)
        running = false
        inflight = null
        playStartMs = 0
        currentSvgaView = null
        container.removeAllViews()
    }

    /**
     * Used by the watchdog and clear, where the view may still be animating.
     */
    private fun forceFinish(reason: String) {
        runCatching {
            currentSvgaView?.let { v ->
                v.stopAnimation(true)
                v.clearAnimation()
                v.clear()
            }
        }
        inflight?.bean?.svgaGiftCachePath?.takeIf { !it.isBlank() }?.let { path ->
            runCatching { File(path).takeIf { it.exists() }?.delete() }
        }
        finishCurrent(reason)
    }
}
