/*
 * Calls leaveRoom with the activity's roomId on a new TopBarRepository and returns the outcome.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.ui.module.topbar.TopBarRepository

internal suspend fun NewLiveRoomActivity.leaveAfterImConnectGiveUp(): Result<Unit> =
    TopBarRepository().leaveRoom(roomId)
