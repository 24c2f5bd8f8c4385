package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.domain.RoomSession

internal class UpdateMineSeatSession(
    private val pos: Int,
) : (RoomSession) -> RoomSession {
    /**
     * Sets both seat fields from one position so they cannot disagree; zero counts as seated.
     */
    override fun invoke(session: RoomSession): RoomSession {
        // A negative position means the user is not on a seat.
        return session.copy(
            meIsOnSeat = pos >= 0,
            micPos = pos,
        )
    }
}
