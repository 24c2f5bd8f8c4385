/*
 * Hands a session to the host coordinator, then hides the enter skeleton once the room is off air.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.domain.RoomSession

internal suspend fun NewLiveRoomActivity.applyRoomSession(session: RoomSession) {
    hostCoordinator.applySession(session)
    if (!session.roomOnLive) hideEnterSkeleton()
}
