/*
 * Two singleton outcomes for closing a room, EndLiveThenLeave and LeaveOnly, which
 * LiveRoomStrategy.resolveClose returns. The public constructor that takes a
 * DefaultConstructorMarker forwards to the private one. Each nested singleton calls it with null.
 */
package com.bellenor.live.newcore;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Room close navigation. */
public abstract class CloseRoomRoute {

    private CloseRoomRoute() {
    }

    public CloseRoomRoute(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class EndLiveThenLeave extends CloseRoomRoute {
        public static final EndLiveThenLeave INSTANCE = new EndLiveThenLeave();

        private EndLiveThenLeave() {
            super(null);
        }
    }

    public static final class LeaveOnly extends CloseRoomRoute {
        public static final LeaveOnly INSTANCE = new LeaveOnly();

        private LeaveOnly() {
            super(null);
        }
    }
}
