/*
 * Closed set of commands that the store's reduce handles, each changing one or more state fields.
 * Init and UpdateTargetUser both set the target user, but only UpdateTargetUser can be ignored,
 * and only when not forced.
 */
package com.bellenor.live.newcore.ui.overlay.sendgift

import com.seldarel.event.HnGiftEvent

/**
 * Counts carried here are not validated; the store raises sendCount and doubleHitCount below 1 to
 * 1.
 */
sealed class SendGifIntent {
    /** 初始化：灌入基础上下文 */
    data class Init(
        val roomId: String,
        val targetUserId: String,
        val targetUserName: String,
        val targetUserAvatar: String
    ) : SendGifIntent()

    /** 选中礼物项意图 */
    data class SelectGift(val gift: HnGiftEvent?) : SendGifIntent()

    /** 调整赠送数量意图 */
    data class ChangeSendCount(val count: Long) : SendGifIntent()

    /** 切换包裹模式开关(背包模式/礼物模式) */
    data class ChangeBackpackMode(val enable: Boolean) : SendGifIntent()

    /** 赠送过程锁意图 */
    data class Sending(val sending: Boolean) : SendGifIntent()

    /** 设置双击连击数意图 */
    data class ChangeDoubleHitCount(val count: Int) : SendGifIntent()

    /** 更新目标送礼用户意图 */
    data class UpdateTargetUser(val userId: String, val userName: String, val userAvatar: String, val force: Boolean) : SendGifIntent()
}
