/*
 * Requests leaving roomId via a newly created TopBarRepository, propagating the Result as is.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.ui.module.topbar.TopBarRepository

internal suspend fun NewLiveRoomActivity.leaveAfterSettlement(): Result<Unit> =
    TopBarRepository().leaveRoom(roomId)
