/*
 * Inputs to the more panel. The class is sealed, which fixes these ten intents, so an exhaustive
 * when over them needs no else branch.
 */
package com.bellenor.live.newcore.ui.overlay.more

/**
 * 更多面板 Intent
 */
sealed class MoreIntent {
    data class Init(val config: MoreOverlayConfig) : MoreIntent()
    data class ToggleSoundPanel(val visible: Boolean) : MoreIntent()
    /**
     * Each index is a plain Int, and the type itself enforces no range on it.
     */
    data class ClickTopItem(val index: Int) : MoreIntent()
    data class ClickBottomItem(val index: Int) : MoreIntent()
    data class ClickSoundItem(val index: Int) : MoreIntent()
    object SoundPlaybackCompleted : MoreIntent()
    object ConfirmNotifyFans : MoreIntent()
    data class SubmitTopic(val topic: String) : MoreIntent()
    data class SubmitTelegram(val telegramUrl: String) : MoreIntent()
    /** 更新房间公告 noticeWord */
    data class UpdateRoomNoticeWord(val noticeWord: String) : MoreIntent()
}
