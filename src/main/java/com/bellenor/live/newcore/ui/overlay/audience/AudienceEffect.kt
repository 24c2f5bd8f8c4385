/*
 * One-shot events for the audience overlay: a toast, opening a user's profile or admin sheet, or a
 * follow change.
 */
package com.bellenor.live.newcore.ui.overlay.audience

sealed class AudienceEffect {
    data class Toast(val message: String) : AudienceEffect()
    data class OpenUserProfile(val userId: String) : AudienceEffect()
    data class OpenUserAdminSheet(val userId: String) : AudienceEffect()
    data class FollowStateChanged(val position: Int) : AudienceEffect()
}
