/*
 * Holds the classification result for one gift. A small gift carries its sender and trace beans,
 * and each big or mount variant carries the single bean that its player needs.
 */
package com.bellenor.live.newcore.ui.module.gift

import com.bellenor.live.room.entity.TtSmallRoomGiftBean
import com.bellenor.live.ui.gift.biganim.HnBigGiftBean

sealed class GiftRenderTask {
    data class SmallGift(val senderUserId: String, val traces: List<TtSmallRoomGiftBean>) : GiftRenderTask()
    data class BigSvga(val bean: HnBigGiftBean) : GiftRenderTask()
    data class BigMp4(val bean: HnBigGiftBean) : GiftRenderTask()
    data class EnterMount(val bean: HnBigGiftBean) : GiftRenderTask()
}
