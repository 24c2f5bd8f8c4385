/*
 * One-shot UI effects: toggling a loading indicator and navigating to a room or user home by id.
 */
package com.bellenor.live.newcore.ui.module.platformbroadcast

sealed class PlatformBroadcastEffect {
    object ShowLoading : PlatformBroadcastEffect()
    object HideLoading : PlatformBroadcastEffect()
    data class NavigateToRoom(val roomId: String) : PlatformBroadcastEffect()
    data class NavigateToUserHome(val userId: String) : PlatformBroadcastEffect()
}
