/*
 * Two singleton outcomes that a LiveRoomStrategy returns when the remote RTC host goes offline.
 * They carry no data; which singleton is returned is the whole signal.
 */
package com.bellenor.live.newcore;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** RTC remote user offline handling (e.g. personal live audience ends stream). */
public abstract class RtcHostOfflineAction {

    private RtcHostOfflineAction() {
    }

    public RtcHostOfflineAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Returned only by the personal strategy.
     */
    public static final class PersonalAudienceEnded extends RtcHostOfflineAction {
        public static final PersonalAudienceEnded INSTANCE = new PersonalAudienceEnded();

        private PersonalAudienceEnded() {
            super(null);
        }
    }

    /**
     * Returned by the agency strategy.
     */
    public static final class Ignore extends RtcHostOfflineAction {
        public static final Ignore INSTANCE = new Ignore();

        private Ignore() {
            super(null);
        }
    }
}
