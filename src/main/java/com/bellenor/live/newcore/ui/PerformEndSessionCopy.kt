/*
 * Copies a session with roomOnLive forced to false, carrying over every other field. The input
 * session itself stays as it was.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.domain.RoomSession

private object PerformEndSessionCopy : (com.bellenor.live.newcore.domain.RoomSession) -> com.bellenor.live.newcore.domain.RoomSession {
    override fun invoke(session: RoomSession) =
        session.copy(roomOnLive = false)
}
