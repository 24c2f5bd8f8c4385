/*
 * Defines the closed set of inputs the gift store reduces: received gifts with the view size,
 * mount and room-banner events, the animation switch, and the host anchor used when classifying
 * gifts.
 */
package com.bellenor.live.newcore.ui.module.gift

import com.bellenor.live.newcore.domain.DomainEvent

sealed class GiftIntent {
    data class ReceiveGift(
        val event: DomainEvent.GiftReceived,
        val width: Int,
        val height: Int,
        val roomId: String = "",
        val traceId: String = "",
    ) : GiftIntent()

    data class ReceiveEnterMount(val event: DomainEvent.EnterMountAnim) : GiftIntent()
    data class ReceiveEnterRoomBanner(val event: DomainEvent.EnterRoomBanner) : GiftIntent()
    data class SetAnimEnabled(val enabled: Boolean) : GiftIntent()
    data class ApplyHostAnchor(val x: Int, val y: Int) : GiftIntent()
}
