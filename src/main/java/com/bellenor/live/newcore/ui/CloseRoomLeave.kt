/*
 * Leaves the activity's current roomId through a new TopBarRepository, returning its Result.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.ui.module.topbar.TopBarRepository

private suspend fun NewLiveRoomActivity.closeRoomLeave(): Result<Unit> =
    TopBarRepository().leaveRoom(roomId)
