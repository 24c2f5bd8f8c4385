/*
 * Immutable snapshot that the store replaces with a copy on each handled intent; a blank
 * targetUserId means no target is set yet.
 */
package com.bellenor.live.newcore.ui.overlay.sendgift

import com.seldarel.event.HnGiftEvent

data class SendGifState(
    val roomId: String = "",
    val targetUserId: String = "",
    val targetUserName: String = "",
    val targetUserAvatar: String = "",
    val sendCount: Long = 1L,
    val selectedGift: HnGiftEvent? = null,
    val isSending: Boolean = false,
    val doubleHitCount: Int = 1,
    val backpackMode: Boolean = false
)
