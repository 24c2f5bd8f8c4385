/*
 * Plays small flying-gift animations on a RoomGiftLayout, one pushed message at a time. When
 * nothing is running, onConsume plays a message's traces at once; otherwise it queues a copy, with
 * the user's own gifts at the front. The layout's onAnimationEnd listener clears running and calls
 * pollNext, which plays the next queued entry. playInternal sets running and adds one heart per
 * trace.
 */
package com.bellenor.live.newcore.gift.animation.engine

import com.hn.library.control.HnUserControl
import com.orhanobut.hawk.Hawk
import com.bellenor.live.newcore.gift.animation.GiftAnimEngine
import com.bellenor.live.newcore.gift.animation.GiftAnimKind
import com.bellenor.live.newcore.gift.animation.GiftAnimMessage
import com.bellenor.live.room.entity.TtSmallRoomGiftBean
import com.bellenor.live.room.view.RoomGiftLayout
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 小礼物飞屏引擎：直接持有房间 UI 的 [RoomGiftLayout]，驱动飞屏动画：
 *   - 队列：自己送的礼物插队（最前），他人送的追加到末尾
 *   - running（由 [RoomGiftLayout.OnAnimationListener] 反馈）串行播放
 *   - 应用进入后台：消息直接丢弃
 *
 * 消息经 [onConsume] 投递。
 */
class SmallFlyAnimationEngine(
        private val roomGiftLayout: RoomGiftLayout,
        private val isAddHeight: Boolean = true,
        liveRoom: Boolean = true
) : GiftAnimEngine(GiftAnimKind.SMALL_FLY) {

    /** 某次推送对应的 trace 快照，队列化使用 */
    data class PendingTraces(val message: GiftAnimMessage.SmallFly, val traces: List<TtSmallRoomGiftBean>)

    /**
     * Filled only while an animation is running; entries are drained by onAnimationEnd.
     */
    private val pending = CopyOnWriteArrayList<PendingTraces>()

    @Volatile
    private var running = false

    init {
        roomGiftLayout.setLiveRoom(liveRoom)
        roomGiftLayout.setOnAnimationListener(object : RoomGiftLayout.OnAnimationListener {
            override fun onAnimationStart() {}

            override fun onAnimationEnd() {
                // If the queue is empty, the engine stays idle until the next onConsume.
                running = false
                pollNext()
            }
        })
    }

    override fun onConsume(message: GiftAnimMessage) {
        val fly = message as? GiftAnimMessage.SmallFly ?: return
        if (fly.traces.isEmpty()) return
        val appInBackground: Boolean = Hawk.get("app_in_background", false)
        if (appInBackground) return

        // 拷贝一份 trace 快照
        val traces = fly.traces.map { TtSmallRoomGiftBean(it.url, it.toX, it.toY, it.sendX, it.sendY) }

        // The immediate path skips the queue entirely.
        if (!running) {
            playInternal(traces)
            return
        }
        val pagerTraces = PendingTraces(fly, traces)
        if (HnUserControl.getInstance().isSelf(fly.senderUserId)) {
            // Own gifts go to index 0, and the latest one plays next.
            pending.add(0, pagerTraces)
        } else {
            pending.add(pagerTraces)
        }
    }

    override fun clear() {
        pending.clear()
        // Resetting running lets the next onConsume play immediately.
        running = false
        roomGiftLayout.clearAnimation()
    }

    override fun onDestroy() {
        clear()
    }

    private fun pollNext() {
        if (isDestroyed()) return
        // running is not checked here; the only caller is onAnimationEnd, which has just cleared
        // it.
        if (pending.isEmpty()) return
        val next = pending.removeAt(0)
        playInternal(next.traces)
    }

    private fun playInternal(traces: List<TtSmallRoomGiftBean>) {
        if (isDestroyed() || traces.isEmpty()) {
            running = false
            return
        }
        running = true
        for (t in traces) {
            // A positive sendX selects the overload that takes sender coordinates; for example,
            // sendX = 0 uses the overload with the target only.
            if (t.sendX > 0) {
                roomGiftLayout.addHeart(t.url, t.toX, t.toY, t.sendX, t.sendY, isAddHeight)
            } else {
                roomGiftLayout.addHeart(t.url, t.toX, t.toY, isAddHeight)
            }
        }
    }
}
