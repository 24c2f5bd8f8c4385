/*
 * Folds each intent into a new state by copying the current one and changing only the fields that
 * the intent names. Counts are clamped to at least 1. UpdateTargetUser keeps an existing target
 * unless forced, while Init always overwrites it. reduce itself emits no effects.
 */
package com.bellenor.live.newcore.ui.overlay.sendgift

import com.bellenor.live.newcore.base.BaseModuleStore

class SendGifStore : BaseModuleStore<SendGifIntent, SendGifState, SendGifEffect>(SendGifState()) {

    override fun reduce(intent: SendGifIntent) {
        when (intent) {
            is SendGifIntent.Init -> {
                setState(
                    currentState.copy(
                        roomId = intent.roomId,
                        targetUserId = intent.targetUserId,
                        targetUserName = intent.targetUserName,
                        targetUserAvatar = intent.targetUserAvatar
                    )
                )
            }
            is SendGifIntent.SelectGift -> {
                setState(currentState.copy(selectedGift = intent.gift))
            }
            is SendGifIntent.ChangeSendCount -> {
                // Zero or negative counts become 1, e.g. -5 becomes 1, so sendCount in state is
                // never below 1.
                setState(currentState.copy(sendCount = intent.count.coerceAtLeast(1L)))
            }
            is SendGifIntent.ChangeBackpackMode -> {
                setState(currentState.copy(backpackMode = intent.enable))
            }
            is SendGifIntent.Sending -> {
                setState(currentState.copy(isSending = intent.sending))
            }
            is SendGifIntent.ChangeDoubleHitCount -> {
                // Same floor for the double-hit count: 0 becomes 1.
                setState(currentState.copy(doubleHitCount = intent.count.coerceAtLeast(1)))
            }
            is SendGifIntent.UpdateTargetUser -> {
                // Only replace an existing target when forced
                if (!intent.force && !currentState.targetUserId.isBlank()) return
                // Reached when force is true or the current targetUserId is blank; otherwise the
                // existing target stays unchanged.
                setState(
                    currentState.copy(
                        targetUserId = intent.userId,
                        targetUserName = intent.userName,
                        targetUserAvatar = intent.userAvatar
                    )
                )
            }
        }
    }
}
