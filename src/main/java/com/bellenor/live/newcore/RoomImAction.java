/*
 * Three singleton IM reactions that LiveRoomStrategy returns for end-live, host-leave and
 * room-closed events. They carry no data, so the chosen case itself is the whole signal.
 */
package com.bellenor.live.newcore;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** IM side-effect expectations per room kind. */
public abstract class RoomImAction {

    private RoomImAction() {
    }

    public RoomImAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Returned by the personal strategy for host-leave and room-closed events, and by the agency
     * strategy for end-live.
     */
    public static final class Ignore extends RoomImAction {
        public static final Ignore INSTANCE = new Ignore();

        private Ignore() {
            super(null);
        }
    }

    /**
     * Returned only by the personal strategy's end-live hook.
     */
    public static final class AudienceEndLiveRecommend extends RoomImAction {
        public static final AudienceEndLiveRecommend INSTANCE = new AudienceEndLiveRecommend();

        private AudienceEndLiveRecommend() {
            super(null);
        }
    }

    /**
     * Returned by the agency strategy for both host-leave and room-closed events.
     */
    public static final class KickOnRoomClosed extends RoomImAction {
        public static final KickOnRoomClosed INSTANCE = new KickOnRoomClosed();

        private KickOnRoomClosed() {
            super(null);
        }
    }
}
