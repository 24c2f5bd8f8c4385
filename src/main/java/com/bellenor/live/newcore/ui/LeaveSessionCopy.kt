/*
 * Produces a copy of the session with roomOnLive false, all other fields copied as they are, and
 * the original left intact.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.domain.RoomSession

private object LeaveSessionCopy : (com.bellenor.live.newcore.domain.RoomSession) -> com.bellenor.live.newcore.domain.RoomSession {
    override fun invoke(session: RoomSession) =
        session.copy(roomOnLive = false)
}
