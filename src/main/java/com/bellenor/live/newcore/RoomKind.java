/*
 * Two room kinds, personal live and agency party, with a lookup from a category string. Their
 * order matters, because LiveRoomStrategy.Companion.of maps ordinals 0 and 1 to its strategies.
 */
package com.bellenor.live.newcore;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

/**
 * 房间形态（与分类 canonical key 一致）。
 */
public enum RoomKind {
    PersonalLive,
    AgencyParty;

    public static final Companion Companion = new Companion(null);

    /** The static bridge Kotlin callers reach as RoomKind.fromCategory. */
    public static RoomKind fromCategory(String category) {
        return Companion.fromCategory(category);
    }

    public final boolean isPersonalLive() {
        return this == PersonalLive;
    }

    public static final class Companion {
        private Companion() {
        }

        public final RoomKind fromCategory(String category) {
            // A case-insensitive match on "live" only, so "LIVE" gives PersonalLive, while null,
            // empty, "party" or any other category gives AgencyParty.
            boolean isLive = StringsKt.equals(category, "live", true);
            return isLive ? RoomKind.PersonalLive : RoomKind.AgencyParty;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
