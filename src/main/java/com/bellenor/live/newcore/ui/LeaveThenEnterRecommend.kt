/*
 * Leaves the activity's room through a new TopBarRepository and returns that leave Result.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.ui.module.topbar.TopBarRepository

internal suspend fun NewLiveRoomActivity.leaveThenEnterRecommend(): Result<Unit> =
    TopBarRepository().leaveRoom(roomId)
