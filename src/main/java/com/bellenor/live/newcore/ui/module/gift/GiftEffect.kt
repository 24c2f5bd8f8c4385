/*
 * Defines the one-time animation requests the gift module issues, one subclass per playback
 * channel plus a stop-all signal; being sealed, a when over it can be exhaustive.
 */
package com.bellenor.live.newcore.ui.module.gift

import com.seldarel.bean.FuserBean
import com.bellenor.live.room.entity.TtSmallRoomGiftBean
import com.bellenor.live.ui.gift.biganim.HnBigGiftBean

/**
 * 礼物模块一次性效果：各播放通道的动画请求。
 */
sealed class GiftEffect {
    /**
     * giftId defaults to empty, so callers may omit it.
     */
    data class PlaySmallGift(
        val senderUserId: String,
        val traces: List<TtSmallRoomGiftBean>,
        val giftId: String = ""
    ) : GiftEffect()

    /**
     * These three requests carry the same bean type; only the subclass picks the channel.
     */
    data class PlayBigSvga(val bean: HnBigGiftBean) : GiftEffect()
    data class PlayBigMp4(val bean: HnBigGiftBean) : GiftEffect()
    data class PlayEnterMount(val bean: HnBigGiftBean) : GiftEffect()
    data class PlayEnterRoomBanner(val user: FuserBean) : GiftEffect()

    /**
     * 一次性停止并清空所有动画。
     */
    object StopAll : GiftEffect()
}
