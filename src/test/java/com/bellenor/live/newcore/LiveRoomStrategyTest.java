/*
 * Checks LiveRoomStrategy.fromCategory and resolveClose by identity against the INSTANCE
 * singletons of each strategy and route.
 */
package com.bellenor.live.newcore;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Closing a room: which rooms end a live before leaving, and which kind a room's category names. */
public class LiveRoomStrategyTest {

    @Test
    public void onlyALiveHostOfAPersonalRoomEndsTheLiveBeforeLeaving() {
        LiveRoomStrategy personal = LiveRoomStrategy.fromCategory("LIVE");
        assertSame(LiveRoomStrategy.Personal.INSTANCE, personal);
        // Only both arguments true ends the live first; either one false gives LeaveOnly.
        assertSame(CloseRoomRoute.EndLiveThenLeave.INSTANCE, personal.resolveClose(true, true));
        assertSame(CloseRoomRoute.LeaveOnly.INSTANCE, personal.resolveClose(true, false));
        assertSame(CloseRoomRoute.LeaveOnly.INSTANCE, personal.resolveClose(false, true));

        LiveRoomStrategy party = LiveRoomStrategy.fromCategory("party");
        assertSame(LiveRoomStrategy.Agency.INSTANCE, party);
        // An agency room only leaves, even with both arguments true.
        assertSame(CloseRoomRoute.LeaveOnly.INSTANCE, party.resolveClose(true, true));
    }
}
