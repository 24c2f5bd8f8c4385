/*
 * Holds one fetched audience page: its users, an optional online count, and whether more pages
 * follow.
 */
package com.bellenor.live.newcore.ui.overlay.audience

import com.bellenor.live.room.model.HnRoomOnlineUserModel

data class AudiencePageResult(
    val users: List<HnRoomOnlineUserModel.DBean.ListBean>,
    val roomOnlineCount: Int?,
    val hasMore: Boolean,
)
