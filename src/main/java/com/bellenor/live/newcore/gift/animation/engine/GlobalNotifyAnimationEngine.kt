/*
 * Handles each super-gift message in three steps: publish a public-chat domain event, forward the
 * raw entity when the room matches, then queue a top banner. Banners show one at a time. showing
 * marks the single slot, pending holds the rest, and a delayed main-thread callback frees the slot
 * after BANNER_MS and pulls the next message. clear drops the queue, cancels the pending callback
 * and removes the visible banner, so nothing resumes until a new message arrives.
 */
package com.bellenor.live.newcore.gift.animation.engine

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.gift.animation.GiftAnimEngine
import com.bellenor.live.newcore.gift.animation.GiftAnimKind
import com.bellenor.live.newcore.gift.animation.GiftAnimMessage
import com.bellenor.live.room.entity.HnRoomImMsgEntity
import com.teamgame.top.R

/**
 * 全场广播（超级礼物）：每条消息写一行公屏，在 [container] 里依次展示横幅；
 * 消息属于当前房间（或未带房间号）时再交给 [onGiftPushIm] 播放房间内礼物动画。
 */
class GlobalNotifyAnimationEngine(
    private val roomIdProvider: () -> String,
    private val container: FrameLayout,
    private val onDomainEvent: (DomainEvent) -> Unit,
    private val onGiftPushIm: (HnRoomImMsgEntity) -> Unit,
) : GiftAnimEngine(GiftAnimKind.GLOBAL_NOTIFY) {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * First-in, first-out queue waiting for the banner slot: onConsume appends to it and showNext
     * takes from the front.
     */
    private val pending = ArrayDeque<GiftAnimMessage.GlobalNotify>()
    /**
     * The banner now on screen. Non-null means the slot is taken and showNext returns without
     * showing anything.
     */
    private var showing: TextView? = null

    override fun onConsume(message: GiftAnimMessage) {
        // Other message kinds, and notify messages without data, are dropped entirely: no event,
        // no in-room push, no banner.
        val notify = message as? GiftAnimMessage.GlobalNotify ?: return
        val data = notify.entity.data ?: return
        // Sender fields prefer the nested fuser and fall back to the flat fields, and every
        // missing value becomes an empty string, so the event never carries null.
        onDomainEvent(
            DomainEvent.SuperGiftPublicMessage(
                senderUserId = data.fuser?.user_id ?: data.user_id.orEmpty(),
                senderNickname = data.fuser?.user_nickname ?: data.user_nickname.orEmpty(),
                senderSex = data.fuser?.user_gender ?: data.user_gender.orEmpty(),
                receiverUserId = data.to_user_id.orEmpty(),
                receiverNickname = data.to_user_nickname.orEmpty(),
                giftNumber = data.gift_number.orEmpty(),
                giftCoin = data.gift_coin.orEmpty(),
                giftName = data.gift_name.orEmpty(),
                sendGiftText = data.send_gift_text.orEmpty(),
            ),
        )
        val messageRoomId = data.room_id.orEmpty()
        // A blank room id counts as site-wide, so such a message still plays here. A message from
        // another room only gets the chat event and the banner.
        if (messageRoomId.isBlank() || messageRoomId == roomIdProvider()) {
            onGiftPushIm(notify.entity)
        }
        pending.addLast(notify)
        showNext()
    }

    private fun showNext() {
        // Returns while a banner is up. The timer callback calls showNext again, so queued
        // messages wait rather than being lost. After destruction the queue is never drained.
        if (isDestroyed || showing != null) return
        val next = pending.removeFirstOrNull() ?: return
        // An entry without data is skipped by recursing to the next one. The recursion ends when
        // pending is empty.
        val data = next.entity.data ?: return showNext()
        val banner = TextView(container.context).apply {
            text = context.getString(
                R.string.newcore_global_notify_super_gift,
                data.fuser?.user_nickname ?: data.user_nickname.orEmpty(),
                data.to_user_nickname.orEmpty(),
                data.gift_name.orEmpty(),
                data.gift_number ?: "1",
            )
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(122, 46, 160))
            gravity = Gravity.CENTER
            setSingleLine(true)
            setPadding(24, 8, 24, 8)
        }
        container.addView(
            banner,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP),
        )
        showing = banner
        // After BANNER_MS (4000 ms) the banner is removed and the slot is freed before showNext
        // runs, so the next queued message appears at once.
        mainHandler.postDelayed({
            container.removeView(banner)
            showing = null
            showNext()
        }, BANNER_MS)
    }

    override fun clear() {
        pending.clear()
        // Removing all callbacks cancels the scheduled removal, so the visible banner has to be
        // taken down here by hand.
        mainHandler.removeCallbacksAndMessages(null)
        showing?.let { container.removeView(it) }
        showing = null
    }

    private companion object {
        const val BANNER_MS = 4000L
    }
}
