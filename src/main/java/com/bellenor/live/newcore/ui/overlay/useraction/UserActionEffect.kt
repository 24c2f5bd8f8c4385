package com.bellenor.live.newcore.ui.overlay.useraction

/**
 * One-shot side effects of the user action overlay.
 */
sealed class UserActionEffect {
    /**
     * Carries the text to show as a one-shot message.
     */
    data class Toast(val message: String) : UserActionEffect()

    /**
     * Stateless singleton, so every emission is the same instance.
     */
    object CloseSheet : UserActionEffect()

    /**
     * Asks the UI to show a confirmation dialog before kicking out the user.
     */
    object AskConfirmKickOut : UserActionEffect()

    /**
     * Confirmation counterpart for the black action, parallel to AskConfirmKickOut.
     */
    object AskConfirmBlack : UserActionEffect()

    /**
     * Reports that an action was applied to a user.
     */
    data class ActionApplied(
        val action: String,
        val userId: String,
        val enabled: Boolean
    ) : UserActionEffect()
}
