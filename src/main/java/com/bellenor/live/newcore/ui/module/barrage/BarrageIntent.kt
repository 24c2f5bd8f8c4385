/*
 * Closed set of incoming barrage items: public chat from a user, system and behavior text, and
 * gifts with sender, count, message type and an optional week-rank avatar.
 */
package com.bellenor.live.newcore.ui.module.barrage

sealed class BarrageIntent {
    data class ReceivePublic(
        val userId: String,
        val userNickname: String,
        val userAvatar: String,
        val content: String,
    ) : BarrageIntent()

    data class ReceiveSystem(
        val content: String,
    ) : BarrageIntent()

    data class ReceiveBehavior(
        val content: String,
    ) : BarrageIntent()

    data class ReceiveGift(
        val giftId: String,
        val giftName: String,
        val giftLogo: String,
        val senderUserId: String,
        val senderNickname: String,
        val count: Int,
        val msgType: String,
        val weekRankTopAvatar: String?,
    ) : BarrageIntent()
}
