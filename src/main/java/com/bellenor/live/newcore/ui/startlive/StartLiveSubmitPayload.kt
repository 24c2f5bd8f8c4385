package com.bellenor.live.newcore.ui.startlive

/**
 * The trimmed form fields that one submit sends, with the mode that picks the request.
 */
data class StartLiveSubmitPayload(
    val mode: StartLiveViewModel.StartLiveMode,
    val title: String,
    val cover: String,
    val topic: String,
    val telegram: String,
    val checkTelegramId: String,
    val targetUserId: String,
)
