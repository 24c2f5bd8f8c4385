/*
 * Maps a RoomSession to a copy marked not live (roomOnLive false), keeping every other field and
 * leaving the input untouched.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.domain.RoomSession

internal object CloseRoomSessionCopy : (com.bellenor.live.newcore.domain.RoomSession) -> com.bellenor.live.newcore.domain.RoomSession {
    override fun invoke(session: RoomSession) =
        session.copy(roomOnLive = false)
}
