/*
 * Turns a session into an ended one by copying it with roomOnLive set to false. The passed session
 * itself is not changed.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.domain.RoomSession

internal object EndedSessionCopy : (com.bellenor.live.newcore.domain.RoomSession) -> com.bellenor.live.newcore.domain.RoomSession {
    override fun invoke(session: RoomSession) =
        session.copy(roomOnLive = false)
}
