/*
 * Turns gift-received and mount-entry domain events into render tasks. classifyGift asks
 * GiftPlayPolicy for a render kind based on the gift's id, MP4 source and SVGA source. It then
 * builds either one big-animation bean or a list of small-gift screen positions. The class keeps
 * no state, so each call stands alone.
 */
package com.bellenor.live.newcore.ui.module.gift

import app.util.AppUtils
import com.teamgame.top.R
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.room.entity.TtSmallRoomGiftBean
import com.bellenor.live.ui.gift.biganim.HnBigGiftBean
import kotlin.math.max
import kotlin.random.Random

/**
 * 礼物领域转换器。
 */
class GiftRepository {

    fun classifyGift(
        event: DomainEvent.GiftReceived,
        roomWidth: Int,
        roomHeight: Int,
        anchorX: Int,
        anchorY: Int
    ): GiftRenderTask {
        // Room size and anchor are passed on only for SMALL_FLY.
        return when (
            GiftPlayPolicy.resolveRenderKind(
                GiftResourceMeta(
                    giftId = event.giftId,
                    mp4Source = event.giftMp4Source,
                    svgaSource = event.giftSource
                )
            )
        ) {
            GiftRenderKind.BIG_MP4 -> GiftRenderTask.BigMp4(buildBigGift(event, isSvga = false))
            GiftRenderKind.BIG_SVGA -> GiftRenderTask.BigSvga(buildBigGift(event, isSvga = true))
            GiftRenderKind.SMALL_FLY -> GiftRenderTask.SmallGift(
                event.senderUserId,
                buildSmallGiftTraces(event, roomWidth, roomHeight, anchorX, anchorY)
            )
        }
    }

    /**
     * A blank or whitespace-only mount name falls back to the default string resource; the third
     * bean argument is always an empty string.
     */
    fun mapEnterMount(event: DomainEvent.EnterMountAnim): GiftRenderTask.EnterMount {
        val displayName = if (event.mountName.isBlank()) {
            AppUtils.getStringById(R.string.newcore_gift_enter_mount_default)
        } else {
            event.mountName
        }
        return GiftRenderTask.EnterMount(
            HnBigGiftBean(
                event.userId,
                event.mountSource,
                "",
                displayName,
                event.nickname
            )
        )
    }

    private fun buildBigGift(event: DomainEvent.GiftReceived, isSvga: Boolean): HnBigGiftBean {
        return HnBigGiftBean(
            event.senderUserId,
            event.giftId,
            "",
            event.giftSource,
            event.giftName,
            event.senderNickname,
            event.receiverNickname,
            event.singleDuration,
            event.giftImData
        ).apply {
            // Both kinds pass giftSource to the constructor; only this field differs, left empty
            // for SVGA and set to the MP4 source otherwise.
            bigGiftUrlMp4 = if (isSvga) "" else event.giftMp4Source
        }
    }

    private fun buildSmallGiftTraces(
        event: DomainEvent.GiftReceived,
        roomWidth: Int,
        roomHeight: Int,
        anchorX: Int,
        anchorY: Int
    ): List<TtSmallRoomGiftBean> {
        // Zero or negative room sizes are raised to 1.
        val width = max(roomWidth, 1)
        val height = max(roomHeight, 1)
        // There is one trace per gift, capped: a count of 0 gives 1 trace and a count of 20 gives
        // 8.
        val count = event.count.coerceIn(1, 8)
        // A non-positive anchor falls back to a fixed fraction of the room; for example, width
        // 1000 gives baseX 140 and height 1000 gives baseY 170.
        val baseX = anchorX.takeIf { it > 0 } ?: (width * 0.14f).toInt()
        val baseY = anchorY.takeIf { it > 0 } ?: (height * 0.17f).toInt()
        return ArrayList<TtSmallRoomGiftBean>(count).apply {
            for (index in 0 until count) {
                val jitterX = Random.nextInt(-22, 22)
                val jitterY = Random.nextInt(-20, 20)
                // Each trace jitters by -22..21 in x and -20..19 in y, then is clamped; with width
                // 1000 and baseX 140, x lands in 118..161, inside the 24..976 bound.
                val traceX = minOf(width - 24, maxOf(24, baseX + jitterX))
                val traceY = minOf(height - 140, maxOf(88, baseY + jitterY))
                add(
                    TtSmallRoomGiftBean(
                        event.giftLogo,
                        traceX,
                        traceY,
                        -1,
                        -1
                    )
                )
            }
        }
    }

}
