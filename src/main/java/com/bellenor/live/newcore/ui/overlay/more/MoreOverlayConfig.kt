/*
 * Holds a snapshot of room state and the viewer's permissions for the "more" overlay, plus one
 * derived flag for personal live rooms.
 */
package com.bellenor.live.newcore.ui.overlay.more

import com.bellenor.live.newcore.RoomKind

/** 更多 overlay 需要的房间与权限快照。 */
data class MoreOverlayConfig(
    val roomId: String,
    val isOnLive: Boolean,
    val isAdmin: Boolean,
    val meIsHost: Boolean,
    val meIsOnSeat: Boolean,
    val micPos: Int,
    val userRole: String,
    val roomNoticeWord: String = "",
    val roomTelegramUrl: String = "",
    val roomCategory: String = "",
) {
    /**
     * Not stored: each read maps roomCategory through RoomKind.fromCategory again.
     */
    val isPersonalLiveRoom: Boolean
        get() = RoomKind.fromCategory(roomCategory).isPersonalLive()
}
