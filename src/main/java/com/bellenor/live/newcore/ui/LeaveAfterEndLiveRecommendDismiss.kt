/*
 * Leaves the current room through a fresh TopBarRepository and passes its leave Result back
 * unchanged.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.ui.module.topbar.TopBarRepository

internal suspend fun NewLiveRoomActivity.leaveAfterEndLiveRecommendDismiss(): Result<Unit> =
    TopBarRepository().leaveRoom(roomId)
