package com.bellenor.live.newcore.ui.module.gift

/**
 * 礼物状态。
 */
data class GiftState(
    val animEnabled: Boolean = true,
    val totalGiftCount: Int = 0,
    val hostAnchorX: Int = 0,
    val hostAnchorY: Int = 0
)
