/*
 * Carries the three gift fields GiftPlayPolicy reads to pick a render kind.
 */
package com.bellenor.live.newcore.ui.module.gift

data class GiftResourceMeta(
    val giftId: String,
    val mp4Source: String,
    val svgaSource: String
)
