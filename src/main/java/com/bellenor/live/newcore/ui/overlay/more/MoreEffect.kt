/*
 * One-off outputs of the more panel. The class is sealed, so a when over MoreEffect can cover all
 * eight cases without an else branch.
 */
package com.bellenor.live.newcore.ui.overlay.more

/**
 * 更多面板 Effect
 */
sealed class MoreEffect {
    data class TriggerAction(val type: String) : MoreEffect()
    data class PlaySound(val url: String, val soundId: String) : MoreEffect()
    data class Toast(val message: String) : MoreEffect()
    /**
     * Carries no data, so one shared instance serves every emission.
     */
    object AskNotifyFansConfirm : MoreEffect()
    data class NotifyFansCooldown(val seconds: Int) : MoreEffect()
    data class AskSetTopic(val currentTopic: String) : MoreEffect()
    data class AskSetTelegram(val currentTelegramUrl: String) : MoreEffect()
    data class TelegramSaved(val telegramUrl: String) : MoreEffect()
}
