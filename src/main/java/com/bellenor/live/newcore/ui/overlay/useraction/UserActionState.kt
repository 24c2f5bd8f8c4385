/*
 * Immutable state for a user action overlay: the room, the target user and roles, target status
 * flags and loading.
 */
package com.bellenor.live.newcore.ui.overlay.useraction

/**
 * Each field defaults to an empty string or false, so a no-argument instance holds no target.
 */
data class UserActionState(
    val roomId: String = "",
    val loading: Boolean = false,
    val targetUserId: String = "",
    val ownerRole: String = "",
    val targetRole: String = "",
    val targetIsAdmin: Boolean = false,
    val targetIsShutUp: Boolean = false,
    val targetIsBlack: Boolean = false,
    val showAdminAction: Boolean = false,
)
