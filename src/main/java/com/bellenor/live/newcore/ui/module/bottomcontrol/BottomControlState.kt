package com.bellenor.live.newcore.ui.module.bottomcontrol

/**
 * 底部控制条状态。
 */
data class BottomControlState(
    val roomOnLive: Boolean = false,
    val meIsHost: Boolean = false,
    val meIsOnSeat: Boolean = false,
    /** -1 表示不在麦位 */
    val micPos: Int = -1,
    val micOpen: Boolean = false,
    val micServerOpen: Boolean = true,
    val chatEnabled: Boolean = true,
    val wheatUrl: String = "",
    val friendsGameUrl: String = "",
    val showWheat: Boolean = false,
    val showFriendsGame: Boolean = false,
    val roomTelegramUrl: String = "",
    val showTelegram: Boolean = false,
    val privateMsgHasUnread: Boolean = false
)
