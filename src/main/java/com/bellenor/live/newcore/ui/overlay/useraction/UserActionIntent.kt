package com.bellenor.live.newcore.ui.overlay.useraction

/**
 * Intents describing what the user did on the user action overlay.
 */
sealed class UserActionIntent {
    /**
     * Carries only the room id; no user id is set here.
     */
    data class Init(val roomId: String) : UserActionIntent()
    /**
     * Names the target user.
     */
    data class Open(val userId: String) : UserActionIntent()

    object ClickAdmin : UserActionIntent()
    object ClickShutUp : UserActionIntent()
    object ClickKickOut : UserActionIntent()
    /**
     * Separate from ClickKickOut, so a click and its confirmation arrive as distinct intents.
     */
    object ConfirmKickOut : UserActionIntent()

    object ClickBlack : UserActionIntent()
    object ConfirmBlack : UserActionIntent()
}
