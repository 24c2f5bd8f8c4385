/*
 * Holds two game URLs; each show flag is true only when its URL has non-whitespace text.
 */
package com.bellenor.live.newcore.ui.module.bottomcontrol

data class BottomTopGameConfig(
    val wheatUrl: String,
    val friendsGameUrl: String
) {
    val showWheat: Boolean get() = !wheatUrl.isBlank()
    val showFriendsGame: Boolean get() = !friendsGameUrl.isBlank()
}
